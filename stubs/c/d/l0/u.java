// Plain stand-in for the Facebook sign-in service's LoginManager as the sign-out code names it:
// a() is getInstance(), d() is logOut(), which forgets the signed-in account's access token.
package c.d.l0;

public class u {
    private static final u instance = new u();

    /** getInstance() */
    public static u a() {
        return instance;
    }

    /** logOut() */
    public void d() {
        c.d.a_2.current = null;
    }
}
