/*
 * Room entity for rows of the account table, with each public field bound to the column named in
 * its ColumnInfo and the id generated on insert. Room, and AccountsLoader in the same way, builds
 * instances through the empty constructor and then sets the fields directly. The second
 * constructor is for code that creates a new account before it has a row.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "account")
public class Account2 {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long accountRowId;

    @ColumnInfo(name = "user_id")
    public long userId;

    @ColumnInfo(name = "account_name")
    public String accountName;

    @ColumnInfo(name = "account_owner_name")
    public String accountOwnerName;

    @ColumnInfo(name = "account_number")
    public String accountNumber;

    @ColumnInfo(name = "account_creation_date")
    public long accountCreationDate;

    @ColumnInfo(name = "account_image")
    public String accountImage;

    public Account2() {
    }

    @Ignore
    public Account2(long userId, String accountName, String accountOwnerName, String accountNumber, long accountCreationDate, String accountImage) {
        this.userId = userId;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountOwnerName = accountOwnerName;
        this.accountCreationDate = accountCreationDate;
        this.accountImage = accountImage;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountOwnerName() {
        return accountOwnerName;
    }

    @Override
    public String toString() {
        return "Account{" +
                "id=" + accountRowId +
                ", userId=" + userId +
                ", accountName='" + accountName + '\'' +
                ", accountOwnerName='" + accountOwnerName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", accountCreationDate=" + accountCreationDate +
                ", accountImage='" + accountImage + '\'' +
                '}';
    }
}
