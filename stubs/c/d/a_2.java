// Plain stand-in for the Facebook sign-in service's AccessToken: current is the signed-in user's.
package c.d;

public class a_2 {
    public static a_2 current;
    public final String userId;

    public a_2(String userId) {
        this.userId = userId;
    }

    /** isCurrentAccessTokenActive() */
    public static boolean c() {
        return current != null;
    }
}
