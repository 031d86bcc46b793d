package app.category.model;

/**
 * One row of the expense manager's category table: a user's Income or Expense category. Transactions
 * refer to a category by its name.
 */
public class Category {
    /** id: 0 until stored, then the row's key. */
    public long id;
    /** user_id */
    public Long userId;
    /** category_name */
    public String categoryName;
    /** category_type: "Income" or "Expense" */
    public String categoryType;

    public Category() {
    }

    public Category(Long userId, String categoryName, String categoryType) {
        this.userId = userId;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
    }
}
