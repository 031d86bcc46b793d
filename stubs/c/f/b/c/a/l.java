// Plain stand-in for the ads service's FullScreenContentCallback: no ad is ever shown.
package c.f.b.c.a;

public class l {
}
