/*
 * Maps Transaction objects to the `transaction` table and loads images for a set of transaction
 * ids. The constructor builds three adapters on the shared database, each pairing an SQL string
 * from b() with a d() that binds one Transaction's fields to its placeholders in column order.
 * fillImageMap takes a map from transaction id to a list, queries the `image` table for all its
 * keys, and appends one Image per matching row to the list for that row's transaction_id.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import app.model.Image;
import app.model.Transaction;
import androidx.collection.LongSparseArray;

public final class TransactionDaoImpl implements TransactionDao {
    /**
     * Shared with the callables in this package, which run their queries on it as owner.database.
     */
    public final b.x.h_2 database;

    public final b.x.c_2<Transaction> insertionAdapter;

    public final b.x.b_2<Transaction> updateAdapter;

    public final b.x.b_2<Transaction> deletionAdapter;

    public TransactionDaoImpl(b.x.h_2 database) {
        this.database = database;
        // Binds seven parameters in the column order of the INSERT below; note and type bind NULL
        // when null, and the other five use bindLong.
        this.insertionAdapter = new b.x.c_2(database) {
            @Override
            public void d(b.a0.a.f.f_2 statement, Object object) {
                Transaction value = (Transaction) object;
                statement.b.bindLong(1, value.transactionRowId);
                statement.b.bindLong(2, value.customerId);
                statement.b.bindLong(3, value.amount);
                if (value.note == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.note);
                }
                if (value.type == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, value.type);
                }
                statement.b.bindLong(6, value.transactionDate);
                statement.b.bindLong(7, value.transactionCreationDate);
            }

            @Override
            public String b() {
                // nullif(?, 0) binds a Transaction whose id is 0 as a NULL id; OR IGNORE skips a
                // row that breaks a constraint instead of failing.
                return "INSERT OR IGNORE INTO `transaction` (`id`,`customer_id`,`amount`,`note`,`type`,`transaction_date`,`transaction_creation_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new b.x.b_2(database) {
            @Override
            public void d(b.a0.a.f.f_2 statement, Object object) {
                Transaction value = (Transaction) object;
                statement.b.bindLong(1, value.transactionRowId);
            }

            @Override
            public String b() {
                return "DELETE FROM `transaction` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new b.x.b_2(database) {
            @Override
            public void d(b.a0.a.f.f_2 statement, Object object) {
                Transaction value = (Transaction) object;
                statement.b.bindLong(1, value.transactionRowId);
                statement.b.bindLong(2, value.customerId);
                statement.b.bindLong(3, value.amount);
                if (value.note == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.note);
                }
                if (value.type == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, value.type);
                }
                statement.b.bindLong(6, value.transactionDate);
                statement.b.bindLong(7, value.transactionCreationDate);
                // Parameter 8 feeds the WHERE clause; binding the same id as parameter 1 rewrites
                // every column while the row's id stays unchanged.
                statement.b.bindLong(8, value.transactionRowId);
            }

            @Override
            public String b() {
                // OR ABORT makes a constraint violation fail the statement, unlike the insert,
                // which skips the row.
                return "UPDATE OR ABORT `transaction` SET `id` = ?,`customer_id` = ?,`amount` = ?,`note` = ?,`type` = ?,`transaction_date` = ?,`transaction_creation_date` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Adds to the lists already stored in argsMap and never replaces them, so callers holding
     * those list objects see the images. An empty map returns at once.
     */
    public final void fillImageMap(LongSparseArray<ArrayList<Image>> argsMap) {
        if (argsMap.isEmpty()) {
            return;
        }
        if (argsMap.size() > 999) {
            // Process the keys in chunks of at most 999
            LongSparseArray<ArrayList<Image>> tmpMap = new LongSparseArray<>(999);
            // Example: 2,500 keys are copied in key order into chunks of 999, 999 and 502; each
            // full chunk goes to a recursive call as soon as it fills, and every recursive call
            // takes the query branch because its size is at most 999.
            int frags = argsMap.size();
            int i = 0;
            int tmpIndex = 0;
            loop0: while (true) {
                while (true) {
                    if (i < frags) {
                        tmpMap.put(argsMap.keyAt(i), argsMap.valueAt(i));
                        i++;
                        tmpIndex++;
                        if (tmpIndex == 999) {
                            fillImageMap(tmpMap);
                            // A fresh map keeps earlier keys out of the next chunk, so no key is
                            // queried twice.
                            tmpMap = new LongSparseArray<>(999);
                            tmpIndex = 0;
                            break;
                        }
                    } else {
                        break loop0;
                    }
                }
            }
            // Sends the last partial chunk; with an exact multiple of 999 keys, tmpIndex is 0 here
            // and no empty query runs.
            if (tmpIndex > 0) {
                fillImageMap(tmpMap);
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT `id`,`transaction_id`,`image_name`,`image_url`,`public_id` FROM `image` WHERE `transaction_id` IN (");
            int mapSize = argsMap.size();
            b.x.p.c_2.a(stringBuilder, mapSize);
            stringBuilder.append(")");
            // Created with one argument slot per key; keys are then bound from index 1 in argsMap
            // key order.
            b.x.j statement = b.x.j.i(stringBuilder.toString(), 0 + mapSize);
            int argIndex = 1;
            for (int i = 0; i < argsMap.size(); i++) {
                statement.j(argIndex, argsMap.keyAt(i));
                argIndex++;
            }
            Cursor cursor = b.x.p.b_2.c(this.database, statement, false, null);
            try {
                int itemKeyIndex = b.v.w.f_2.f(cursor, "transaction_id");
                // Without a transaction_id column no row can be matched to a list, so the lists
                // stay as they were; the finally block still closes the cursor.
                if (itemKeyIndex == -1) {
                    return;
                }
                int cursorIndexOfId = b.v.w.f_2.f(cursor, "id");
                int cursorIndexOftransaction_id = b.v.w.f_2.f(cursor, "transaction_id");
                int cursorIndexOfimage_name = b.v.w.f_2.f(cursor, "image_name");
                int cursorIndexOfImageUrl = b.v.w.f_2.f(cursor, "image_url");
                int cursorIndexOfPublicId = b.v.w.f_2.f(cursor, "public_id");
                while (cursor.moveToNext()) {
                    // Rows whose transaction_id is NULL or not a key in argsMap are skipped, never
                    // adding entries.
                    if (!cursor.isNull(itemKeyIndex)) {
                        long key = cursor.getLong(itemKeyIndex);
                        ArrayList<Image> arrayList = argsMap.get(key);
                        if (arrayList != null) {
                            Image _item = new Image();
                            // Each field is copied only when its column was found; a missing
                            // column leaves that Image field at its default.
                            if (cursorIndexOfId != -1) {
                                _item.imageRowId = cursor.getLong(cursorIndexOfId);
                            }
                            if (cursorIndexOftransaction_id != -1) {
                                _item.transactionId = cursor.getLong(cursorIndexOftransaction_id);
                            }
                            if (cursorIndexOfimage_name != -1) {
                                _item.imageName = cursor.getString(cursorIndexOfimage_name);
                            }
                            if (cursorIndexOfImageUrl != -1) {
                                _item.imageUrl = cursor.getString(cursorIndexOfImageUrl);
                            }
                            if (cursorIndexOfPublicId != -1) {
                                _item.publicId = cursor.getString(cursorIndexOfPublicId);
                            }
                            arrayList.add(_item);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

}
