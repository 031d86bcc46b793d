// Stand-in for the short name of androidx.core.app.NotificationCompat.BigTextStyle: the real style,
// with bigText under its short name.
package b.j.b;

import androidx.core.app.NotificationCompat;

public class h_2 extends NotificationCompat.BigTextStyle {

    /** bigText(CharSequence) */
    public h_2 a(CharSequence text) {
        bigText(text);
        return this;
    }
}
