package app.pdf.report;

import android.util.Log;

import java.sql.Timestamp;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Date helpers for reports. Month numbers passed in are 1-12, and formats use the default locale
 * and time zone.
 */
public class DateUtility {

    /**
     * Fixed English abbreviations keyed 1 = Jan to 12 = Dec. They do not change with the device
     * locale.
     */
    public static Map<Integer,String> monthNames;

    static {
        monthNames = new HashMap<Integer, String>() {{
            put(1, "Jan");
            put(2, "Feb");
            put(3, "Mar");
            put(4, "Apr");
            put(5, "May");
            put(6, "Jun");
            put(7, "Jul");
            put(8, "Aug");
            put(9, "Sep");
            put(10, "Oct");
            put(11, "Nov");
            put(12, "Dec");
        }};
    }

    /**
     * Returns the current date formatted in "d MMMM, yyyy".
     *
     * @return A formatted current date string.
     */
    public static String getCurrentDate() {
        // Get the current date
        Calendar currentCalendar = Calendar.getInstance();
        Date currentDate = currentCalendar.getTime();

        // Define the date format
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());

        return currentDateFormat.format(currentDate);
    }

    /**
     * Full month name in the default locale. It must use the same locale as getMonthNameByIndex,
     * because the two are compared for equality.
     */
    public static String getCurrentMonthName() {
        // Get the current date
        Calendar currentCalendar = Calendar.getInstance();
        Date currentDate = currentCalendar.getTime();

        // Define the month format
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("MMMM");

        return currentDateFormat.format(currentDate);
    }

    public static int getCurrentYear() {
            // Get the current date
            Calendar currentCalendar = Calendar.getInstance();

            // Get the year as an int
            return currentCalendar.get(Calendar.YEAR);
    }


    /**
     * HH is a 24-hour hour, so an afternoon time renders like "14:30 PM". The date and time are
     * shown in the device time zone.
     */
    public static String formatTimestamp(long timestamp) {
        // Define the format for the timestamp
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm a");

        // Format the timestamp
        return dateFormat.format(new Timestamp(timestamp));
    }

    /**
     * One "dd - EEEE" label per day of the month. For the current month it stops at today, so a
     * 31-day month on the 12th gives 12 entries, "01 - ..." to "12 - ...".
     */
    public static List<String> getDatesForMonth(int month, int year) {
        // Create a List to hold date names
        List<String> dateNames = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH, month-1);
        // Day 1 is set before any field is read, so a current day of 31 cannot roll a 30-day month
        // forward.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Log.d("DateUtility","getDatesForMonthAndYear: "+calendar.getTime());
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Get the current year first
        int currentYear = DateUtility.getCurrentYear();
        // Get the current month from the second utility with a return type String
        String currentMonth = DateUtility.getCurrentMonthName();

        if(currentYear == year && DateUtility.getMonthNameByIndex(month).equals(currentMonth)){
            String currentDate = DateUtility.getCurrentDate();
            // getCurrentDate starts with the unpadded day number, so the first space-separated
            // token is today's day. A string starting "7 " gives 7.
            String currentDay = currentDate.split(" ")[0];

            // Convert String to int
            maxDays = Integer.parseInt(currentDay);
        }

        // Format the date into the desired format
        SimpleDateFormat sdf = new SimpleDateFormat("dd - EEEE");
        for (int i = 1; i <= maxDays; i++) {

            calendar.set(Calendar.DAY_OF_MONTH, i);
            // Format the current date to the required string format
            String dateName = sdf.format(calendar.getTime());
            dateNames.add(dateName);
        }

        return dateNames;
    }

    /**
     * Same day range as getDatesForMonth, but with bare "dd" labels, e.g. "01" to "30".
     */
    public static List<String> getDayNumbersForMonth(int month, int year) {
        // Create a List to hold date names
        List<String> dateNames = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH, month-1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Get the current year first
        int currentYear = DateUtility.getCurrentYear();
        // Get the current month from the second utility with a return type String
        String currentMonth = DateUtility.getCurrentMonthName();

        if(currentYear == year && DateUtility.getMonthNameByIndex(month).equals(currentMonth)){
            String currentDate = DateUtility.getCurrentDate();
            String currentDay = currentDate.split(" ")[0];

            // Convert String to int
            maxDays = Integer.parseInt(currentDay);
        }

        // Format the date into the desired format
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        for (int i = 1; i <= maxDays; i++) {

            calendar.set(Calendar.DAY_OF_MONTH, i);
            // Format the current date to the required string format
            String dateName = sdf.format(calendar.getTime());
            dateNames.add(dateName);
        }

        return dateNames;
    }


    /**
     * For the current year this lists January through the current month only. Any other year, past
     * or future, gets all 12 months.
     */
    public static List<String> getFullMonthNames(int year) {
        List<String> monthNames = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Start at day 1 so that setting a month never rolls over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");

        // Get the current year and month
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH); // 0-indexed (January = 0)

        // Check if the year is the current year
        if (currentYear == year) {
            // Add months from January to the current month
            for (int i = 0; i <= currentMonth; i++) {
                calendar.set(Calendar.MONTH, i);
                monthNames.add(monthFormat.format(calendar.getTime()));
            }
        } else {
            // Otherwise, add all 12 months
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                monthNames.add(monthFormat.format(calendar.getTime()));
            }
        }

        return monthNames;
    }


    /**
     * Same range rule as getFullMonthNames, using default-locale abbreviations instead of full
     * names.
     */
    public static List<String> getShortMonthNames(int year) {
        List<String> shortMonthNames = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Start at day 1 so that setting a month never rolls over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");

        // Get the current year and month
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH); // 0-indexed (January = 0)

        // Check if the year is the current year
        if (currentYear == year) {
            // Add months from January to the current month
            for (int i = 0; i <= currentMonth; i++) {
                calendar.set(Calendar.MONTH, i);
                shortMonthNames.add(monthFormat.format(calendar.getTime()));
            }
        } else {
            // Otherwise, add all 12 months
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                shortMonthNames.add(monthFormat.format(calendar.getTime()));
            }
        }

        return shortMonthNames;
    }


    /**
     * Get full month name from month number (1-12)
     */
    public static String getMonthName(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
        return monthFormat.format(calendar.getTime());
    }

    /**
     * Month is 1-based. A value of 0 or less throws ArrayIndexOutOfBoundsException.
     */
    public static String getMonthNameByIndex(int month) {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] months = symbols.getMonths();
        return months[month - 1];
    }

    /**
     * Parse full/short month name to month number (1-12)
     */
    public static int parseMonthNumber(String monthName) {
        try {
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
            Date date = monthFormat.parse(monthName);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return cal.get(Calendar.MONTH) + 1; // +1 because Calendar.MONTH is 0-indexed
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Get short month name (Jan, Feb, etc.) from month number
     */
    public static String getShortMonthName(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        return monthFormat.format(calendar.getTime());
    }

    /**
     * Expects input in "EEEE-dd MMMM, yyyy" form. Returns "dd,EEEE,MM,MMMM,yyyy", five
     * comma-separated fields. Any type other than "previous_date" moves one day forward.
     * Unparseable input returns "error - error".
     */
    public static String getAdjacentDate(String date, String type){
        // Define the input date format
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("EEEE-dd MMMM, yyyy", Locale.getDefault());
        // Define the output date format
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd,EEEE,MM,MMMM,yyyy", Locale.getDefault());

        try {
            // Parse the input string into a Date object
            Date originalDate = inputDateFormat.parse(date);

            // Create a Calendar instance and set it to the original date
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(originalDate);

            // Adjust the date based on the type
            if ("previous_date".equals(type)) {
                // Calendar.add carries across month and year boundaries, so the day before the 1st
                // becomes the last day of the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1); // Subtract one day
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1); // Add one day
            }

            // Return the formatted adjusted date
            return outputDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "error - error";
    }
}
