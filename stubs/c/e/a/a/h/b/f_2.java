// Stand-in for the short name of MPAndroidChart's IPieDataSet.
package c.e.a.a.h.b;

public interface f_2 {
}
