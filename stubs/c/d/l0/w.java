// Plain stand-in for the Facebook sign-in service's LoginResult: a is the access token.
package c.d.l0;

public class w {
    public final c.d.a_2 a;

    public w(c.d.a_2 token) {
        this.a = token;
    }
}
