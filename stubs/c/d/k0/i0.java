// Plain stand-in for the Facebook sign-in service's Validate.
package c.d.k0;

public final class i0 {
    private i0() {
    }

    /** notNull(Object, String) */
    public static void c(Object argument, String name) {
        if (argument == null) throw new NullPointerException("Argument '" + name + "' cannot be null");
    }

    /** sdkInitialized() */
    public static void e() {
        if (c.d.n.j == null) throw new IllegalStateException("The SDK has not been initialized.");
    }
}
