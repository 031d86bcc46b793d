package app.category.model;

/**
 * The expense of one category over a report's period.
 */
public class CategoryExpenseReport {
    public String expenseCategory;
    public long totalExpense;

    public CategoryExpenseReport() {
    }

    public String getExpenseCategory() {
        return expenseCategory;
    }

    public long getTotalExpense() {
        return totalExpense;
    }
}
