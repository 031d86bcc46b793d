/*
 * Reacts to update info in two steps. When l() is 11 it shows the downloaded snackbar, and when
 * o() is 3 it requests type 1 again with immediateUpdateRequestCode.
 */
package c.b.c.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.app.mymanager.activity.MyManagerMainActivity;

public final class UpdateProgressListener implements c.f.b.e.a.h.b_2 {
    public final MyManagerMainActivity activity;

    public UpdateProgressListener(MyManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        MyManagerMainActivity activity = this.activity;
        c.f.b.e.a.a.a_2 updateInfo = (c.f.b.e.a.a.a_2) result;
        if (updateInfo.l() == 11) {
            try {
                activity.showUpdateDownloadedSnackbar();
            } catch (Exception e) {
                Log.e("MyManagerMainActivity", "checkForFlexibleUpdate: Failed : ", e);
            }
        }
        // Independent of the first check, so one result can trigger both steps. Each failure is
        // logged, not rethrown.
        if (updateInfo.o() == 3) {
            try {
                activity.updateManager.e(updateInfo, 1, activity, activity.immediateUpdateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e("MyManagerMainActivity", "checkForImmediateUpdate: Failed : ", e);
            }
        }
    }
}
