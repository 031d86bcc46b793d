// Plain stand-in for a Facebook SDK class whose static String (its log tag) the code reuses as a
// log tag; only that field is kept.
package c.d.l0.a0;

public final class a_2 {
    /** the log tag */
    public static final String j = "ContentValues";

    private a_2() {
    }
}
