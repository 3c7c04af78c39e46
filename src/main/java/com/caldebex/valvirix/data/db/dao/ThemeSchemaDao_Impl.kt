/*
 * Writes, reads and clears theme_schema for ThemeSchemaDao over the RoomDatabase it receives. Rows
 * are only appended: insert uses an adapter built once in init, getThemeSchema reads the single
 * row with the greatest id, and flush empties the table. Writes run in a transaction and the read
 * runs read-only. All three columns are nullable, so binding and reading test for null, and an
 * entity with no themeSchema saves and loads as null.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel
import kotlin.reflect.KClass

/** Room's implementation of ThemeSchemaDao (as its compiler generates it; the build has no annotation step). */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ThemeSchemaDao_Impl(
  __db: RoomDatabase,
) : ThemeSchemaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfThemesSchemaDbModel: EntityInsertAdapter<ThemesSchemaDbModel>
  init {
    this.__db = __db
    this.__insertAdapterOfThemesSchemaDbModel = object : EntityInsertAdapter<ThemesSchemaDbModel>() {
      // OR ABORT rather than replace: a NULL id gets a new key from SQLite, but reusing an
      // existing id makes the insert throw.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `theme_schema` (`id`,`currentTimeInMs`,`themeSchema`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ThemesSchemaDbModel) {
        // A null id binds NULL, and that is what lets the table generate the key.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        val _tmpCurrentTimeInMs: Long? = entity.currentTimeInMs
        if (_tmpCurrentTimeInMs == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpCurrentTimeInMs)
        }
        val _tmpThemeSchema: String? = entity.themeSchema
        if (_tmpThemeSchema == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpThemeSchema)
        }
      }
    }
  }

  public override fun insert(theme: ThemesSchemaDbModel): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfThemesSchemaDbModel.insert(_connection, theme)
  }

  public override fun getThemeSchema(): ThemesSchemaDbModel? {
    // If ids 7 and 8 exist, the query returns row 8 alone; with no rows, step() is false and null
    // comes back.
    val _sql: String = "SELECT * FROM theme_schema ORDER BY id DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurrentTimeInMs: Int = getColumnIndexOrThrow(_stmt, "currentTimeInMs")
        val _columnIndexOfThemeSchema: Int = getColumnIndexOrThrow(_stmt, "themeSchema")
        val _result: ThemesSchemaDbModel?
        if (_stmt.step()) {
          // Checking isNull first keeps NULL as null; getLong alone would give 0.
          val _tmpId: Long? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpCurrentTimeInMs: Long? = if (_stmt.isNull(_columnIndexOfCurrentTimeInMs)) null else _stmt.getLong(_columnIndexOfCurrentTimeInMs)
          val _tmpThemeSchema: String? = if (_stmt.isNull(_columnIndexOfThemeSchema)) null else _stmt.getText(_columnIndexOfThemeSchema)
          _result = ThemesSchemaDbModel(_tmpId, _tmpCurrentTimeInMs, _tmpThemeSchema)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun flush() {
    val _sql: String = "DELETE FROM theme_schema"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Stepping once executes the DELETE over all rows; nothing is read back.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empty, because no column needs a type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
