/*
 * Builds a list of NoteWithItemList pairs from a prepared note query in two passes over one
 * cursor. The first pass gathers each distinct non-null note id into a LongSparseArray that maps
 * it to an empty list. The dao's loadItemsByNoteIds then fills those lists from note_item. The
 * second pass, after a rewind, builds a Note per row and pairs it with its id's list. Calls on the
 * dao's database handle bracket the work: c() before the query runs, l() only once every row is
 * built, and g() on every exit.
 */
package app.notes.db;

import android.database.Cursor;

import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.model.NoteWithItemList;

import b.v.w.f_2;
import b.x.j;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.LongSparseArray;

public class NoteWithItemsCallable implements Callable {
    public final NoteDaoImpl dao;
    /**
     * Statement run by call(); its rows are read by the nine note column names looked up there.
     */
    public final j query;

    public NoteWithItemsCallable(NoteDaoImpl dao, j query){
        this.dao =dao;
        this.query=query;
    }


    @Override
    public Object call() {
        final ArrayList<NoteWithItemList> _result;
        this.dao.roomDatabase.c();
        try {
            final Cursor _cursor = b.x.p.b_2.c(this.dao.roomDatabase, this.query, true, null);

            try {
                int _cursorIndexOfId = f_2.g(_cursor, "id");
                int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
                int _cursorIndexOfTitle = f_2.g(_cursor, "title");
                int _cursorIndexOfNoteType = f_2.g(_cursor, "note_type");
                int _cursorIndexOfDetails = f_2.g(_cursor, "details");
                int _cursorIndexOfHasReminder = f_2.g(_cursor, "has_reminder");
                int _cursorIndexOfDate = f_2.g(_cursor, "date");
                int _cursorIndexOfTime = f_2.g(_cursor, "time");
                int _cursorIndexOfCreatedAt = f_2.g(_cursor, "created_at");
                // Keyed by note id; the capacity of 10 only sizes the initial arrays, which grow
                // as more keys are put.
                LongSparseArray<ArrayList<NoteItem>> _collectionNoteLists = new LongSparseArray<>(10);

                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        // The null check stops a duplicate id from replacing an existing list, so
                        // rows sharing an id share one list object.
                        if (_collectionNoteLists.get(_tmpKey) == null) {
                            _collectionNoteLists.put(_tmpKey, new ArrayList<>());
                        }
                    }
                }

                // Rewinds to before the first row so the second moveToNext loop starts at row 0;
                // the first pass left the cursor past the end, so without this no rows would be
                // built.
                _cursor.moveToPosition(-1);
                // Must run after the key pass and before the build pass, because the lists it
                // fills are the ones looked up by id below.
                this.dao.loadItemsByNoteIds(_collectionNoteLists);
                _result = new ArrayList<>(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    Note _item;
                    // A row with every note column NULL yields a null note, yet still adds a
                    // NoteWithItemList, with an empty list because its id is NULL.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfNoteType) && _cursor.isNull(_cursorIndexOfDetails) && _cursor.isNull(_cursorIndexOfHasReminder) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _item = null;
                    } else {
                        Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }

                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);

                        String _tmpNoteType = _cursor.getString(_cursorIndexOfNoteType);

                        String _tmpDetails = _cursor.getString(_cursorIndexOfDetails);

                        boolean _tmpHasReminder = _cursor.getInt(_cursorIndexOfHasReminder) != 0;

                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);

                        long _tmpTime = _cursor.getLong(_cursorIndexOfTime);

                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);

                        // The constructor takes no id, so the id is set right after from the id
                        // column.
                        Note _itemNoteKeyNote = new Note(_tmpUserId, _tmpTitle, _tmpNoteType, _tmpDetails, _tmpHasReminder, _tmpDate, _tmpTime, _tmpCreatedAt);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _itemNoteKeyNote.id = _tmpId;

                        _item = _itemNoteKeyNote;
                    }

                    ArrayList<NoteItem> _tmpNoteListsCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpNoteListsCollection = _collectionNoteLists.get(_tmpKey_1);
                    }

                    // Only a row with a NULL id reaches this with no list, since every non-null id
                    // got one in the first pass; so noteLists is never null.
                    if (_tmpNoteListsCollection == null) {
                        _tmpNoteListsCollection = new ArrayList<>();
                    }

                    NoteWithItemList _item_2 = new NoteWithItemList();
                    _item_2.note = _item;
                    _item_2.noteLists = _tmpNoteListsCollection;
                    _result.add(_item_2);
                }

                // Reached only after every row was built; an exception skips it, and the outer
                // finally still calls g().
                this.dao.roomDatabase.l();
            } finally {
                _cursor.close();
            }

            return _result;
        } finally {
            this.dao.roomDatabase.g();
        }
    }

    @Override
    public void finalize() {
        // Runs when the garbage collector finalizes this object, calling q() on the held query;
        // call() itself never calls it.
        this.query.q();
    }

}
