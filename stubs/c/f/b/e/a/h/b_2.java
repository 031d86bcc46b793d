// Stand-in for the in-app update service's OnSuccessListener.
package c.f.b.e.a.h;

public interface b_2 {
    /** onSuccess(Object) */
    void a(Object result);
}
