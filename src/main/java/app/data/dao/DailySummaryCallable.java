/*
 * Runs one prepared query against the DAO's database and copies every result row into a list of
 * MonthlyReport, one object per row, in the order the cursor returns them. Column positions are
 * looked up once by name before the loop, rows are then read by position, and the cursor is closed
 * on every exit path.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.MonthlyReport;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Turns each row into a MonthlyReport (one day's totals). The query must name its columns day, totalIncome and
 * totalExpense exactly.
 */
public class DailySummaryCallable implements Callable {
    /**
     * Only its database field is read, as the first argument when the cursor is opened.
     */
    public final TransactionDaoImpl dao;
    public final b.x.j statement;

    public DailySummaryCallable(TransactionDaoImpl dao, b.x.j statement) {
        super();
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor _cursor = b.x.p.b_2.c(dao.database, statement, false, null);
        try {
            final int _cursorIndexOfDay = b.v.w.f_2.g(_cursor, "day");
            final int _cursorIndexOfTotalIncome = b.v.w.f_2.g(_cursor, "totalIncome");
            final int _cursorIndexOfTotalExpense = b.v.w.f_2.g(_cursor, "totalExpense");
            // Sizing the list from the row count avoids regrowth; a query with no rows yields an
            // empty list, not null.
            final ArrayList<MonthlyReport> _result = new ArrayList<MonthlyReport>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MonthlyReport _item;
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                final long _tmpIncome;
                _tmpIncome = _cursor.getLong(_cursorIndexOfTotalIncome);
                final long _tmpExpense;
                _tmpExpense = _cursor.getLong(_cursorIndexOfTotalExpense);
                _item = new MonthlyReport();
                _item.day=_tmpDay;
                _item.totalIncome = _tmpIncome;
                _item.totalExpense = _tmpExpense;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after a normal return and after a failed row read alike, so the cursor is not
            // left open.
            _cursor.close();
        }
    }


    @Override
    public void finalize() {
        // Tied to garbage collection of this callable, so statement.q() runs at some unpredictable
        // point after the last call, not when call returns.
        statement.q();
    }
}
