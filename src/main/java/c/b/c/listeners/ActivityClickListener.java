package c.b.c.listeners;

import android.view.View;

import com.app.mymanager.activity.MyManagerMainActivity;

/**
 * Sends every click to updateManager.b() on the activity. The clicked view is not used.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MyManagerMainActivity activity;

    public ActivityClickListener(MyManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.updateManager.b();
    }
}
