/*
 * Executes one prepared query and builds a list of CategoryIncomeReport, one per row in cursor
 * order, each holding an income category string and its total income as a long. Column indexes for
 * incomeCategory and totalIncome are resolved by name once before the loop, so the query must
 * alias its columns with exactly those names.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.CategoryIncomeReport;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class IncomeCategoryTotalCallable implements Callable {
    public final TransactionDaoImpl dao;
    public final b.x.j statement;

    public IncomeCategoryTotalCallable(TransactionDaoImpl dao, b.x.j statement) {
        super();
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor _cursor = b.x.p.b_2.c(dao.database, statement, false, null);
        try {
            final int _cursorIndexOfIncomeCategory = b.v.w.f_2.g(_cursor, "incomeCategory");
            final int _cursorIndexOfTotalIncome = b.v.w.f_2.g(_cursor, "totalIncome");
            final ArrayList<CategoryIncomeReport> _result = new ArrayList<CategoryIncomeReport>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryIncomeReport _item;
                final String _tmpIncomeCategory;
                _tmpIncomeCategory = _cursor.getString(_cursorIndexOfIncomeCategory);
                final long _tmpTotalIncome;
                _tmpTotalIncome = _cursor.getLong(_cursorIndexOfTotalIncome);
                _item = new CategoryIncomeReport();
                _item.incomeCategory=_tmpIncomeCategory;
                _item.totalIncome = _tmpTotalIncome;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Reached on normal return and on exceptions alike, so the cursor is closed either
            // way.
            _cursor.close();
        }
    }


    @Override
    public void finalize() {
        // Only the garbage collector triggers this, so statement.q() runs at no fixed time.
        statement.q();
    }

}
