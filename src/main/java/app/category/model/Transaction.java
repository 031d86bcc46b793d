package app.category.model;

/**
 * One row of the transaction table. An income keeps its amount in incomeAmount (expenseAmount 0),
 * an expense the other way round. Category and money account are stored by name.
 */
public class Transaction {
    /** id: 0 until stored, then the row's key. */
    public long id;
    public Long userId;
    /** "Income" or "Expense" */
    public String transactionType;
    public String transactionCategory;
    public String transactionMoneyAccount;
    public long incomeAmount;
    public long expenseAmount;
    /** May be null. */
    public String note;
    public int transactionDay;
    /** 1-12 */
    public int transactionMonth;
    public int transactionYear;
    /** Milliseconds since the epoch. */
    public long transactionCreationDate;

    public Transaction() {
    }

    public Transaction(Long userId, String transactionType, String transactionCategory,
                       String transactionMoneyAccount, long incomeAmount, long expenseAmount, String note,
                       int transactionDay, int transactionMonth, int transactionYear,
                       long transactionCreationDate) {
        this.userId = userId;
        this.transactionType = transactionType;
        this.transactionCategory = transactionCategory;
        this.transactionMoneyAccount = transactionMoneyAccount;
        this.incomeAmount = incomeAmount;
        this.expenseAmount = expenseAmount;
        this.note = note;
        this.transactionDay = transactionDay;
        this.transactionMonth = transactionMonth;
        this.transactionYear = transactionYear;
        this.transactionCreationDate = transactionCreationDate;
    }
}
