/*
 * Turns the rows of a transaction query into TransactionDetail objects, each holding a Transaction
 * and its image list, with the same body as TransactionListBackupCallable. call() walks the cursor
 * twice. The first walk fills a LongSparseArray with one empty list per distinct non-null id and
 * passes the map to the DAO's loadImages. The second walk builds the details and picks each row's
 * list out of that map. The whole read is framed by c() and g() on the DAO's database field.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.Image;
import app.category.model.Transaction;
import app.category.model.TransactionDetail;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.LongSparseArray;

public class TransactionListCallable implements Callable {
    /**
     * DAO that supplies the database field used around the read and the loadImages step.
     */
    public final TransactionDaoImpl database;
    public final b.x.j query;

    public TransactionListCallable(TransactionDaoImpl transactionDaoImpl, b.x.j query) {
        this.database = transactionDaoImpl;
        this.query = query;
    }

    // Releases the bound query once this callable is collected.
    @Override
    public void finalize() {
        this.query.q();
    }

    @Override
    public Object call() {
        // Matched by g() in the outer finally, which runs on success and on any exception; l()
        // runs only when both passes complete.
        this.database.database.c();
        ArrayList<TransactionDetail> result;
        try {
            Cursor cursor = b.x.p.b_2.c(this.database.database, this.query, true, null);
            try {
                // Indexes are resolved by column name once, before either pass.
                int idIndex = b.v.w.f_2.g(cursor, "id");
                int userIdIndex = b.v.w.f_2.g(cursor, "user_id");
                int typeIndex = b.v.w.f_2.g(cursor, "transaction_type");
                int categoryIndex = b.v.w.f_2.g(cursor, "transaction_category");
                int moneyAccountIndex = b.v.w.f_2.g(cursor, "transaction_money_account");
                int incomeIndex = b.v.w.f_2.g(cursor, "income_amount");
                int expenseIndex = b.v.w.f_2.g(cursor, "expense_amount");
                int noteIndex = b.v.w.f_2.g(cursor, "note");
                int dayIndex = b.v.w.f_2.g(cursor, "transaction_day");
                int monthIndex = b.v.w.f_2.g(cursor, "transaction_month");
                int yearIndex = b.v.w.f_2.g(cursor, "transaction_year");
                int creationDateIndex = b.v.w.f_2.g(cursor, "transaction_creation_date");
                // One image list per transaction id, filled in a single pass before the rows are built.
                LongSparseArray<ArrayList<Image>> imagesById = new LongSparseArray<>(10);
                // A repeated id keeps its first list, so every row with that id later receives the
                // same list object; null ids are ignored.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        long id = cursor.getLong(idIndex);
                        if (imagesById.get(id) == null) {
                            imagesById.put(id, new ArrayList<>());
                        }
                    }
                }
                // Moves back before row 0 so the building loop starts from the first row again;
                // otherwise it would see an exhausted cursor.
                cursor.moveToPosition(-1);
                // The same map is read back in the second pass, so whatever loadImages places in
                // these lists is what each detail receives.
                this.database.loadImages(imagesById);
                // Capacity equals the number of rows, one detail per row.
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Transaction transaction;
                    // The transaction is null only if every one of the twelve columns is null; the
                    // detail is still added with an empty or loaded image list.
                    if (cursor.isNull(idIndex) && cursor.isNull(userIdIndex) && cursor.isNull(typeIndex)
                            && cursor.isNull(categoryIndex) && cursor.isNull(moneyAccountIndex)
                            && cursor.isNull(incomeIndex) && cursor.isNull(expenseIndex) && cursor.isNull(noteIndex)
                            && cursor.isNull(dayIndex) && cursor.isNull(monthIndex)
                            && (cursor.isNull(yearIndex) && cursor.isNull(creationDateIndex))) {
                        transaction = null;
                    } else {
                        // The user id is the only column mapped to a nullable value.
                        Long userId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                        String type = cursor.getString(typeIndex);
                        String category = cursor.getString(categoryIndex);
                        String moneyAccount = cursor.getString(moneyAccountIndex);
                        long incomeAmount = cursor.getLong(incomeIndex);
                        long expenseAmount = cursor.getLong(expenseIndex);
                        String note = cursor.getString(noteIndex);
                        int day = cursor.getInt(dayIndex);
                        int month = cursor.getInt(monthIndex);
                        int year = cursor.getInt(yearIndex);
                        long creationDate = cursor.getLong(creationDateIndex);
                        transaction = new Transaction(userId, type, category, moneyAccount, incomeAmount,
                                expenseAmount, note, day, month, year, creationDate);
                        // Assigned separately because the Transaction constructor call does not
                        // carry the id.
                        transaction.id = cursor.getLong(idIndex);
                    }
                    ArrayList<Image> images;
                    // A null id or a missing map entry falls back to a new empty list, so images
                    // is never null.
                    if (!cursor.isNull(idIndex)) {
                        images = imagesById.get(cursor.getLong(idIndex));
                    } else {
                        images = null;
                    }
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    TransactionDetail detail = new TransactionDetail();
                    detail.transaction = transaction;
                    detail.images = images;
                    result.add(detail);
                }
                this.database.database.l();
            } finally {
                // Closed before the outer finally calls g().
                cursor.close();
            }
        } finally {
            this.database.database.g();
        }
        return result;
    }
}
