/*
 * Query row that pairs an embedded Customer with a count and a balance, plus comparators for
 * sorting lists of these rows. Each comparator orders by one field, and the reverse variants swap
 * their arguments so larger values come first.
 */
package app.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.util.Comparator;

public class CustomerRecord {

    @Embedded
    public Customer customer;

    @ColumnInfo(name = "count")
    public long count;

    @ColumnInfo(name = "balance")
    public long balance;

    public Customer getCustomer() {
        return customer;
    }

    public long getBalance() {
        return balance;
    }

    public static class CountComparator implements Comparator<CustomerRecord> {
        @Override
        public int compare(CustomerRecord x, CustomerRecord y) {
            return Long.compare(x.count, y.count);
        }
    }

    public static class ReverseCountComparator implements Comparator<CustomerRecord> {
        @Override
        public int compare(CustomerRecord x, CustomerRecord y) {
            return Long.compare(y.count, x.count);
        }
    }

    public static class AbsoluteAmountComparator implements Comparator<CustomerRecord> {
        @Override
        public int compare(CustomerRecord x, CustomerRecord y) {
            // Compares magnitude only, so balances of -500 and 500 compare equal.
            return Long.compare(Math.abs(x.balance), Math.abs(y.balance));
        }
    }

    public static class ReverseAbsoluteAmountComparator implements Comparator<CustomerRecord> {
        @Override
        public int compare(CustomerRecord x, CustomerRecord y) {
            // Returns the difference of magnitudes. For x=-800 and y=300 it gives 300-800, a
            // negative result, so x sorts first and larger magnitudes lead.
            return (int) (Math.abs(y.balance) - Math.abs(x.balance));
        }
    }

    public static class CustomerNameComparator implements Comparator<CustomerRecord> {
        @Override
        public int compare(CustomerRecord x, CustomerRecord y) {
            // Uses case-sensitive String order, so "Zed" sorts before "adam". Both records need a
            // customer with a non-null name, or this throws.
            return x.customer.customerName.compareTo(y.customer.customerName);
        }
    }
}
