// Stand-in for the short name of Material's MaterialDatePicker<S>, with its Builder (d_2): holds the
// real picker. l0 is the set of positive-button listeners (private in the real picker, which the
// code fills directly); the real picker's confirm hands the selection to each of them.
package c.f.b.d.m;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class q<S> {
    /** onPositiveButtonClickListeners */
    public final LinkedHashSet<s<? super S>> l0 = new LinkedHashSet<>();
    public final MaterialDatePicker<S> picker;

    public q(MaterialDatePicker<S> picker) {
        this.picker = picker;
        picker.addOnPositiveButtonClickListener(selection -> {
            for (s<? super S> listener : new ArrayList<>(l0)) {
                listener.a(selection);
            }
        });
    }

    /** show(manager, tag) */
    public void N0(FragmentManager manager, String tag) {
        picker.show(manager, tag);
    }

    /** MaterialDatePicker.Builder: the fields the code sets directly, a() = build(). */
    public static class d_2<S> {
        /** calendarConstraints */
        public a_2 b;
        /** titleTextResId */
        public int c_4;
        /** titleText */
        public CharSequence d;
        /** selection */
        public S e;

        /** datePicker(): a single date, in epoch milliseconds (UTC). */
        public static d_2<Long> b() {
            return new d_2<>();
        }

        /** build() */
        public q<Long> a() {
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            if (b != null) {
                builder.setCalendarConstraints(b.constraints);
            }
            if (e != null) {
                builder.setSelection((Long) e);
            }
            if (d != null) {
                builder.setTitleText(d);
            } else if (c_4 != 0) {
                builder.setTitleText(c_4);
            }
            return new q<>(builder.build());
        }
    }
}
