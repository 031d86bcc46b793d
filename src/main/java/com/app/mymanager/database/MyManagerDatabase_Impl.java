/*
 * Supplies the concrete database: f builds an open helper around a callback whose methods create
 * and drop the user and suggestion tables, notify the entries of h, and validate the schema; e
 * lists those two tables; getAppDao lazily hands out one AppDaoImpl. The callback's g compares
 * expected column layouts with those read from the database, so the CREATE statements in a and the
 * column descriptions in g must be edited together.
 */
package com.app.mymanager.database;

import android.content.Context;

import c.b.c.database.AppDao;
import c.b.c.database.AppDaoImpl;

import b.x.g_2;
import b.x.i;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class MyManagerDatabase_Impl extends MyManagerDatabase {
  public volatile AppDao _appDao;

  @Override
  public b.a0.a.c_2 f(b.x.a_2 configuration) {
    // The first fixed string passed here is the same one a writes into room_master_table, so the
    // two must be changed together.
    final i _openHelper = new i(configuration, new i.a_2(1) {
      // Creates both tables with IF NOT EXISTS, so existing tables and rows are left alone, then
      // writes the fixed string into room_master_table with INSERT OR REPLACE, overwriting any row
      // with the same id.
      @Override
      public void a(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email_id` TEXT NOT NULL, `mobile_number` TEXT NOT NULL, `country_code` TEXT NOT NULL, `login_type` TEXT NOT NULL, `google_id` TEXT, `facebook_id` TEXT)");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `suggestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.a0.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '687cd05742debcc794481ab3bba7096e')");
      }

      // Drops both tables, ignoring any that are absent, then only null-checks each entry of h, so
      // a null entry throws NullPointerException after the drops have run.
      @Override
      public void b(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `user`");
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `suggestion`");
        if (MyManagerDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyManagerDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyManagerDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(b.a0.a.b_2 _db) {
        if (MyManagerDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyManagerDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(MyManagerDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // Stores the database in field a, calls i on it, then calls a on every entry of h in list
      // order.
      @Override
      public void d(b.a0.a.b_2 _db) {
        MyManagerDatabase_Impl.this.a = _db;
        MyManagerDatabase_Impl.this.i(_db);
        if (MyManagerDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = MyManagerDatabase_Impl.this.h.size(); _i < _size; _i++) {
            MyManagerDatabase_Impl.this.h.get(_i).a(_db);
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

      @Override
      public i.b_2 g(b.a0.a.b_2 _db) {
        // Capacity 8 fits the eight user columns. The third argument is false only for google_id
        // and facebook_id, the two columns declared without NOT NULL, and the fourth is 1 only for
        // id, the primary key, mirroring the CREATE statement in a.
        final HashMap<String, b.x.p.d_2.a_2> _columnsUser = new HashMap<String, b.x.p.d_2.a_2>(8);
        _columnsUser.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new b.x.p.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("email_id", new b.x.p.d_2.a_2("email_id", "TEXT", true, 0, null, 1));
        _columnsUser.put("mobile_number", new b.x.p.d_2.a_2("mobile_number", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_code", new b.x.p.d_2.a_2("country_code", "TEXT", true, 0, null, 1));
        _columnsUser.put("login_type", new b.x.p.d_2.a_2("login_type", "TEXT", true, 0, null, 1));
        _columnsUser.put("google_id", new b.x.p.d_2.a_2("google_id", "TEXT", false, 0, null, 1));
        _columnsUser.put("facebook_id", new b.x.p.d_2.a_2("facebook_id", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<b.x.p.d_2.d_3> _indicesUser = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoUser = new b.x.p.d_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final b.x.p.d_2 _existingUser = b.x.p.d_2.a(_db, "user");
        // The found layout is read from _db itself; on any difference a failed result printing
        // both layouts is returned at once, and the suggestion table is not checked.
        if (! _infoUser.equals(_existingUser)) {
          return new i.b_2(false, "user(com.app.mymanager.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // All five suggestion columns are NOT NULL, so every third argument is true; again only id
        // has 1 in the fourth.
        final HashMap<String, b.x.p.d_2.a_2> _columnsSuggestion = new HashMap<String, b.x.p.d_2.a_2>(5);
        _columnsSuggestion.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSuggestion.put("title", new b.x.p.d_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsSuggestion.put("description", new b.x.p.d_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsSuggestion.put("created_at", new b.x.p.d_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsSuggestion.put("is_sync", new b.x.p.d_2.a_2("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSuggestion = new HashSet(0);
        final HashSet<b.x.p.d_2.d_3> _indicesSuggestion = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoSuggestion = new b.x.p.d_2("suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final b.x.p.d_2 _existingSuggestion = b.x.p.d_2.a(_db, "suggestion");
        if (! _infoSuggestion.equals(_existingSuggestion)) {
          return new i.b_2(false, "suggestion(com.app.mymanager.model.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        // Reached only when both tables match their expected layouts.
        return new i.b_2(true, null);
      }
    }, "687cd05742debcc794481ab3bba7096e", "8f79a24dbf60b28c430ef5c190b1da81");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked only after the open helper is built; a null context throws
    // IllegalArgumentException and no helper is returned.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(_context, _name, _openHelper);
    // The context, name and open helper are bundled and passed to configuration.a, whose result is
    // returned unchanged.
    final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    // No shadow tables and no views are declared; user and suggestion, the two tables created in
    // a, are the only ones listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "user","suggestion");
  }

  @Override
  public AppDao getAppDao() {
    // The volatile read lets callers skip the lock once set. The second check under the lock
    // ensures only one AppDaoImpl is created per database instance.
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDaoImpl(this);
        }
        return _appDao;
      }
    }
  }
}
