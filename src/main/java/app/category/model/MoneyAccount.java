package app.category.model;

/**
 * One row of the money_account table. Transactions refer to an account by its name.
 */
public class MoneyAccount {
    /** id: 0 until stored, then the row's key. */
    public long id;
    /** user_id */
    public Long userId;
    /** account_name */
    public String accountName;

    public MoneyAccount() {
    }

    public MoneyAccount(Long userId, String accountName) {
        this.userId = userId;
        this.accountName = accountName;
    }
}
