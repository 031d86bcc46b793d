/*
 * Returns each row of the statement's result as a TransactionWithImages, with the images of that
 * row's transaction attached. The cursor is read twice: the first pass collects the distinct
 * non-NULL ids as keys of a map to empty lists, owner.fillImageMap fills those lists, and the
 * second pass builds the results. It calls c() first, l() only after both passes succeed, and g()
 * in the outer finally.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.Image;
import app.model.Transaction;
import app.model.TransactionWithImages;
import androidx.collection.LongSparseArray;

public class TransactionsWithImagesCallable implements Callable<List<TransactionWithImages>> {

    public final TransactionDaoImpl owner;
    public final b.x.j statement;

    public TransactionsWithImagesCallable(TransactionDaoImpl owner, b.x.j _statement) {
        this.owner = owner;
        this.statement = _statement;
    }

    @Override
    public List<TransactionWithImages> call() {
        this.owner.database.c();

        List<TransactionWithImages> result;
        try {
            Cursor cursor = b.x.p.b_2.c(this.owner.database, statement, true, null);

            try {
                int idIndex = b.v.w.f_2.g(cursor, "id");
                int customerIdIndex = b.v.w.f_2.g(cursor, "customer_id");
                int amountIndex = b.v.w.f_2.g(cursor, "amount");
                int noteIndex = b.v.w.f_2.g(cursor, "note");
                int typeIndex = b.v.w.f_2.g(cursor, "type");
                int transactionDateIndex = b.v.w.f_2.g(cursor, "transaction_date");
                int creationDateIndex = b.v.w.f_2.g(cursor, "transaction_creation_date");
                LongSparseArray<ArrayList<Image>> imagesByTransaction = new LongSparseArray<>(10);

                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        long transactionId = cursor.getLong(idIndex);
                        // A repeated id keeps the list already stored, so each transaction appears
                        // once in the map and its images are queried once.
                        if (imagesByTransaction.get(transactionId) == null) {
                            imagesByTransaction.put(transactionId, new ArrayList<>());
                        }
                    }
                }

                // Rewinds to before the first row so the second moveToNext loop starts again from
                // row one.
                cursor.moveToPosition(-1);
                // Runs while the cursor is still open, inside the same c() and g() bracket as the
                // main query.
                this.owner.fillImageMap(imagesByTransaction);
                ArrayList<TransactionWithImages> list = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    Transaction transaction;
                    if (!cursor.isNull(idIndex) || !cursor.isNull(customerIdIndex) || !cursor.isNull(amountIndex) || !cursor.isNull(noteIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(transactionDateIndex) || !cursor.isNull(creationDateIndex)) {
                        transaction = new Transaction();
                        transaction.transactionRowId = cursor.getLong(idIndex);
                        transaction.customerId = cursor.getLong(customerIdIndex);
                        transaction.amount = cursor.getLong(amountIndex);
                        transaction.note = cursor.getString(noteIndex);
                        transaction.type = cursor.getString(typeIndex);
                        transaction.transactionDate = cursor.getLong(transactionDateIndex);
                        transaction.transactionCreationDate = cursor.getLong(creationDateIndex);
                    } else {
                        transaction = null;
                    }

                    ArrayList<Image> images;
                    // Rows with the same id receive the same list object, so a change to one row's
                    // images shows in the other.
                    if (!cursor.isNull(idIndex)) {
                        images = imagesByTransaction.get(cursor.getLong(idIndex));
                    } else {
                        images = null;
                    }

                    // images is never null: a NULL id, or an id without a map entry, gets a new
                    // empty list.
                    if (images == null) {
                        images = new ArrayList<>();
                    }

                    TransactionWithImages item = new TransactionWithImages();
                    item.transaction = transaction;
                    item.images = images;
                    list.add(item);
                }

                this.owner.database.l();
                result = list;
            } finally {
                cursor.close();
            }

            return result;
        } finally {
            this.owner.database.g();
        }
    }

    @Override
    public void finalize() {
        statement.q();
    }

}
