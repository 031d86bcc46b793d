// Stand-in for the in-app update service's InstallStateUpdatedListener.
package c.f.b.e.a.f;

public interface a_2 {
    /** onStateUpdate(InstallState) */
    void a(Object state);
}
