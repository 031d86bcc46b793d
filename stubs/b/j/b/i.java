// Stand-in for the short name of androidx.core.app.NotificationCompat.Builder. The code writes some
// of the builder's (package-private) fields directly, so this keeps them as public fields and a()
// builds the real NotificationCompat.Builder from them.
package b.j.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class i {
    public final NotificationCompat.Builder builder;
    /** mNotification: its icon is the small icon. */
    public final Notification r = new Notification();
    /** An icon resource, the small icon when r.icon is not set. */
    public int p;
    /** mContentIntent */
    public PendingIntent f;
    /** mPriority */
    public int h;
    /** mCategory */
    public String l;
    /** mVisibility */
    public int n;
    /** mAllowSystemGeneratedContextualActions */
    public boolean q = true;

    public i(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    /** setLargeIcon(Bitmap) */
    public i f(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** setContentTitle(CharSequence) */
    public i e(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText(CharSequence) */
    public i d(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setStyle(Style) */
    public i h(NotificationCompat.Style style) {
        builder.setStyle(style);
        return this;
    }

    /** setSound(Uri) */
    public i g(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    /** setAutoCancel(boolean) */
    public i c(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** build() */
    public Notification a() {
        builder.setSmallIcon(r.icon != 0 ? r.icon : p);
        builder.setContentIntent(f);
        builder.setPriority(h);
        builder.setCategory(l);
        builder.setVisibility(n);
        builder.setAllowSystemGeneratedContextualActions(q);
        return builder.build();
    }
}
