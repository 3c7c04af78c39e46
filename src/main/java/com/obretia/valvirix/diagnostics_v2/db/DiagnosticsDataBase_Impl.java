/*
 * Implements the diagnostics database for Room. The open helper built in createOpenHelper creates,
 * drops, validates and opens the single `diagnostics_search_history` table at schema version 1,
 * and the configured callbacks are told at each of those points. The invalidation tracker watches
 * that same table, and the one DAO is built lazily and shared across threads. clearAllTables
 * empties the table away from the main thread, then checkpoints and compacts the file. No
 * auto-migrations or auto-migration specs are registered, and the only required type converters
 * are the ones the DAO lists.
 */
package com.obretia.valvirix.diagnostics_v2.db;

import dao.DiagnosticsSearchHistoryDao;
import dao.DiagnosticsSearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DiagnosticsDataBase_Impl extends DiagnosticsDataBase {
  /**
   * Volatile so that the unlocked read in diagnosticsSearchHistoryDao sees a fully built DAO that
   * another thread published under the lock.
   */
  private volatile DiagnosticsSearchHistoryDao _diagnosticsSearchHistoryDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version, and the two hashes after the delegate are what the identity
    // hash stored in room_master_table is checked against when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The column names, types and NOT NULL flags here must match the expected columns built in
        // onValidateSchema, or the check there reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diagnostics_search_history` (`id` TEXT NOT NULL, `algoliaResult` TEXT, `current_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first hash to the RoomOpenHelper
        // constructor below, so the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f7e1c213f9266ef8486b5deca683020')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table stays and its row is replaced by
        // createAllTables. Callbacks hear of the destructive migration only after the drop.
        db.execSQL("DROP TABLE IF EXISTS `diagnostics_search_history`");
        final List _callbacks = DiagnosticsDataBase_Impl.this.mCallbacks;
        // mCallbacks may be null, so every callback loop in this delegate checks it before
        // iterating.
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List _callbacks = DiagnosticsDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // callbacks already see an open, tracked database.
        DiagnosticsDataBase_Impl.this.mDatabase = db;
        DiagnosticsDataBase_Impl.this.internalInitInvalidationTracker(db);
        final List _callbacks = DiagnosticsDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) _callbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migration steps run; the tracker below
        // declares no FTS shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDiagnosticsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, NOT NULL, primary-key position, default value and
        // creation source; id is the sole key at position 1, and the other two columns have
        // position 0.
        _columnsDiagnosticsSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDiagnosticsSearchHistory.put("algoliaResult", new TableInfo.Column("algoliaResult", "TEXT", false, 0, null, 1));
        _columnsDiagnosticsSearchHistory.put("current_timestamp", new TableInfo.Column("current_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosticsSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiagnosticsSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagnosticsSearchHistory = new TableInfo("diagnostics_search_history", _columnsDiagnosticsSearchHistory, _foreignKeysDiagnosticsSearchHistory, _indicesDiagnosticsSearchHistory);
        final TableInfo _existingDiagnosticsSearchHistory = TableInfo.read(db, "diagnostics_search_history");
        // A mismatch, such as current_timestamp read back as TEXT or id lacking NOT NULL, returns
        // false with both descriptions, and RoomOpenHelper then throws instead of opening the
        // database.
        if (!_infoDiagnosticsSearchHistory.equals(_existingDiagnosticsSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "diagnostics_search_history(com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory).\n"
                  + " Expected:\n" + _infoDiagnosticsSearchHistory + "\n"
                  + " Found:\n" + _existingDiagnosticsSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0f7e1c213f9266ef8486b5deca683020", "ea2fe13be389d96fac5045bd9d4b0c65");
    // config.name is the file name; with a null name the SQLite helper opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker(
      ) {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this table is tracked, with no shadow tables or views, so observers are notified on
    // writes to it alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diagnostics_search_history");
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `diagnostics_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, whether or not the delete succeeded, to
      // fold the write-ahead log back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when the caller holds an outer one the file is
      // not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap();
    // Keyed by DAO class, so Room can check at startup that every converter this DAO lists was
    // supplied when the database was built.
    _typeConvertersMap.put(DiagnosticsSearchHistoryDao.class, DiagnosticsSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DiagnosticsSearchHistoryDao diagnosticsSearchHistoryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock keeps two racing threads from each building one.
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
