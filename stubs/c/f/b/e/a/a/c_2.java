// Plain stand-in for the in-app update service's AppUpdateOptions.
package c.f.b.e.a.a;

public class c_2 {
    public final int type;

    private c_2(int type) {
        this.type = type;
    }

    /** defaultOptions(int) */
    public static c_2 c(int appUpdateType) {
        return new c_2(appUpdateType);
    }
}
