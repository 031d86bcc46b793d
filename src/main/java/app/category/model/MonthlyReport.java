package app.category.model;

/**
 * The income and expense of one DAY of a month: day holds the day of the month.
 */
public class MonthlyReport {
    /** The day of the month, 1-31. */
    public int day;
    public long totalIncome;
    public long totalExpense;

    public MonthlyReport() {
    }

    public MonthlyReport(int day, long totalIncome, long totalExpense) {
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
