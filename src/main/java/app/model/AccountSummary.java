/*
 * Row shape for a query that returns every account column plus total_amount and count. Room fills
 * the embedded Account2 from the account columns and the two extra fields by their names.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

public class AccountSummary {

    @Embedded
    public Account2 account;

    @ColumnInfo(name = "total_amount")
    public long totalAmount;

    @ColumnInfo(name = "count")
    public int count;

    public Account2 getAccount() {
        return account;
    }

    public long getTotalAmount() {
        return totalAmount;
    }
}
