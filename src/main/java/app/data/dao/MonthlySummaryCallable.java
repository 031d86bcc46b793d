/*
 * Runs one prepared query and converts every row into a DailyTotal, collecting them in cursor
 * order and returning the list. Each row's month column is read with getInt and both totals with
 * getLong; column indexes are found by name once, before the loop, and the cursor is closed in a
 * finally block even when a read throws.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.DailyTotal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Turns each row into a DailyTotal (its day holds the month). The query must name its columns month, totalIncome and
 * totalExpense exactly.
 */
public class MonthlySummaryCallable implements Callable {
    public final TransactionDaoImpl dao;
    public final b.x.j statement;

    public MonthlySummaryCallable(TransactionDaoImpl dao, b.x.j statement) {
        super();
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Cursor _cursor = b.x.p.b_2.c(dao.database, statement, false, null);
        try {
            final int _cursorIndexOfMonth = b.v.w.f_2.g(_cursor, "month");
            final int _cursorIndexOfTotalIncome = b.v.w.f_2.g(_cursor, "totalIncome");
            final int _cursorIndexOfTotalExpense = b.v.w.f_2.g(_cursor, "totalExpense");
            // Sized from getCount, so a query with no rows returns an empty list rather than null.
            final ArrayList<DailyTotal> _result = new ArrayList<DailyTotal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DailyTotal _item;
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                final long _tmpIncome;
                _tmpIncome = _cursor.getLong(_cursorIndexOfTotalIncome);
                final long _tmpExpense;
                _tmpExpense = _cursor.getLong(_cursorIndexOfTotalExpense);
                _item = new DailyTotal();
                _item.day=_tmpMonth;
                _item.totalIncome = _tmpIncome;
                _item.totalExpense = _tmpExpense;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Invoked only by the garbage collector, so statement.q() runs at an unpredictable time
        // after this object becomes unreachable.
        statement.q();
    }
}
