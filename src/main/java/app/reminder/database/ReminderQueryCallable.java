/*
 * Runs a reminder query against the DAO's database and turns each result row into a Reminder.
 * call() opens a cursor for the stored query, finds each column index once, and then copies every
 * row's columns into a new Reminder. The cursor is closed in a finally block even if reading
 * fails. finalize() calls q() on the query when the garbage collector reclaims this object.
 */
package app.reminder.database;

import android.database.Cursor;

import b.v.w.f_2;
import b.x.j;

import app.reminder.model.Reminder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReminderQueryCallable implements Callable<List<Reminder>> {
    public final j roomQuery;
    public final ReminderDaoImpl dao;

    public ReminderQueryCallable(ReminderDaoImpl dao, j roomQuery) {
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    @Override
    public void finalize() {
        roomQuery.q();
    }

    @Override
    public List<Reminder> call() {
        final List<Reminder> list;
        final Cursor _cursor = b.x.p.b_2.c(dao.__db, roomQuery, false, null);
        try {
            // Each column index is found once, before the row loop, and reused for every row.
            final int _cursorIndexOfId = f_2.g(_cursor, "id");
            final int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
            final int _cursorIndexOfReminderName = f_2.g(_cursor, "reminder_note");
            final int _cursorIndexOfDate = f_2.g(_cursor, "date");
            final int _cursorIndexOfTime = f_2.g(_cursor, "time");
            final int _cursorIndexOfRepeatUnit = f_2.g(_cursor, "repeat_unit");
            final int _cursorIndexOfRepeatValue = f_2.g(_cursor, "repeat_value");
            final int _cursorIndexOfSilenceStartTime = f_2.g(_cursor, "silence_start_time");
            final int _cursorIndexOfSilenceEndTime = f_2.g(_cursor, "silence_end_time");
            final int _cursorIndexOfEnabled = f_2.g(_cursor, "is_enabled");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // never null.
            list = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Reminder _item;
                _item = new Reminder();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.id = _tmpId;
                final Long _tmpUserId;
                // userId is a boxed Long, so isNull is checked first to keep a NULL column as null
                // instead of a number.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.userId = _tmpUserId;
                _item.reminderName = _cursor.getString(_cursorIndexOfReminderName);
                final long _tmpDate;
                // date, time and the two silence times are primitive longs, so no null check is
                // made for them.
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.date = _tmpDate;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.time = _tmpTime;
                _item.repeatUnit = _cursor.getString(_cursorIndexOfRepeatUnit);
                _item.repeatValue = _cursor.getString(_cursorIndexOfRepeatValue);
                final long _tmpSilenceStartTime;
                _tmpSilenceStartTime = _cursor.getLong(_cursorIndexOfSilenceStartTime);
                _item.silenceStartTime = _tmpSilenceStartTime;
                final long _tmpSilenceEndTime;
                _tmpSilenceEndTime = _cursor.getLong(_cursorIndexOfSilenceEndTime);
                _item.silenceEndTime = _tmpSilenceEndTime;
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Matches the 1 or 0 written by the DAO: any non-zero value reads as enabled, not
                // only 1.
                _tmpEnabled = _tmp != 0;
                _item.enabled = _tmpEnabled;
                list.add(_item);
            }
        } finally {
            // Closing in finally releases the cursor both on a normal return and when a column
            // read throws.
            _cursor.close();
        }
        return list;
    }

}
