package app.notes.core;

import java.util.Calendar;
import java.util.Map;

/**
 * The Personal Notes session: values handed from screen to screen while the sub-app is open
 * (USER_ID, note_type, NOTE_DATA). NoteManagerMainActivity fills it on create and clears it on
 * destroy.
 */
public final class AppSession {

    public static Map<String, Object> values;

    private AppSession() {
    }

    /**
     * The epoch milliseconds of local midnight of the calendar's day, the form a note's date is
     * stored and compared in. The calendar passed in is left as it is.
     */
    public static long toMillis(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
