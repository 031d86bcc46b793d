/*
 * Runs the statement on the owner's database and returns one TransactionView per result row,
 * pairing a Transaction with the customer name, number and country code columns. The database
 * calls keep a fixed order: c() before the query, l() only once all rows are read, and g() in the
 * outer finally on every path. The cursor closes in the inner finally, before g().
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Transaction;
import app.model.TransactionView;

public class TransactionsWithCustomersCallable implements Callable<List<TransactionView>> {

    public final TransactionDaoImpl owner;
    public final b.x.j statement;

    public TransactionsWithCustomersCallable(TransactionDaoImpl owner, b.x.j _statement) {
        this.owner = owner;
        this.statement = _statement;
    }

    @Override
    public List<TransactionView> call() {
        this.owner.database.c();

        List<TransactionView> result;
        try {
            Cursor cursor = b.x.p.b_2.c(this.owner.database, statement, false, null);

            try {
                int idIndex = b.v.w.f_2.g(cursor, "id");
                int customerIdIndex = b.v.w.f_2.g(cursor, "customer_id");
                int amountIndex = b.v.w.f_2.g(cursor, "amount");
                int typeIndex = b.v.w.f_2.g(cursor, "type");
                int noteIndex = b.v.w.f_2.g(cursor, "note");
                int transactionDateIndex = b.v.w.f_2.g(cursor, "transaction_date");
                int creationDateIndex = b.v.w.f_2.g(cursor, "transaction_creation_date");
                int customerNameIndex = b.v.w.f_2.g(cursor, "customerName");
                int customerNumberIndex = b.v.w.f_2.g(cursor, "customerNumber");
                int countryCodeIndex = b.v.w.f_2.g(cursor, "countryCode");
                // Presized to the row count; zero rows give an empty list, and l() and g() still
                // run.
                ArrayList<TransactionView> list = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Transaction transaction;
                    // A Transaction is created if any of its seven columns is non-NULL; a row with
                    // all seven NULL still produces a TransactionView whose transaction is null
                    // but whose customer fields are set.
                    if (!cursor.isNull(idIndex) || !cursor.isNull(customerIdIndex) || !cursor.isNull(amountIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(noteIndex) || !cursor.isNull(transactionDateIndex) || !cursor.isNull(creationDateIndex)) {
                        transaction = new Transaction();
                        transaction.transactionRowId = cursor.getLong(idIndex);
                        transaction.customerId = cursor.getLong(customerIdIndex);
                        transaction.amount = cursor.getLong(amountIndex);
                        transaction.type = cursor.getString(typeIndex);
                        transaction.note = cursor.getString(noteIndex);
                        transaction.transactionDate = cursor.getLong(transactionDateIndex);
                        transaction.transactionCreationDate = cursor.getLong(creationDateIndex);
                    } else {
                        transaction = null;
                    }

                    TransactionView transactionView = new TransactionView();
                    transactionView.customerName = cursor.getString(customerNameIndex);
                    transactionView.customerNumber = cursor.getString(customerNumberIndex);
                    transactionView.countryCode = cursor.getString(countryCodeIndex);
                    transactionView.transaction = transaction;
                    list.add(transactionView);
                }

                // Skipped when reading throws, while g() in the outer finally still runs.
                this.owner.database.l();
                result = list;
            } finally {
                cursor.close();
            }

            return result;
        } finally {
            // Runs after the cursor has closed, on both the normal and the exception path.
            this.owner.database.g();
        }
    }

    @Override
    public void finalize() {
        this.statement.q();
    }

}
