/*
 * Runs the statement against the owner's database and turns each result row into a Transaction,
 * returning them in cursor order. Column positions are looked up by name once before the row loop,
 * and the cursor is closed even if reading fails.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Transaction;

public class TransactionsCallable implements Callable<List<Transaction>> {

    public final TransactionDaoImpl owner;
    public final b.x.j statement;

    public TransactionsCallable(TransactionDaoImpl owner, b.x.j _statement) {
        this.owner = owner;
        this.statement = _statement;
    }

    @Override
    public List<Transaction> call() {
        Cursor cursor = b.x.p.b_2.c(this.owner.database, statement, false, null);

        List<Transaction> result;
        try {
            // Positions are resolved by name, so the select may list these columns in any order.
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int customerIdIndex = b.v.w.f_2.g(cursor, "customer_id");
            int amountIndex = b.v.w.f_2.g(cursor, "amount");
            int noteIndex = b.v.w.f_2.g(cursor, "note");
            int typeIndex = b.v.w.f_2.g(cursor, "type");
            int transactionDateIndex = b.v.w.f_2.g(cursor, "transaction_date");
            int creationDateIndex = b.v.w.f_2.g(cursor, "transaction_creation_date");
            // Presized to the row count; an empty result gives an empty list.
            ArrayList<Transaction> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                Transaction transaction = new Transaction();
                transaction.transactionRowId = cursor.getLong(idIndex);
                transaction.customerId = cursor.getLong(customerIdIndex);
                transaction.amount = cursor.getLong(amountIndex);
                transaction.note = cursor.getString(noteIndex);
                transaction.type = cursor.getString(typeIndex);
                transaction.transactionDate = cursor.getLong(transactionDateIndex);
                transaction.transactionCreationDate = cursor.getLong(creationDateIndex);
                list.add(transaction);
            }

            result = list;
        } finally {
            cursor.close();
        }

        // Returned only after the finally block has closed the cursor.
        return result;
    }

    @Override
    public void finalize() {
        this.statement.q();
    }

}
