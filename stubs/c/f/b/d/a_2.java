// Stand-in for a short-named holder of library statics: a is the in-app update service's
// component (a plain stand-in), V0 the component builder's null check.
package c.f.b.d;

import c.f.b.e.a.a.w;

public final class a_2 {
    public static w a;

    private a_2() {
    }

    /** Preconditions.checkBuilderRequirement(T, Class) */
    public static <T> T V0(T requirement, Class<T> type) {
        if (requirement == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
        return requirement;
    }
}
