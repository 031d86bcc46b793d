package app.scheduler;

import java.util.HashMap;
import java.util.Locale;

/**
 * What the Schedule Manager screens hand to one another (USER_ID, SCHEDULER_DATA, scheduler_list,
 * scheduler_day, SCHEDULER_TASK_DATA, scheduler_task_list), and the time and day helpers they
 * share. Task times are stored as milliseconds since midnight.
 */
public final class AppCache {

    /** Filled by SchedulerMainActivity when it opens (USER_ID) and cleared when it closes. */
    public static HashMap<String, Object> cache;

    private static final String[] DAY_NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private AppCache() {
    }

    /** "H:m" (24-hour clock, e.g. "9:5" or "21:30") to milliseconds since midnight. */
    public static long parseTime(String time) {
        String[] parts = time.split(":");
        long hours = Long.parseLong(parts[0].trim());
        long minutes = Long.parseLong(parts[1].trim());
        return (hours * 60 + minutes) * 60 * 1000;
    }

    /** Milliseconds since midnight as 12-hour text, e.g. 32,700,000 gives "09:05 AM". */
    public static String formatTime(long millis) {
        long totalMinutes = millis / (60 * 1000);
        int hours = (int) ((totalMinutes / 60) % 24);
        int minutes = (int) (totalMinutes % 60);
        int hours12 = hours % 12 == 0 ? 12 : hours % 12;
        return String.format(Locale.ENGLISH, "%02d:%02d %s", hours12, minutes, hours < 12 ? "AM" : "PM");
    }

    /** Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday) to the English day name stored with tasks. */
    public static String getDayName(int dayOfWeek) {
        return DAY_NAMES[dayOfWeek - 1];
    }
}
