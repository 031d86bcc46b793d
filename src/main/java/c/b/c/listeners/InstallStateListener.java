/*
 * Receives install state updates for a flexible update, registered by UpdateAvailabilityListener,
 * and reacts to two status values from c().
 */
package c.b.c.listeners;

import com.app.mymanager.activity.MyManagerMainActivity;
import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements c.f.b.e.a.f.a_2 {
    public final MyManagerMainActivity activity;

    public InstallStateListener(MyManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object state) {
        MyManagerMainActivity activity = this.activity;
        InstallState installState = (InstallState) state;
        if (installState.c() == 2) {
            // Progress values are read without being used
            installState.a();
            installState.e();
        } else if (installState.c() == 11) {
            // Status 11 makes the activity show its update-downloaded snackbar; other statuses are
            // ignored.
            activity.showUpdateDownloadedSnackbar();
        }
    }
}
