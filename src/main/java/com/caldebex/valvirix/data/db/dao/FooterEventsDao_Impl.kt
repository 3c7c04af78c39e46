/*
 * Carries out FooterEventsDao's writes and lookups on footer_events through the RoomDatabase
 * handed to the constructor. One insert adapter, created in init, serves every insert call.
 * getFooterConfig instead prepares its SELECT on each call and closes it in a finally block, even
 * if reading fails. performBlocking runs inserts as writes in a transaction and runs the lookup
 * read-only.
 */
package com.caldebex.valvirix.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.caldebex.valvirix.data.db.tables.FooterEvents
import kotlin.reflect.KClass

/** Room's implementation of FooterEventsDao (as its compiler generates it; the build has no annotation step). */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FooterEventsDao_Impl(
  __db: RoomDatabase,
) : FooterEventsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFooterEvents: EntityInsertAdapter<FooterEvents>
  init {
    this.__db = __db
    this.__insertAdapterOfFooterEvents = object : EntityInsertAdapter<FooterEvents>() {
      // With the default id 0, nullif binds NULL and SQLite chooses the key; because url is
      // unique, saving url "a" a second time replaces the first row, and the stored params are the
      // second call's.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `footer_events` (`id`,`url`,`params`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FooterEvents) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.params)
      }
    }
  }

  public override fun insert(footerEvents: FooterEvents): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFooterEvents.insert(_connection, footerEvents)
  }

  public override fun getFooterConfig(url: String): FooterEvents? {
    val _sql: String = "SELECT * FROM footer_events WHERE url = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, url)
        // Each index is found by column name, so a result lacking id, url or params throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _result: FooterEvents?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String = _stmt.getText(_columnIndexOfUrl)
          val _tmpParams: String = _stmt.getText(_columnIndexOfParams)
          _result = FooterEvents(_tmpId, _tmpUrl, _tmpParams)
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
    /**
     * No type converters are needed, because every column is a Long or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
