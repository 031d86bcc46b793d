// Stand-in for the short name of androidx.activity.OnBackPressedCallback: handleOnBackPressed()
// hands on to the short-named a() that the code implements.
package b.a;

import androidx.activity.OnBackPressedCallback;

public abstract class b_2 extends OnBackPressedCallback {
    public b_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public void handleOnBackPressed() {
        a();
    }
}
