/*
 * Carries out HeaderEventsDao on header_events through the RoomDatabase passed to the constructor.
 * The insert adapter is built once in init and reused by every insert. getHeaderConfig prepares a
 * fresh statement on each call and closes it in finally. Inserts run through performBlocking in a
 * write transaction, and lookups run read-only.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.caldebex.valvirix.data.db.tables.HeaderEvents
import kotlin.reflect.KClass

/** Room's implementation of HeaderEventsDao (as its compiler generates it; the build has no annotation step). */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class HeaderEventsDao_Impl(
  __db: RoomDatabase,
) : HeaderEventsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHeaderEvents: EntityInsertAdapter<HeaderEvents>
  init {
    this.__db = __db
    this.__insertAdapterOfHeaderEvents = object : EntityInsertAdapter<HeaderEvents>() {
      // Binding id 0, the default, makes nullif yield NULL so SQLite assigns the key; the unique
      // url index then makes OR REPLACE swap out an older row for the same url instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `header_events` (`id`,`url`,`params`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HeaderEvents) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.params)
      }
    }
  }

  public override fun insert(headerEvents: HeaderEvents): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfHeaderEvents.insert(_connection, headerEvents)
  }

  public override fun getHeaderConfig(url: String): HeaderEvents? {
    val _sql: String = "SELECT * FROM header_events WHERE url = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        // Column positions come from the result's column names, and a missing name throws before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _result: HeaderEvents?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
          val _tmpParams: String = _stmt.getText(_columnIndexOfParams)
          _result = HeaderEvents(_tmpId, _tmpUrl, _tmpParams)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
