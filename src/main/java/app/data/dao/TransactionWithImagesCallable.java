/*
 * Loads transactions together with their images in two passes over one cursor and returns a list
 * of TransactionDetail, one per row. The first pass collects each non-null transaction id into a
 * map of empty image lists, TransactionDaoImpl.loadImages then fills those lists with a query on
 * the image table, and the second pass builds each Transaction and attaches its list. All of this
 * runs between dao.database.c() and dao.database.g(), with dao.database.l() reached only after the
 * result list is complete.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.Image;
import app.category.model.Transaction;
import app.category.model.TransactionDetail;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.LongSparseArray;

public class TransactionWithImagesCallable implements Callable {
    public final TransactionDaoImpl dao;
    public final b.x.j statement;

    public TransactionWithImagesCallable(TransactionDaoImpl daoImpl, b.x.j statement) {
        super();
        dao = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // Paired with g() in the outer finally, which runs on every exit, including when opening
        // the cursor or reading a row throws.
        dao.database.c();
        try {
            final Cursor _cursor = b.x.p.b_2.c(dao.database, statement, true, null);
            try {
                final int _cursorIndexOfId = b.v.w.f_2.g(_cursor, "id");
                final int _cursorIndexOfUserId = b.v.w.f_2.g(_cursor, "user_id");
                final int _cursorIndexOfTransactionType = b.v.w.f_2.g(_cursor, "transaction_type");
                final int _cursorIndexOfTransactionCategory = b.v.w.f_2.g(_cursor, "transaction_category");
                final int _cursorIndexOfTransactionMoneyAccount = b.v.w.f_2.g(_cursor, "transaction_money_account");
                final int _cursorIndexOfIncomeAmount = b.v.w.f_2.g(_cursor, "income_amount");
                final int _cursorIndexOfExpenseAmount = b.v.w.f_2.g(_cursor, "expense_amount");
                final int _cursorIndexOfNote = b.v.w.f_2.g(_cursor, "note");
                final int _cursorIndexOfTransactionDay = b.v.w.f_2.g(_cursor, "transaction_day");
                final int _cursorIndexOfTransactionMonth = b.v.w.f_2.g(_cursor, "transaction_month");
                final int _cursorIndexOfTransactionYear = b.v.w.f_2.g(_cursor, "transaction_year");
                final int _cursorIndexOfTransactionCreationDate = b.v.w.f_2.g(_cursor, "transaction_creation_date");
                // Keys are transaction ids; 10 is only the starting capacity and the array grows
                // as needed.
                final LongSparseArray<ArrayList<Image>> _collectionImage = new LongSparseArray<ArrayList<Image>>(10);
                while (_cursor.moveToNext()) {
                    // A row with a NULL id gets no map entry, so it can never receive images.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey;
                        _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        ArrayList<Image> _tmpImageCollection = _collectionImage.get(_tmpKey);
                        // Creating the list only when absent means rows with the same id share one
                        // list, which loadImages fills once.
                        if (_tmpImageCollection == null) {
                            _tmpImageCollection = new ArrayList<Image>();
                            _collectionImage.put(_tmpKey, _tmpImageCollection);
                        }
                    }
                }
                // Rewinds to before the first row; without it the second loop would start past the
                // end and return an empty list.
                _cursor.moveToPosition(-1);
                // Must run before the second pass, because that pass copies references to these
                // lists into the results.
                dao.loadImages(_collectionImage);
                final ArrayList<TransactionDetail> _result = new ArrayList<TransactionDetail>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TransactionDetail _item;
                    final Transaction _tmpTransaction;
                    // The Transaction stays null only when all twelve columns are NULL in this
                    // row; one non-null column is enough to build it. Example: a row where every
                    // column is NULL gives a TransactionDetail whose transaction is null and whose
                    // images list is empty.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfTransactionCategory) && _cursor.isNull(_cursorIndexOfTransactionMoneyAccount) && _cursor.isNull(_cursorIndexOfIncomeAmount) && _cursor.isNull(_cursorIndexOfExpenseAmount) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfTransactionDay) && _cursor.isNull(_cursorIndexOfTransactionMonth) && _cursor.isNull(_cursorIndexOfTransactionYear) && _cursor.isNull(_cursorIndexOfTransactionCreationDate))) {
                        final Long _tmpUserId;
                        // user_id is the only column checked for NULL before reading, so a missing
                        // user stays a null Long instead of a number.
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpTransactionCategory;
                        _tmpTransactionCategory = _cursor.getString(_cursorIndexOfTransactionCategory);
                        final String _tmpTransactionMoneyAccount;
                        _tmpTransactionMoneyAccount = _cursor.getString(_cursorIndexOfTransactionMoneyAccount);
                        final long _tmpIncomeAmount;
                        _tmpIncomeAmount = _cursor.getLong(_cursorIndexOfIncomeAmount);
                        final long _tmpExpenseAmount;
                        _tmpExpenseAmount = _cursor.getLong(_cursorIndexOfExpenseAmount);
                        final String _tmpNote;
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        final int _tmpTransactionDay;
                        _tmpTransactionDay = _cursor.getInt(_cursorIndexOfTransactionDay);
                        final int _tmpTransactionMonth;
                        _tmpTransactionMonth = _cursor.getInt(_cursorIndexOfTransactionMonth);
                        final int _tmpTransactionYear;
                        _tmpTransactionYear = _cursor.getInt(_cursorIndexOfTransactionYear);
                        final long _tmpTransactionCreationDate;
                        _tmpTransactionCreationDate = _cursor.getLong(_cursorIndexOfTransactionCreationDate);
                        // The constructor takes every column except id, so id is assigned right
                        // after from the same row.
                        _tmpTransaction = new Transaction(_tmpUserId, _tmpTransactionType, _tmpTransactionCategory, _tmpTransactionMoneyAccount, _tmpIncomeAmount, _tmpExpenseAmount, _tmpNote, _tmpTransactionDay, _tmpTransactionMonth, _tmpTransactionYear, _tmpTransactionCreationDate);
                        _tmpTransaction.id = _cursor.getLong(_cursorIndexOfId);
                    } else {
                        _tmpTransaction = null;
                    }
                    final ArrayList<Image> _tmpImageCollection_1;
                    // Looks the list up again by id; since the first pass made an entry for every
                    // non-null id, a hit here is the list loadImages filled.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_1;
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpImageCollection_1 = _collectionImage.get(_tmpKey_1);
                    } else {
                        _tmpImageCollection_1 = null;
                    }
                    ArrayList<Image> _collection_1 = _tmpImageCollection_1;
                    // Keeps images from ever being null: a row with a NULL id, or with no map
                    // entry, gets a fresh empty list.
                    if (_collection_1 == null) {
                        _collection_1 = new ArrayList<Image>();
                    }
                    _item = new TransactionDetail();
                    _item.transaction = _tmpTransaction;
                    _item.images = _collection_1;
                    _result.add(_item);
                }
                // Reached only after every row has been mapped; an exception earlier skips it but
                // still runs both finally blocks.
                dao.database.l();
                return _result;
            } finally {
                // This inner finally closes the cursor before the outer finally calls g().
                _cursor.close();
            }
        } finally {
            dao.database.g();
        }
    }

    @Override
    public void finalize() {
        // Driven by garbage collection, so statement.q() runs whenever this callable is reclaimed,
        // not after call returns.
        statement.q();
    }
}
