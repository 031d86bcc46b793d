// Stand-in for the short name of MPAndroidChart's IBarDataSet.
package c.e.a.a.h.b;

public interface a_2 {
}
