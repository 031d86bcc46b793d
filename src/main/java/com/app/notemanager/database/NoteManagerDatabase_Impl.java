/*
 * Supplies the concrete note database. f builds the SQLite open helper around a callback that
 * creates, drops, opens and validates the note and note_item tables. e lists those two tables for
 * tracking, and noteDao hands out one lazily created NoteDaoImpl. The schema text in a and the
 * expected definitions in g describe the same tables, so a change to one must be matched in the
 * other or validation reports a mismatch.
 */
package com.app.notemanager.database;

import android.content.Context;

import app.notes.db.NoteDao;
import app.notes.db.NoteDaoImpl;

import b.x.g_2;
import b.x.h_2;
import b.x.i;
import b.x.p.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteManagerDatabase_Impl extends NoteManagerDatabase {
    // Volatile so a thread taking the unlocked fast path in noteDao never sees a partly
    // constructed DAO.
    public volatile NoteDao _noteDao;

    // Throws IllegalArgumentException before building anything when the configuration has no
    // context. Otherwise the helper comes from the factory in configuration.a, given the context,
    // database name and open callback.
    @Override
    public b.a0.a.c_2 f(b.x.a_2 configuration) {
        // The first hash string passed after the callback is the one a writes into
        // room_master_table, so the two literals must stay equal.
        final i _openCallback = new i(configuration, new i.a_2(1) {
            // Every statement uses IF NOT EXISTS or INSERT OR REPLACE, so running it against a
            // database that already has these objects adds nothing and leaves one master row with
            // id 42.
            @Override
            public void a(b.a0.a.b_2 _db) {
                ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `note_type` TEXT NOT NULL, `details` TEXT, `has_reminder` INTEGER NOT NULL, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)");
                ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `note_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note_id` INTEGER NOT NULL, `item_details` TEXT NOT NULL, `is_done` INTEGER NOT NULL, FOREIGN KEY(`note_id`) REFERENCES `note`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                ((b.a0.a.f.a_2) _db).b.execSQL("CREATE INDEX IF NOT EXISTS `index_note_item_note_id` ON `note_item` (`note_id`)");
                ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.a0.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5e24fbbef613f42df8dbe64df8feb48')");
            }

            // The loops here and in c only check that each registered callback is non-null,
            // throwing NullPointerException on a null entry, and invoke none of them.
            @Override
            public void b(b.a0.a.b_2 _db) {
                ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `note`");
                ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `note_item`");
                List<h_2.b_2> callbacks = NoteManagerDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(NoteManagerDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(b.a0.a.b_2 _db) {
                List<h_2.b_2> callbacks = NoteManagerDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(NoteManagerDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            // Stores the connection first, then turns on foreign key enforcement, which SQLite
            // keeps per connection and off by default, so the CASCADE rule on note_item only works
            // after this. The registered callbacks then receive the connection in list order.
            @Override
            public void d(b.a0.a.b_2 _db) {
                NoteManagerDatabase_Impl.this.a = _db;
                ((b.a0.a.f.a_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
                NoteManagerDatabase_Impl.this.i(_db);
                List<h_2.b_2> callbacks = NoteManagerDatabase_Impl.this.h;
                if (callbacks != null) {
                    for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
                        NoteManagerDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(b.a0.a.b_2 _db) {
            }

            @Override
            public void f(b.a0.a.b_2 _db) {
                b.x.p.b_2.a(_db);
            }

            // Checks note first and returns a failure carrying expected and found descriptions as
            // soon as a table differs, so a note mismatch hides any note_item one; a true result
            // with a null message means both match.
            @Override
            public i.b_2 g(b.a0.a.b_2 _db) {
                final HashMap<String, d_2.a_2> _columnsNote = new HashMap<String, d_2.a_2>(9);
                // The fourth argument is 1 only for id, the primary key, and 0 elsewhere; the
                // third is false only for details, the one note column created without NOT NULL.
                _columnsNote.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNote.put("user_id", new d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
                _columnsNote.put("title", new d_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsNote.put("note_type", new d_2.a_2("note_type", "TEXT", true, 0, null, 1));
                _columnsNote.put("details", new d_2.a_2("details", "TEXT", false, 0, null, 1));
                _columnsNote.put("has_reminder", new d_2.a_2("has_reminder", "INTEGER", true, 0, null, 1));
                _columnsNote.put("date", new d_2.a_2("date", "INTEGER", true, 0, null, 1));
                _columnsNote.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                _columnsNote.put("created_at", new d_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                // The note table declares no foreign keys or indices, so these sets stay empty for
                // the comparison to match.
                final HashSet<d_2.b_2> _foreignKeysNote = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesNote = new HashSet<d_2.d_3>(0);
                final d_2 _infoNote = new d_2("note", _columnsNote, _foreignKeysNote, _indicesNote);
                final d_2 _existingNote = d_2.a(_db, "note");
                if (!_infoNote.equals(_existingNote)) {
                    return new i.b_2(false, "note(com.app.notemanager.model.Note).\n"
                            + " Expected:\n" + _infoNote + "\n"
                            + " Found:\n" + _existingNote);
                }
                final HashMap<String, d_2.a_2> _columnsNoteItem = new HashMap<String, d_2.a_2>(4);
                _columnsNoteItem.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNoteItem.put("note_id", new d_2.a_2("note_id", "INTEGER", true, 0, null, 1));
                _columnsNoteItem.put("item_details", new d_2.a_2("item_details", "TEXT", true, 0, null, 1));
                _columnsNoteItem.put("is_done", new d_2.a_2("is_done", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysNoteItem = new HashSet<d_2.b_2>(1);
                // Mirrors the FOREIGN KEY clause: note_id references note.id with CASCADE for both
                // update and delete.
                _foreignKeysNoteItem.add(new d_2.b_2("note", "CASCADE", "CASCADE", Arrays.asList("note_id"), Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesNoteItem = new HashSet<d_2.d_3>(1);
                // The false flag matches the plain, non-unique CREATE INDEX statement in a.
                _indicesNoteItem.add(new d_2.d_3("index_note_item_note_id", false, Arrays.asList("note_id")));
                final d_2 _infoNoteItem = new d_2("note_item", _columnsNoteItem, _foreignKeysNoteItem, _indicesNoteItem);
                final d_2 _existingNoteItem = d_2.a(_db, "note_item");
                if (!_infoNoteItem.equals(_existingNoteItem)) {
                    return new i.b_2(false, "note_item(com.app.notemanager.model.NoteItem).\n"
                            + " Expected:\n" + _infoNoteItem + "\n"
                            + " Found:\n" + _existingNoteItem);
                }
                return new i.b_2(true, null);
            }
        }, "d5e24fbbef613f42df8dbe64df8feb48", "d3b8adcfc2d1e80a6718f8cf22871da8");
        final Context context = configuration.b;
        final String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(context, name, _openCallback);
        final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    // Registers note and note_item as the tracked tables with empty shadow-table and view maps; a
    // table left out of this list is not passed to g_2.
    @Override
    public g_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "note","note_item");
    }

    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from each creating a NoteDaoImpl.
    @Override
    public NoteDao noteDao() {
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }
}
