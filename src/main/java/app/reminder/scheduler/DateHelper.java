package app.reminder.scheduler;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Date values of the reminders: a reminder's `date` is the epoch millis of its day's local
 * midnight (its `time` the millis since that midnight), so dates are compared by equality.
 */
public final class DateHelper {

    /** Weekday labels saved in a weekly reminder's repeat value, as Calendar.DAY_OF_WEEK (SUN=1 … SAT=7). */
    public static final Map<String, Integer> dayOrder;

    /** Month labels saved in a monthly reminder's repeat value, numbered 1 (JAN) … 12 (DEC). */
    public static final Map<String, Integer> monthOrder;

    static {
        Map<String, Integer> days = new HashMap<>();
        String[] dayNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        for (int i = 0; i < dayNames.length; i++) {
            days.put(dayNames[i], Calendar.SUNDAY + i);
        }
        dayOrder = Collections.unmodifiableMap(days);

        Map<String, Integer> months = new HashMap<>();
        String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        for (int i = 0; i < monthNames.length; i++) {
            months.put(monthNames[i], i + 1);
        }
        monthOrder = Collections.unmodifiableMap(months);
    }

    private DateHelper() {
    }

    /** Epoch millis of the local midnight that starts the calendar's day; the calendar is left as it is. */
    public static long toDateValue(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Same as {@link #toDateValue(Calendar)}. */
    public static long dateMillis(Calendar calendar) {
        return toDateValue(calendar);
    }

    /** Same as {@link #toDateValue(Calendar)}. */
    public static long getDateInMillis(Calendar calendar) {
        return toDateValue(calendar);
    }
}
