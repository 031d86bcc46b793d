// Plain stand-in for the in-app update service's AppUpdateManager: there is no store here, so
// every check answers that no update is available and no flow ever starts.
package c.f.b.e.a.a;

import android.app.Activity;
import android.content.IntentSender;

import java.util.concurrent.Executor;

import c.f.b.e.a.f.a_2;

public class b_2 {

    /** getAppUpdateInfo() */
    public InfoTask d() {
        return new InfoTask();
    }

    /** startUpdateFlowForResult(AppUpdateInfo, int, Activity, int) */
    public boolean e(c.f.b.e.a.a.a_2 info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    /** registerListener(InstallStateUpdatedListener) */
    public void c(a_2 listener) {
    }

    /** unregisterListener(InstallStateUpdatedListener) */
    public void a(a_2 listener) {
    }

    /** completeUpdate() */
    public void b() {
    }

    /** The task that answers getAppUpdateInfo(). */
    public static class InfoTask {
        /** addOnSuccessListener(Executor, OnSuccessListener) */
        public InfoTask b(Executor executor, c.f.b.e.a.h.b_2 listener) {
            executor.execute(() -> listener.a(new c.f.b.e.a.a.a_2()));
            return this;
        }
    }
}
