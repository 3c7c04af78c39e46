/*
 * Stores, reads and clears navigation_schema rows for NavigationSchemaDao through the RoomDatabase
 * it is built with. insert appends a row via an adapter created once in the constructor.
 * getNavigationSchema returns only the row with the highest id, and flush deletes every row.
 * Writes run in a transaction and the read runs read-only. Every column is nullable, so each value
 * is bound or read with a null check and nulls survive a round trip.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel
import kotlin.reflect.KClass

/** Room's implementation of NavigationSchemaDao (as its compiler generates it; the build has no annotation step). */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NavigationSchemaDao_Impl(
  __db: RoomDatabase,
) : NavigationSchemaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNavigationSchemaDbModel: EntityInsertAdapter<NavigationSchemaDbModel>
  init {
    this.__db = __db
    this.__insertAdapterOfNavigationSchemaDbModel = object : EntityInsertAdapter<NavigationSchemaDbModel>() {
      // OR ABORT: a null id lets SQLite assign one, while an id already in the table fails the
      // statement with a constraint error instead of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `navigation_schema` (`id`,`currentTimeInMs`,`navigationSchema`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NavigationSchemaDbModel) {
        // An absent id is bound as NULL, not 0, so the table assigns the key.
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
        val _tmpNavigationSchema: String? = entity.navigationSchema
        if (_tmpNavigationSchema == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNavigationSchema)
        }
      }
    }
  }

  public override fun insert(navigation: NavigationSchemaDbModel): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNavigationSchemaDbModel.insert(_connection, navigation)
  }

  public override fun getNavigationSchema(): NavigationSchemaDbModel? {
    // With rows of id 3, 4 and 5, ORDER BY id DESC LIMIT 1 yields only row 5; an empty table
    // yields no row and the method returns null.
    val _sql: String = "SELECT * FROM navigation_schema ORDER BY id DESC LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurrentTimeInMs: Int = getColumnIndexOrThrow(_stmt, "currentTimeInMs")
        val _columnIndexOfNavigationSchema: Int = getColumnIndexOrThrow(_stmt, "navigationSchema")
        val _result: NavigationSchemaDbModel?
        if (_stmt.step()) {
          // isNull is checked first so a NULL column becomes null in the model rather than
          // getLong's 0.
          val _tmpId: Long? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
          val _tmpCurrentTimeInMs: Long? = if (_stmt.isNull(_columnIndexOfCurrentTimeInMs)) null else _stmt.getLong(_columnIndexOfCurrentTimeInMs)
          val _tmpNavigationSchema: String? = if (_stmt.isNull(_columnIndexOfNavigationSchema)) null else _stmt.getText(_columnIndexOfNavigationSchema)
          _result = NavigationSchemaDbModel(_tmpId, _tmpCurrentTimeInMs, _tmpNavigationSchema)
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
    val _sql: String = "DELETE FROM navigation_schema"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE; it returns no rows, so its result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
