package app.category.model;

/**
 * The income of one category over a report's period.
 */
public class CategoryIncomeReport {
    public String incomeCategory;
    public long totalIncome;

    public CategoryIncomeReport() {
    }

    public String getIncomeCategory() {
        return incomeCategory;
    }

    public long getTotalIncome() {
        return totalIncome;
    }
}
