/*
 * Query row that embeds a Transaction and adds customer and account columns from a wider result.
 * Room matches result columns to fields by the names in ColumnInfo, so a query filling this class
 * must alias its columns to exactly those names. That includes customerNumber, countryCode and
 * accountOwnerNumber, which are camel-case unlike the others. The getters return the fields
 * unchanged.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

public class TransactionDetails {

    @Embedded
    public Transaction transaction;

    @ColumnInfo(name = "name")
    public String customerName;

    @ColumnInfo(name = "account_name")
    public String accountName;

    @ColumnInfo(name = "account_owner_name")
    public String accountOwnerName;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "public_id")
    public String publicId;

    /** The customer's number, its country code and the account's number, as the loaders read them. */
    @ColumnInfo(name = "customerNumber")
    public String customerNumber;

    @ColumnInfo(name = "countryCode")
    public String countryCode;

    @ColumnInfo(name = "accountOwnerNumber")
    public String accountOwnerNumber;

    public TransactionDetails() {

    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getPublicId() {
        return publicId;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Returns the customerNumber field, read from the customerNumber column.
     */
    public String getMobileNumber() {
        return customerNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /** The account's number (its owner's number, stored as "code number"). */
    public String getAccountNumber() {
        // Reads accountOwnerNumber, not the account_number column of the account table.
        return accountOwnerNumber;
    }
}
