/*
 * Room entity for the transaction table, one row per amount recorded against a customer through
 * customer_id, with an id generated on insert. The table name is an SQL keyword, so raw queries
 * must quote it, as TransactionsLoader does. Room and the loader build instances through the empty
 * constructor.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "transaction")
public class Transaction {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long transactionRowId;

    @ColumnInfo(name = "customer_id")
    public long customerId;

    /**
     * Stored as a whole long; this class applies no scale or fraction.
     */
    @ColumnInfo(name = "amount")
    public long amount;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "transaction_date")
    public long transactionDate;

    @ColumnInfo(name = "transaction_creation_date")
    public long transactionCreationDate;

    public Transaction() {

    }

    /**
     * Skipped by Room. It takes every column except the id, which stays 0 until insert generates
     * it.
     */
    @Ignore
    public Transaction( long customerId, long amount, String note, String type, long transactionDate, long transactionCreationDate) {
        this.customerId = customerId;
        this.amount = amount;
        this.note = note;
        this.type = type;
        this.transactionDate = transactionDate;
        this.transactionCreationDate = transactionCreationDate;
    }

    public long getAmount() {
        return amount;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "id=" + transactionRowId +
                ", customerId=" + customerId +
                ", amount=" + amount +
                ", note='" + note + '\'' +
                ", type='" + type + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", transactionCreationDate='" + transactionCreationDate + '\'' +
                '}';
    }
}
