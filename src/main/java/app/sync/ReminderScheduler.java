package app.sync;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.util.StringUtils;
import app.reminder.model.Reminder;
import app.reminder.repository.ReminderRepository;
import app.reminder.scheduler.DateHelper;
import app.reminder.scheduler.CancelRemindersTask;

import com.app.reminder.receiver.ReminderReceiver;

import java.util.Calendar;
import java.util.Map;
import java.util.Random;

/**
 * Schedules one exact alarm per reminder, keyed by its id, and moves repeating reminders to their
 * next occurrence.
 */
public final class ReminderScheduler {

    public static Map<String, Object> userInfo;

    public static void scheduleReminder(Context context, Reminder reminder){

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction("REMINDER_ALERT_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putSerializable("REMINDER_DATA", reminder);
        intent.putExtra("DATA", bundle);

        // Each reminder gets its own alarm because the request code comes from its id. The cast
        // keeps only the low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int)reminder.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // `date` is the day's midnight and `time` the offset from it, so their sum is the firing
        // instant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    (reminder.date + reminder.time),
                    pendingIntent
            );
        } else {
            alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    (reminder.date + reminder.time),
                    pendingIntent
            );
        }

    }

    // Reschedule the Reminder again
    public static void advanceReminder(Context context, Reminder reminder, boolean missed){

        // Moves `reminder.date`/`time` to the next occurrence according to `repeatUnit`, then
        // always reschedules. An unknown unit reschedules the unchanged time.
        Calendar calendar;
        long silenceStartTime;
        long silenceEndTime;

        switch (reminder.repeatUnit){
            case "Minutes":
                silenceStartTime = reminder.silenceStartTime;
                silenceEndTime = reminder.silenceEndTime;

                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(
                        (reminder.date + reminder.time)
                );

                // A missed occurrence is stepped past once before catching up to now.
                if(missed){
                    int repeatValue = Integer.parseInt(reminder.repeatValue);
                    calendar.add(Calendar.MINUTE, repeatValue);
                }

                // `repeatValue` must parse as a positive integer of minutes. The loop only ends
                // once the time is strictly after now, and a non-number throws.
                while ((calendar.getTimeInMillis() <= System.currentTimeMillis())) {
                    int repeatValue = Integer.parseInt(reminder.repeatValue);
                    calendar.add(Calendar.MINUTE, repeatValue);
                }

                // Skip times that fall in the silence period
                if(silenceEndTime != 0 && silenceEndTime != 0){
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    long time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);

                    // Silence period wraps past midnight
                    if(silenceEndTime - silenceStartTime <= 0){
                        // An end not after the start means the window crosses midnight. With
                        // 22:00–06:00 and a 30-minute step, 22:00 moves to 06:30, since both ends
                        // count as silent.
                        while (time >= silenceStartTime || time <= silenceEndTime){
                            int repeatValue = Integer.parseInt(reminder.repeatValue);
                            calendar.add(Calendar.MINUTE, repeatValue);

                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                            time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);
                        }
                    } else {
                        // Both window ends are inclusive, so a time equal to start or end is
                        // skipped.
                        while (time >= silenceStartTime && time <= silenceEndTime){
                            int repeatValue = Integer.parseInt(reminder.repeatValue);
                            calendar.add(Calendar.MINUTE, repeatValue);

                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                            time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);
                        }
                    }
                }

                long milliseconds = 0l;
                int hour = calendar.get(Calendar.HOUR_OF_DAY);

                milliseconds = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);

                // The result is split back into a time-of-day offset and the day's midnight, the
                // same shape `scheduleReminder` adds together.
                reminder.time = milliseconds;

                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                reminder.date = calendar.getTimeInMillis();
                break;

            case "Hourly":
                silenceStartTime = reminder.silenceStartTime;
                silenceEndTime = reminder.silenceEndTime;

                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(
                        (reminder.date + reminder.time)
                );

                if(missed){
                    int repeatValue = Integer.parseInt(reminder.repeatValue);
                    calendar.add(Calendar.HOUR, repeatValue);
                }

                // Same catch-up, silence and split steps as Minutes, but stepping by hours.
                while ((calendar.getTimeInMillis() <= System.currentTimeMillis())) {
                    int repeatValue = Integer.parseInt(reminder.repeatValue);
                    calendar.add(Calendar.HOUR_OF_DAY, repeatValue);
                }

                // Skip times that fall in the silence period
                if(silenceEndTime != 0 && silenceEndTime != 0){

                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    long time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);

                    // Silence period wraps past midnight
                    if(silenceEndTime - silenceStartTime <= 0){

                        while (time >= silenceStartTime || time <= silenceEndTime){
                            int repeatValue = Integer.parseInt(reminder.repeatValue);
                            calendar.add(Calendar.HOUR, repeatValue);

                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                            time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);
                        }
                    }else{
                        while (time >= silenceStartTime && time <= silenceEndTime){
                            int repeatValue = Integer.parseInt(reminder.repeatValue);
                            calendar.add(Calendar.HOUR, repeatValue);

                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                            time = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);
                        }
                    }
                }

                milliseconds = 0l;
                hour = calendar.get(Calendar.HOUR_OF_DAY);

                milliseconds = StringUtils.toMillis(calendar, Calendar.MINUTE, (hour * 60), 60, 1000);

                reminder.time = milliseconds;

                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                reminder.date = calendar.getTimeInMillis();
                break;

            case "Weekly":
                Map<String, Integer> day_order = DateHelper.dayOrder;
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(reminder.date + reminder.time);
                Calendar current = Calendar.getInstance();
                // Advances only if missed, on another day, or if today's occurrence time is not
                // after the current hour and minute. Otherwise the date stays as is because the
                // occurrence is still ahead today.
                if(missed ||
                        (calendar.get(Calendar.DAY_OF_MONTH) != current.get(Calendar.DAY_OF_MONTH)) ||
                        ((calendar.get(Calendar.HOUR_OF_DAY) == current.get(Calendar.HOUR_OF_DAY)) ?
                                calendar.get(Calendar.MINUTE) <= current.get(Calendar.MINUTE) : calendar.get(Calendar.HOUR_OF_DAY) <= current.get(Calendar.HOUR_OF_DAY))){

                    String days = reminder.repeatValue;
                    calendar.setTimeInMillis(reminder.date);
                    Log.d("ContentValues", "setNextDay: Current Date : "+calendar.getTime());

                    // `DAY_OF_WEEK` runs Sunday=1 to Saturday=7, so `DateHelper.dayOrder` values
                    // must use the same numbering.
                    int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
                    int nextDay = 0;

                    // `repeatValue` is a comma-separated list of day names. A single name without
                    // commas is also accepted.
                    String[] dayArr = days.contains(",") ? days.split(",") : new String[]{days};

                    for (int i = 0; i < dayArr.length; i++) {
                        //If Current day is the last day in list
                        //Set The First day as Next Day
                        if(currentDay == day_order.get(dayArr[i])) {
                            // When today is listed, the next entry is used, wrapping to the first
                            // after the last.
                            nextDay = (int) ((dayArr.length == 1 || (i == (dayArr.length - 1))) ? day_order.get(dayArr[0]) : day_order.get(dayArr[i + 1]));
                            break;
                        }else if(currentDay < day_order.get(dayArr[i])){
                            //Take the later day in the list as next day
                            nextDay = day_order.get(dayArr[i]);
                        }
                    }

                    // If nothing matched, the first listed day is used.
                    if(nextDay == 0) nextDay = day_order.get(dayArr[0]);

                    if(nextDay != currentDay) {
                        //Set the calendar day , to the next day
                        if (nextDay >= currentDay) {
                            calendar.add(Calendar.DAY_OF_MONTH, (nextDay - currentDay));
                        }else {
                            // Moves forward across the week end. From Friday (6) to Monday (2) is
                            // 7 - (6 - 2) = 4 days.
                            calendar.add(Calendar.DAY_OF_MONTH, 7 - (currentDay - nextDay));
                        }
                    }else {
                        // A single listed day repeats one week later.
                        calendar.add(Calendar.DAY_OF_MONTH, 7);
                    }
                    reminder.date = calendar.getTimeInMillis();
                    Log.d("ContentValues", "setNextDay: Next Date : "+calendar.getTime());
                }
                break;

            case "Monthly":
                Map<String, Integer> month_order = DateHelper.monthOrder;
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(reminder.date + reminder.time);
                current = Calendar.getInstance();
                if(missed ||
                        !(calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH)) ||
                                ((calendar.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) ?
                                calendar.get(Calendar.HOUR_OF_DAY) == current.get(Calendar.HOUR_OF_DAY) ?
                                        calendar.get(Calendar.MINUTE) <= current.get(Calendar.MINUTE) : calendar.get(Calendar.HOUR_OF_DAY) <= current.get(Calendar.HOUR_OF_DAY)
                                : calendar.get(Calendar.DAY_OF_MONTH) <= current.get(Calendar.DAY_OF_MONTH))
                ){

                    String months = reminder.repeatValue;
                    calendar.setTimeInMillis(reminder.date);
                    Log.d("ContentValues", "setNextDay: Current Month : "+calendar.getTime());

                    // `Calendar.MONTH` is zero-based, so adding 1 gives 1–12, which must match
                    // `DateHelper.monthOrder`.
                    int currentMonth = calendar.get(Calendar.MONTH)+1;
                    int nextMonth = 0;

                    String[] monthArr = months.contains(",") ? months.split(",") : new String[]{months};

                    for (int i = 0; i < monthArr.length; i++) {
                        //If Current month is the last month in list
                        //Set The First month as Next Month
                        if(currentMonth == month_order.get(monthArr[i])) {
                            nextMonth = (int) ((monthArr.length == 1 || (i == (monthArr.length - 1))) ? month_order.get(monthArr[0]) : month_order.get(monthArr[i + 1]));
                            break;
                        }else if(currentMonth < month_order.get(monthArr[i])){
                            //Take the later month in the list as next month
                            nextMonth = month_order.get(monthArr[i]);
                        }
                    }

                    if(nextMonth == 0) nextMonth = month_order.get(monthArr[0]);

                    if(nextMonth != currentMonth) {
                        //Set the calendar month , to the next month
                        if (nextMonth >= currentMonth) {
                            // Adding months keeps the day of month unless it is too large. For
                            // example, the 31st becomes the last day of a shorter month, and later
                            // occurrences keep that smaller day.
                            calendar.add(Calendar.MONTH, (nextMonth - currentMonth));
                        }else {
                            // From month 11 to month 2 is 12 - (11 - 2) = 3 months.
                            calendar.add(Calendar.MONTH, 12 - (currentMonth - nextMonth));
                        }
                    }else {
                        calendar.add(Calendar.MONTH, 12);
                    }

                    reminder.date = calendar.getTimeInMillis();
                    Log.d("ContentValues", "setNextDay: Next Month : "+calendar.getTime());
                }
                break;

            case "Yearly":
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(reminder.date + reminder.time);
                current = Calendar.getInstance();
                if(missed ||
                        !(calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)) ||
                                ((calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH)) ?
                                (calendar.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) ?
                                        calendar.get(Calendar.HOUR_OF_DAY) == current.get(Calendar.HOUR_OF_DAY) ?
                                                calendar.get(Calendar.MINUTE) <= current.get(Calendar.MINUTE) : calendar.get(Calendar.HOUR_OF_DAY) <= current.get(Calendar.HOUR_OF_DAY)
                                        : calendar.get(Calendar.DAY_OF_MONTH) <= current.get(Calendar.DAY_OF_MONTH)
                                :  calendar.get(Calendar.MONTH) <= current.get(Calendar.MONTH))
                ){
                    // Steps `repeatValue` years from the stored midnight. `time` is left
                    // unchanged, as in Weekly and Monthly.
                    calendar.setTimeInMillis(reminder.date);
                    int repeatValue = Integer.parseInt(reminder.repeatValue);
                    calendar.add(Calendar.YEAR, repeatValue);
                    reminder.date = calendar.getTimeInMillis();
                }
                break;
        }

        // Always schedules, even when no branch moved the date.
        scheduleReminder(context, reminder);
    }

    // Cancel the reminder
    public static void cancelReminder(Context context, Reminder reminder){
        // Must use the same receiver, action and request code as `scheduleReminder` so the match
        // succeeds.
        AlarmManager alarmManager = (AlarmManager)context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction("REMINDER_ALERT_ACTION");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int)reminder.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        alarmManager.cancel(pendingIntent);
    }

    public static void cancelAllReminders(Application application){
        ReminderRepository repository = ReminderRepository.getInstance(application);

        SharedPreferences sharedPreferences = application.getBaseContext()
                .getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE);

        // If no user id was stored, the task runs with 0.
        long userId = sharedPreferences.getLong("USER_ID", 0);

        Thread thread = new Thread(new CancelRemindersTask(repository, userId, application));
        thread.start();
    }

    public static int newRequestCode() {
        Random random = new Random();
        // Returns 0 to 9999 inclusive. Calls are independent, so codes can repeat.
        return random.nextInt((9999 - 0) + 1) + 0;
    }

}
