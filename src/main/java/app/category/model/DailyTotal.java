package app.category.model;

/**
 * The income and expense of one MONTH of a year: day holds the month number (1-12).
 */
public class DailyTotal {
    /** The month number, 1-12. */
    public int day;
    public long totalIncome;
    public long totalExpense;

    public DailyTotal() {
    }

    public DailyTotal(int day, long totalIncome, long totalExpense) {
        this.day = day;
        this.totalIncome = totalIncome;
        this.totalExpense = totalExpense;
    }

    public int getDay() {
        return day;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public long getTotalExpense() {
        return totalExpense;
    }
}
