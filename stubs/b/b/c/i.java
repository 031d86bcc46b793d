// Stand-in for the short name of androidx.appcompat.app.AppCompatActivity: the real activity,
// with the short-named members the code calls handed on to their real names.
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class i extends AppCompatActivity {

    /** getSupportActionBar() */
    public a_2 s() {
        return a_2.of(getSupportActionBar());
    }

    /** setSupportActionBar(Toolbar) */
    public void x(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** onSupportNavigateUp(): subclasses override w() and call super.w(). */
    public boolean w() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return w();
    }
}
