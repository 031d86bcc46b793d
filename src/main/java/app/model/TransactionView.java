/*
 * Slimmer query row than TransactionDetails: an embedded Transaction plus the customer's name,
 * number and country code, and note and type, with no account columns. Room fills each field from
 * the result column named in its ColumnInfo, and the getters hand the fields back unchanged.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

public class TransactionView {

    @Embedded
    public Transaction transaction;

    @ColumnInfo(name = "name")
    public String customerName;

    /** The customer's number and its country code, as the loader reads them. */
    @ColumnInfo(name = "customerNumber")
    public String customerNumber;

    @ColumnInfo(name = "countryCode")
    public String countryCode;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "type")
    public String type;

    public String getCustomerName() {
        return customerName;
    }

    public String getNote() {
        return note;
    }

    public String getType() {
        return type;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public String getMobileNumber() {
        return customerNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
