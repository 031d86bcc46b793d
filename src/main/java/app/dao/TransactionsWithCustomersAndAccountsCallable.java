/*
 * Runs the statement on the owner's database and returns one TransactionDetails per result row,
 * holding a Transaction plus customer and account strings read from aliased columns. Calls on the
 * database follow a fixed order: c() before the query, l() only after every row has been read, and
 * g() in an outer finally on every path, including when reading throws. The cursor is closed in an
 * inner finally, so it closes before g() runs.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Transaction;
import app.model.TransactionDetails;

public class TransactionsWithCustomersAndAccountsCallable implements Callable<List<TransactionDetails>> {

    public final TransactionDaoImpl owner;
    public final b.x.j statement;

    public TransactionsWithCustomersAndAccountsCallable(TransactionDaoImpl owner, b.x.j _statement) {
        this.owner = owner;
        this.statement = _statement;
    }

    @Override
    public List<TransactionDetails> call() {
        this.owner.database.c();

        List<TransactionDetails> result;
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
                // The six detail columns are located by these alias names, once, before the loop.
                int customerNameIndex = b.v.w.f_2.g(cursor, "customerName");
                int customerNumberIndex = b.v.w.f_2.g(cursor, "customerNumber");
                int countryCodeIndex = b.v.w.f_2.g(cursor, "countryCode");
                int accountNameIndex = b.v.w.f_2.g(cursor, "accountName");
                int accountOwnerNameIndex = b.v.w.f_2.g(cursor, "accountOwnerName");
                int accountOwnerNumberIndex = b.v.w.f_2.g(cursor, "accountOwnerNumber");
                ArrayList<TransactionDetails> list = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Transaction transaction;
                    // A Transaction is built when at least one of its seven columns is non-NULL;
                    // if all seven are NULL, the row still yields a TransactionDetails, with
                    // transaction null and the customer and account fields filled.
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

                    TransactionDetails transactionDetails = new TransactionDetails();
                    transactionDetails.customerName = cursor.getString(customerNameIndex);
                    transactionDetails.customerNumber = cursor.getString(customerNumberIndex);
                    transactionDetails.countryCode = cursor.getString(countryCodeIndex);
                    transactionDetails.accountName = cursor.getString(accountNameIndex);
                    transactionDetails.accountOwnerName = cursor.getString(accountOwnerNameIndex);
                    transactionDetails.accountOwnerNumber = cursor.getString(accountOwnerNumberIndex);
                    transactionDetails.transaction = transaction;
                    list.add(transactionDetails);
                }

                // Reached only when the loop finishes without an exception, so an error while
                // reading skips l() but still runs g().
                this.owner.database.l();
                result = list;
            } finally {
                cursor.close();
            }

            // The result is returned after the cursor closes; the outer finally then runs g()
            // before the caller receives it.
            return result;
        } finally {
            this.owner.database.g();
        }
    }

    @Override
    public void finalize() {
        this.statement.q();
    }

}
