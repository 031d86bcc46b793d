// Stand-in for the short name of androidx.appcompat.app.ActionBar: hands each call on to the real
// action bar of the activity (or does nothing where the activity has none).
package b.b.c;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    private a_2(ActionBar bar) {
        this.bar = bar;
    }

    static a_2 of(ActionBar bar) {
        return new a_2(bar);
    }

    /** setTitle(CharSequence) */
    public void r(String title) {
        if (bar != null) bar.setTitle(title);
    }

    /** hide() */
    public void f() {
        if (bar != null) bar.hide();
    }

    /** show() */
    public void t() {
        if (bar != null) bar.show();
    }

    /** setShowHideAnimationEnabled(boolean) */
    public void q(boolean enabled) {
        if (bar != null) bar.setShowHideAnimationEnabled(enabled);
    }

    /** setDisplayHomeAsUpEnabled(boolean) */
    public void n(boolean enabled) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
    }
}
