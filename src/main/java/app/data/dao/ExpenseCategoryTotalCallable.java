/*
 * Runs one prepared query and turns each row into a CategoryExpenseReport holding a category
 * string and its expense total, returning them as a list in cursor order. The query's columns must
 * be named expenseCategory and totalExpense, because their indexes are looked up by those names
 * once before the row loop; the cursor is closed in a finally block whatever happens.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.CategoryExpenseReport;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ExpenseCategoryTotalCallable implements Callable {
    public final TransactionDaoImpl dao;
    public final b.x.j statement;

    public ExpenseCategoryTotalCallable(TransactionDaoImpl dao, b.x.j statement) {
        super();
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor _cursor = b.x.p.b_2.c(dao.database, statement, false, null);
        try {
            final int _cursorIndexOfExpenseCategory = b.v.w.f_2.g(_cursor, "expenseCategory");
            final int _cursorIndexOfTotalExpense = b.v.w.f_2.g(_cursor, "totalExpense");
            final ArrayList<CategoryExpenseReport> _result = new ArrayList<CategoryExpenseReport>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryExpenseReport _item;
                final String _tmpExpenseCategory;
                _tmpExpenseCategory = _cursor.getString(_cursorIndexOfExpenseCategory);
                final long _tmpTotalExpense;
                _tmpTotalExpense = _cursor.getLong(_cursorIndexOfTotalExpense);
                _item = new CategoryExpenseReport();
                _item.expenseCategory=_tmpExpenseCategory;
                _item.totalExpense = _tmpTotalExpense;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }


    @Override
    public void finalize() {
        // Called only by the garbage collector, so the statement's q() call happens whenever this
        // object is reclaimed.
        statement.q();
    }
}
