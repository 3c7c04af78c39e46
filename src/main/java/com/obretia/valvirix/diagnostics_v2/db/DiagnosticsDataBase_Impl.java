package com.obretia.valvirix.diagnostics_v2.db;

import dao.DiagnosticsSearchHistoryDao;
import dao.DiagnosticsSearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n0.q_2;
import n0.s_2;

import r0.h_2;

public final class DiagnosticsDataBase_Impl extends DiagnosticsDataBase {
  private volatile DiagnosticsSearchHistoryDao _diagnosticsSearchHistoryDAO;

  @Override
  protected h_2 h(n0.f_2 config) {
    final s_2 _openCallback = new s_2(config, new s_2.b_2(1) {
      @Override
      public void a(final r0.g_2 db) {
        // The column names, types and NOT NULL flags here must match the expected columns built in
        // g, or the check there reports a mismatch.
        db.z("CREATE TABLE IF NOT EXISTS `diagnostics_search_history` (`id` TEXT NOT NULL, `algoliaResult` TEXT, `current_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.z("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first hash to the s_2
        // constructor below, so the two must change together.
        db.z("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f7e1c213f9266ef8486b5deca683020')");
      }

      @Override
      public void b(final r0.g_2 db) {
        // The table is dropped before the registered callbacks run, so they see the database
        // without it.
        db.z("DROP TABLE IF EXISTS `diagnostics_search_history`");
        final List _callbacks = DiagnosticsDataBase_Impl.this.b;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((q_2.b_2) _callbacks.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(final r0.g_2 db) {
        final List _callbacks = DiagnosticsDataBase_Impl.this.b;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((q_2.b_2) _callbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(final r0.g_2 db) {
        // The field a is set before v and the callbacks run, so both can already use it.
        DiagnosticsDataBase_Impl.this.a = db;
        DiagnosticsDataBase_Impl.this.v(db);
        final List _callbacks = DiagnosticsDataBase_Impl.this.b;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((q_2.b_2) _callbacks.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(final r0.g_2 db) {
      }

      @Override
      public void f(final r0.g_2 db) {
        p0.b_2.a(db);
      }

      @Override
      public s_2.c_2 g(final r0.g_2 db) {
        final HashMap<String, p0.e_2.a_2> _columnsDiagnosticsSearchHistory = new HashMap<String, p0.e_2.a_2>(3);
        // These entries mirror the CREATE statement: only id is NOT NULL and part of the primary
        // key, and current_timestamp is NOT NULL.
        _columnsDiagnosticsSearchHistory.put("id", new p0.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsDiagnosticsSearchHistory.put("algoliaResult", new p0.e_2.a_2("algoliaResult", "TEXT", false, 0, null, 1));
        _columnsDiagnosticsSearchHistory.put("current_timestamp", new p0.e_2.a_2("current_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<p0.e_2.c_2> _foreignKeysDiagnosticsSearchHistory = new HashSet<p0.e_2.c_2>(0);
        final HashSet<p0.e_2.e_3> _indicesDiagnosticsSearchHistory = new HashSet<p0.e_2.e_3>(0);
        final p0.e_2 _infoDiagnosticsSearchHistory = new p0.e_2("diagnostics_search_history", _columnsDiagnosticsSearchHistory, _foreignKeysDiagnosticsSearchHistory, _indicesDiagnosticsSearchHistory);
        final p0.e_2 _existingDiagnosticsSearchHistory = p0.e_2.a(db, "diagnostics_search_history");
        // If the table on disk differs in any column, foreign key or index, the result carries
        // both the expected and the found description.
        if (!_infoDiagnosticsSearchHistory.equals(_existingDiagnosticsSearchHistory)) {
          return new s_2.c_2(false, "diagnostics_search_history(com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory).\n"
                  + " Expected:\n" + _infoDiagnosticsSearchHistory + "\n"
                  + " Found:\n" + _existingDiagnosticsSearchHistory);
        }
        return new s_2.c_2(true, null);
      }
    }, "0f7e1c213f9266ef8486b5deca683020", "ea2fe13be389d96fac5045bd9d4b0c65");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    return config.c.a(_sqliteConfig);
  }

  @Override
  protected androidx.room.c_2 g(
      ) {
    // There are no shadow tables or views, so diagnostics_search_history is the only table passed
    // on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "diagnostics_search_history");
  }

  @Override
  public Set<Class<? extends o0.a_2>> o(
      ) {
    return new HashSet<Class<? extends o0.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(DiagnosticsSearchHistoryDao.class, DiagnosticsSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<o0.b_2> j(
      Map<Class<? extends o0.a_2>, o0.a_2> autoMigrationSpecs) {
    final List<o0.b_2> _autoMigrations = new ArrayList<o0.b_2>();
    // With no auto-migrations listed, schema changes get no automatic step from here.
    return _autoMigrations;
  }

  @Override
  public DiagnosticsSearchHistoryDao diagnosticsSearchHistoryDao() {
    // The volatile field and the second null check under the lock keep concurrent callers from
    // creating two DAOs.
    if (_diagnosticsSearchHistoryDAO != null) {
      return _diagnosticsSearchHistoryDAO;
    } else {
      synchronized(this) {
        if(_diagnosticsSearchHistoryDAO == null) {
          _diagnosticsSearchHistoryDAO = new DiagnosticsSearchHistoryDao_Impl(this);
        }
        return _diagnosticsSearchHistoryDAO;
      }
    }
  }
}
