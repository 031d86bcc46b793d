/*
 * Maps Note and NoteItem objects to the note and note_item tables. The constructor builds objects
 * on one shared database handle: each one's b() returns an SQL statement, and the row-writing ones
 * use d() to bind a value's fields to the parameters in column order. loadItemsByNoteIds then
 * reads item rows back for a batch of note ids. It adds each row to the list the caller has
 * already placed under its note id, and splits batches larger than 999 keys into recursive calls.
 */
package app.notes.db;

import android.database.Cursor;

import app.note.model.Note;
import app.note.model.NoteItem;

import b.a0.a.f.f_2;
import b.x.b_2;
import b.x.c_2;
import b.x.h_2;
import b.x.j;
import b.x.m;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.collection.LongSparseArray;

public final class NoteDaoImpl implements NoteDao {
    /**
     * Database handle given to every statement object built in the constructor; loadItemsByNoteIds
     * queries through it, and NoteWithItemsCallable reads it directly.
     */
    public final h_2 roomDatabase;

    /**
     * Inserts a Note with INSERT OR IGNORE, so a row that conflicts with an existing key or unique
     * value in note is skipped instead of failing the statement.
     */
    public final c_2<Note> __insertionAdapterOfNote;

    public final c_2<NoteItem> __insertionAdapterOfNoteItem;

    /**
     * Same nine columns and binding order as the note insert, but INSERT OR REPLACE deletes any
     * conflicting row and writes this one in its place.
     */
    public final c_2<Note> __replacementAdapterOfNote;

    /**
     * Item counterpart of the replacing note insert: a conflicting note_item row is removed and
     * this item written instead.
     */
    public final c_2<NoteItem> __replacementAdapterOfNoteItem;

    /**
     * Deletes by id alone; no other field of the Note is bound, so only value.id has to be
     * correct.
     */
    public final b_2<Note> __deletionAdapterOfNote;

    /**
     * Rewrites every column of the row whose id equals the Note's own id.
     */
    public final b_2<Note> __updateAdapterOfNote;

    /**
     * Removes every item row belonging to one note; its single parameter is the note id.
     */
    public final m __preparedStmtOfDeleteItemsByNoteId;

    /**
     * Deletes every row of note, since the statement has no WHERE clause.
     */
    public final m __preparedStmtOfDeleteAllNotes;

    /**
     * Deletes every row of note_item, whatever note it belongs to.
     */
    public final m __preparedStmtOfDeleteAllNoteItems;

    public NoteDaoImpl(final h_2 __db) {
        this.roomDatabase = __db;
        this.__insertionAdapterOfNote = new c_2<Note>(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a Note whose id is still 0 is
                // written without a concrete id value, while any other id is stored as given.
                return "INSERT OR IGNORE INTO `note` (`id`,`user_id`,`title`,`note_type`,`details`,`has_reminder`,`date`,`time`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final Note value) {
                // Parameter indexes follow the column list: 1 id, 2 user_id, 3 title, 4 note_type,
                // 5 details, 6 has_reminder, 7 date, 8 time, 9 created_at.
                statement.b.bindLong(1, value.id);
                // Each reference field gets bindNull when null, so a null userId, title, noteType
                // or details is stored as SQL NULL rather than failing the bind.
                if (value.userId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindLong(2, value.userId);
                }
                if (value.title == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.title);
                }
                if (value.noteType == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.noteType);
                }
                if (value.details == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, value.details);
                }
                // The boolean is stored as an integer: true binds 1 and false binds 0.
                final int _tmp = value.hasReminder ? 1 : 0;
                statement.b.bindLong(6, _tmp);
                // date, time and createdAt are bound directly with no null branch.
                statement.b.bindLong(7, value.date);
                statement.b.bindLong(8, value.time);
                statement.b.bindLong(9, value.createdAt);
            }
        };
        this.__insertionAdapterOfNoteItem = new c_2<NoteItem>(__db) {
            @Override
            public String b() {
                // Same nullif rule for items: a NoteItem id of 0 is written as NULL.
                return "INSERT OR IGNORE INTO `note_item` (`id`,`note_id`,`item_details`,`is_done`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final NoteItem value) {
                statement.b.bindLong(1, value.id);
                // noteId is bound with no null branch; it links the item row to its note row.
                statement.b.bindLong(2, value.noteId);
                if (value.itemDetails == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.itemDetails);
                }
                final int _tmp = value.isDone ? 1 : 0;
                statement.b.bindLong(4, _tmp);
            }
        };
        this.__replacementAdapterOfNote = new c_2<Note>(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `note` (`id`,`user_id`,`title`,`note_type`,`details`,`has_reminder`,`date`,`time`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final Note value) {
                statement.b.bindLong(1, value.id);
                if (value.userId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindLong(2, value.userId);
                }
                if (value.title == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.title);
                }
                if (value.noteType == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.noteType);
                }
                if (value.details == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, value.details);
                }
                final int _tmp = value.hasReminder ? 1 : 0;
                statement.b.bindLong(6, _tmp);
                statement.b.bindLong(7, value.date);
                statement.b.bindLong(8, value.time);
                statement.b.bindLong(9, value.createdAt);
            }
        };
        this.__replacementAdapterOfNoteItem = new c_2<NoteItem>(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `note_item` (`id`,`note_id`,`item_details`,`is_done`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final NoteItem value) {
                statement.b.bindLong(1, value.id);
                statement.b.bindLong(2, value.noteId);
                if (value.itemDetails == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.itemDetails);
                }
                final int _tmp = value.isDone ? 1 : 0;
                statement.b.bindLong(4, _tmp);
            }
        };
        this.__deletionAdapterOfNote = new b_2<Note>(__db) {
            @Override
            public String b() {
                return "DELETE FROM `note` WHERE `id` = ?";
            }

            @Override
            public void d(final f_2 statement, final Note value) {
                statement.b.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfNote = new b_2<Note>(__db) {
            @Override
            public String b() {
                // The id is bound twice, as parameter 1 for the SET list and parameter 10 for the
                // WHERE clause, both from value.id, so the row keeps its id; OR ABORT makes a
                // constraint conflict fail this statement.
                return "UPDATE OR ABORT `note` SET `id` = ?,`user_id` = ?,`title` = ?,`note_type` = ?,`details` = ?,`has_reminder` = ?,`date` = ?,`time` = ?,`created_at` = ? WHERE `id` = ?";
            }

            @Override
            public void d(final f_2 statement, final Note value) {
                statement.b.bindLong(1, value.id);
                if (value.userId == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindLong(2, value.userId);
                }
                if (value.title == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, value.title);
                }
                if (value.noteType == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, value.noteType);
                }
                if (value.details == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, value.details);
                }
                final int _tmp = value.hasReminder ? 1 : 0;
                statement.b.bindLong(6, _tmp);
                statement.b.bindLong(7, value.date);
                statement.b.bindLong(8, value.time);
                statement.b.bindLong(9, value.createdAt);
                // Parameter 10 must stay last to match the WHERE placeholder, which follows the
                // nine SET placeholders.
                statement.b.bindLong(10, value.id);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteItemsByNoteId = new m(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM note_item WHERE note_id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAllNotes = new m(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM note";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllNoteItems = new m(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM note_item";
                return _query;
            }
        };
    }

    /**
     * Fills the lists already stored in _map: for each note_item row whose note_id is a key of
     * _map, a NoteItem is built and appended to that key's list. Keys with no matching rows keep
     * their lists unchanged, and no keys are added or removed. An empty map returns at once
     * without running any query.
     */
    public final void loadItemsByNoteIds(final LongSparseArray<ArrayList<NoteItem>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Query in chunks of at most 999 keys.
        if (_map.size() > 999) {
            // Each sub-map holds the same ArrayList objects as _map, so items loaded through the
            // recursive call land in the caller's lists. Example: 2500 keys run as three calls of
            // 999, 999 and 502 keys.
            LongSparseArray<ArrayList<NoteItem>> _tmpInnerMap = new LongSparseArray<ArrayList<NoteItem>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When a chunk reaches 999 keys it is loaded, then a fresh sub-map starts and the
                // counter resets to 0.
                if (_tmpIndex == 999) {
                    loadItemsByNoteIds(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<NoteItem>>(999);
                    _tmpIndex = 0;
                }
            }
            // Loads the last partial chunk; with an exact multiple of 999 keys _tmpIndex is 0 here
            // and no empty chunk is queried.
            if (_tmpIndex > 0) {
                loadItemsByNoteIds(_tmpInnerMap);
            }
            // Returning here keeps the oversized map from also running the single-query path
            // below.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`note_id`,`item_details`,`is_done` FROM `note_item` WHERE `note_id` IN (");
        // The statement takes one argument per key: for 3 keys _argCount is 3 and the keys are
        // bound at indexes 1, 2 and 3 in the order keyAt returns them.
        final int _inputSize = _map.size();
        b.x.p.c_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final j _stmt = j.i(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.j(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = b.x.p.b_2.c(roomDatabase, _stmt, false, null);
        // The try makes the cursor close on every exit, including the early return below and any
        // exception while reading rows.
        try {
            final int _itemKeyIndex = b.v.w.f_2.f(_cursor, "note_id");
            // A lookup result of -1 is treated as the column being absent; the method then returns
            // with every list untouched.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = b.v.w.f_2.f(_cursor, "id");
            final int _cursorIndexOfNoteId = b.v.w.f_2.f(_cursor, "note_id");
            final int _cursorIndexOfItemDetails = b.v.w.f_2.f(_cursor, "item_details");
            final int _cursorIndexOfIsDone = b.v.w.f_2.f(_cursor, "is_done");
            while (_cursor.moveToNext()) {
                // Rows with a NULL note_id cannot match any key and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<NoteItem> _tmpRelation = _map.get(_tmpKey);
                // A row whose note_id is not a key in _map is ignored, so only the requested notes
                // receive items.
                if (_tmpRelation != null) {
                    final String _tmpItemDetails;
                    // Each column is read only if its lookup found it: a missing item_details
                    // gives null, a missing is_done gives false, and id and noteId keep whatever
                    // the NoteItem constructor set.
                    if (_cursorIndexOfItemDetails == -1) {
                        _tmpItemDetails = null;
                    } else {
                        _tmpItemDetails = _cursor.getString(_cursorIndexOfItemDetails);
                    }
                    final boolean _tmpIsDone;
                    final int _tmp;
                    if (_cursorIndexOfIsDone == -1) {
                        _tmp = 0;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                    }
                    // Any non-zero stored value reads as done, which matches the 1 or 0 bound on
                    // insert.
                    _tmpIsDone = _tmp != 0;
                    final NoteItem _item_1 = new NoteItem(_tmpItemDetails,_tmpIsDone);
                    if (_cursorIndexOfId != -1) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_1.id = _tmpId;
                    }
                    if (_cursorIndexOfNoteId != -1) {
                        final long _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                        _item_1.noteId = _tmpNoteId;
                    }
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
