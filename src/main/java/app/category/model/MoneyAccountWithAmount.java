package app.category.model;

/**
 * A money account with the sums of the income and expense of its transactions.
 */
public class MoneyAccountWithAmount {
    /** May be null. */
    public MoneyAccount moneyAccount;
    public long totalIncome;
    public long totalExpense;

    public MoneyAccountWithAmount() {
    }
}
