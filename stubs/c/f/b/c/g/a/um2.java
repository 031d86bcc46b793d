// Plain stand-in for the ads service's request builder state.
package c.f.b.c.g.a;

import java.util.HashSet;

public class um2 {
    public final HashSet<String> d = new HashSet<>();
}
