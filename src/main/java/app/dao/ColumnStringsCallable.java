/*
 * Executes the wrapped statement on the owner's __db and collects column 0 of each row, in cursor
 * order, as a list of strings. The cursor is always closed before the method leaves. statement.q()
 * runs only from finalize, not after each call.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ColumnStringsCallable implements Callable<List<String>> {

    public final ImageDaoImpl owner;
    public final b.x.j statement;

    public ColumnStringsCallable(ImageDaoImpl owner, b.x.j _statement) {
        this.owner = owner;
        this.statement = _statement;
    }

    @Override
    public List<String> call() {
        Cursor cursor = b.x.p.b_2.c(this.owner.__db, this.statement, false, null);

        try {
            // Presized to the cursor's row count; zero rows return an empty list.
            ArrayList<String> values = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                values.add(value);
            }

            return values;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.q();
    }

}
