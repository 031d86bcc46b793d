// Stand-in for the short-named holder of code the shrinker outlined (no library behind it): each
// member does what the outlined code did.
package c.a.b.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public final class a_2 {
    private a_2() {
    }

    /** BottomSheetBehavior.from(sheet).setState(state), then the behaviour of sheet2 */
    public static com.google.android.material.bottomsheet.BottomSheetBehavior<android.widget.FrameLayout> c(
            android.widget.FrameLayout sheet, int state, android.widget.FrameLayout sheet2) {
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).setState(state);
        return com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet2);
    }

    /** the text typed into the input layout */
    public static String o(com.google.android.material.textfield.TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    /** (calendar's field + base) * unit1 * unit2: e.g. the milliseconds since midnight, to the minute */
    public static long c0(Calendar calendar, int field, int base, int unit1, int unit2) {
        return (long) (calendar.get(field) + base) * unit1 * unit2;
    }

    /** LayoutInflater.from(group's context).inflate(resource, parent, attach) */
    public static View i0(ViewGroup group, int resource, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(group.getContext()).inflate(resource, parent, attach);
    }
}
