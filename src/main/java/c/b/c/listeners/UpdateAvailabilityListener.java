/*
 * Decides how to request an app update once update info arrives. When o() is 2 and e() gives a
 * version, a version at or above the activity's forceUpdateVersionCode requests type 1 with
 * immediateUpdateRequestCode. Otherwise it requests type 0 with flexibleUpdateRequestCode and an
 * InstallStateListener. Each path logs its own message if the request throws.
 */
package c.b.c.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.app.mymanager.activity.MyManagerMainActivity;

public final class UpdateAvailabilityListener implements c.f.b.e.a.h.b_2 {
    public final MyManagerMainActivity activity;

    public UpdateAvailabilityListener(MyManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        MyManagerMainActivity activity = this.activity;
        c.f.b.e.a.a.a_2 updateInfo = (c.f.b.e.a.a.a_2) result;
        if (updateInfo.o() == 2 && updateInfo.e() != null) {
            int availableVersionCode = updateInfo.e();
            int forceUpdateVersionCode = activity.forceUpdateVersionCode;
            IntentSender.SendIntentException exception;
            String message;
            // Immediate update from the forced version on, flexible update otherwise
            if (availableVersionCode >= forceUpdateVersionCode && updateInfo.j(c.f.b.e.a.a.c_2.c(1)) != null) {
                message = "checkForImmediateUpdate: Failed : ";
                try {
                    activity.updateManager.e(updateInfo, 1, activity, activity.immediateUpdateRequestCode);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    exception = e;
                }
            } else {
                // A negative version, or no result from j() for type 0, ends without any request.
                if (updateInfo.e().intValue() < 0 || updateInfo.j(c.f.b.e.a.a.c_2.c(0)) == null) {
                    return;
                }
                message = "checkForFlexibleUpdate: Failed : ";
                try {
                    // The same listener instance is passed to c() before the request and to a()
                    // after it; keep this order.
                    InstallStateListener installStateListener = new InstallStateListener(activity);
                    activity.updateManager.c(installStateListener);
                    activity.updateManager.e(updateInfo, 0, activity, activity.flexibleUpdateRequestCode);
                    activity.updateManager.a(installStateListener);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    exception = e;
                }
            }
            // Reached only when a request threw; the message names the path that failed.
            Log.e("MyManagerMainActivity", message, exception);
        } else {
            Log.d("MyManagerMainActivity", "Update not found.");
        }
    }
}
