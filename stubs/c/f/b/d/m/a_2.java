// Stand-in for the short name of Material's CalendarConstraints, with its DateValidator (c_2,
// o(date) = isValid(date)) and Builder (b_2: field d = the validator, a() = build()): holds the real
// constraints.
package c.f.b.d.m;

import com.google.android.material.datepicker.CalendarConstraints;

public class a_2 {
    public final CalendarConstraints constraints;

    public a_2(CalendarConstraints constraints) {
        this.constraints = constraints;
    }

    /** CalendarConstraints.DateValidator */
    public interface c_2 extends CalendarConstraints.DateValidator {
        /** isValid(date) */
        boolean o(long date);

        @Override
        default boolean isValid(long date) {
            return o(date);
        }
    }

    /** CalendarConstraints.Builder */
    public static class b_2 {
        /** The validator (set directly, as the code does). */
        public c_2 d;

        /** build() */
        public a_2 a() {
            CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
            if (d != null) {
                builder.setValidator(d);
            }
            return new a_2(builder.build());
        }
    }
}
