// Stand-in for the short name of com.bumptech.glide.Glide: its with(...) statics hand on to the
// real Glide and return its real RequestManager.
package c.c.a;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class b_2 {
    private b_2() {
    }

    /** with(View) */
    public static RequestManager e(View view) {
        return Glide.with(view);
    }

    /** with(FragmentActivity) */
    public static RequestManager f(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
