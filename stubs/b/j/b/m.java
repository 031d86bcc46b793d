// Stand-in for the short name of androidx.core.app.NotificationManagerCompat (the code calls its
// non-public constructor): hands on to NotificationManagerCompat.from(context).
package b.j.b;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class m {
    public final NotificationManagerCompat manager;

    public m(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    /** notify(int, Notification) */
    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
