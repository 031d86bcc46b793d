/*
 * Room entity for the customer table, with each field bound to the named column and an id
 * generated on insert. A row links to an account only through the plain long account_id, and no
 * foreign key is declared here. Room and CustomersLoader build instances through the empty
 * constructor and set the fields directly.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "customer")
public class Customer {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long customerRowId;

    @ColumnInfo(name = "account_id")
    public long accountId;

    @ColumnInfo(name = "customer_name")
    public String customerName;

    @ColumnInfo(name = "country_code")
    public String countryCode;

    @ColumnInfo(name = "mobile_number")
    public String mobileNumber;

    @ColumnInfo(name = "customer_creation_date")
    public long customerCreationDate;

    @ColumnInfo(name = "customer_image")
    public String customerImage;

    /**
     * Boxed Long so the column can hold NULL. CustomersLoader maps NULL to null rather than 0, and
     * the field constructor leaves this null.
     */
    @ColumnInfo(name = "collection_date")
    public Long collectionDate;

    public Customer() {
    }

    /**
     * Skipped by Room. It takes neither the id nor collectionDate, so customerRowId stays 0 until
     * insert generates it.
     */
    @Ignore
    public Customer( long accountId, String customerName, String countryCode, String mobileNumber, long customerCreationDate, String customerImage) {
        this.accountId = accountId;
        this.customerName = customerName;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
        this.customerCreationDate = customerCreationDate;
        this.customerImage = customerImage;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "Customer{" +
                "id=" + customerRowId +
                ", accountId=" + accountId +
                ", customerName='" + customerName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", customerCreationDate=" + customerCreationDate +
                ", customerImage='" + customerImage + '\'' +
                ", collectionDate=" + collectionDate +
                '}';
    }
}
