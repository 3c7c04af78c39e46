/*
 * Implements the abstract ValvirixDatabase for Room: it gives the SQL that builds five tables
 * (theme_schema, navigation_schema, header_events, footer_events, notifications) plus Room's
 * room_master_table, checks on open that an existing file matches that layout, and hands out one
 * DAO per table. Room calls createOpenDelegate when it opens the file; the delegate creates or
 * validates the tables, and onOpen sets up the tracker made by createInvalidationTracker. Each DAO
 * is built lazily and receives this database instance. The five table names repeat in the create,
 * drop, validate, tracker and clear code, so adding or renaming a table means changing every one
 * of them together.
 */
package com.caldebex.valvirix.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.caldebex.valvirix.data.db.dao.FooterEventsDao
import com.caldebex.valvirix.data.db.dao.FooterEventsDao_Impl
import com.caldebex.valvirix.data.db.dao.HeaderEventsDao
import com.caldebex.valvirix.data.db.dao.HeaderEventsDao_Impl
import com.caldebex.valvirix.data.db.dao.NavigationSchemaDao
import com.caldebex.valvirix.data.db.dao.NavigationSchemaDao_Impl
import com.caldebex.valvirix.data.db.dao.ThemeSchemaDao
import com.caldebex.valvirix.data.db.dao.ThemeSchemaDao_Impl
import kotlin.reflect.KClass
import notifications.NotificationDao
import notifications.NotificationDao_Impl

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ValvirixDatabase_Impl : ValvirixDatabase() {
  /**
   * Each DAO is built on the first call to its accessor below and then reused. Kotlin's default
   * lazy is synchronized, so concurrent first calls still get one instance.
   */
  private val _themeSchemaDao: Lazy<ThemeSchemaDao> = lazy {
    ThemeSchemaDao_Impl(this)
  }

  private val _navigationSchemaDao: Lazy<NavigationSchemaDao> = lazy {
    NavigationSchemaDao_Impl(this)
  }

  private val _headerEventsDao: Lazy<HeaderEventsDao> = lazy {
    HeaderEventsDao_Impl(this)
  }

  private val _footerEventsDao: Lazy<FooterEventsDao> = lazy {
    FooterEventsDao_Impl(this)
  }

  /**
   * Same lazy pattern for the DAO from the notifications package, wired like the four others.
   */
  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  /**
   * Room asks for this delegate when it opens the file. The second constructor string is the same
   * text that createAllTables writes into room_master_table, and Room compares the stored value
   * with it on open.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. A file stored at another version makes Room look
    // for a migration to this one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(13, "c096728b29c78fce2bbf5b5a3f187dea", "118b26bada33634efdabdbcde8179be9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes each statement do nothing for a table that is already present. This
        // id has no NOT NULL, so validation expects notNull false for it, unlike the ids of
        // header_events and footer_events.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `theme_schema` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `currentTimeInMs` INTEGER, `themeSchema` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `navigation_schema` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `currentTimeInMs` INTEGER, `navigationSchema` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `header_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `params` TEXT NOT NULL)")
        // Under SQLite's default conflict handling, the unique index rejects a second
        // header_events row with an url that is already stored.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_header_events_url` ON `header_events` (`url`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `footer_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `params` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_footer_events_url` ON `footer_events` (`url`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT, `title` TEXT, `message` TEXT, `date` TEXT, `imgUrl` TEXT, `actionLink` TEXT, `userId` TEXT, `consultationData` TEXT)")
        // INSERT OR REPLACE keeps room_master_table at one row when this runs again, always
        // holding the identity string passed to the delegate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c096728b29c78fce2bbf5b5a3f187dea')")
      }

      // Dropping a table also removes its url index. room_master_table is not dropped here, so its
      // row stays until createAllTables replaces it.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `theme_schema`")
        connection.execSQL("DROP TABLE IF EXISTS `navigation_schema`")
        connection.execSQL("DROP TABLE IF EXISTS `header_events`")
        connection.execSQL("DROP TABLE IF EXISTS `footer_events`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Prepares the invalidation tracker on this connection on every open, so that writes to the
      // five tracked tables reach observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS content-sync triggers before migrations run; none of these tables
        // use FTS.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, in the order theme_schema, navigation_schema, header_events,
      // footer_events, notifications. The first mismatch returns false with an Expected/Found
      // message, so later tables go unchecked and only one table is reported.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsThemeSchema: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary-key position (1 for the only key
        // column, 0 for the rest), default value and origin. Here id is INTEGER, nullable and at
        // key position 1, matching the CREATE TABLE statement.
        _columnsThemeSchema.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeSchema.put("currentTimeInMs", TableInfo.Column("currentTimeInMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThemeSchema.put("themeSchema", TableInfo.Column("themeSchema", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThemeSchema: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesThemeSchema: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoThemeSchema: TableInfo = TableInfo("theme_schema", _columnsThemeSchema, _foreignKeysThemeSchema, _indicesThemeSchema)
        val _existingThemeSchema: TableInfo = TableInfo.read(connection, "theme_schema")
        // The comparison covers columns, foreign keys and indices, so a single column whose type
        // or NOT NULL setting differs is enough to fail.
        if (!_infoThemeSchema.equals(_existingThemeSchema)) {
          // The message names the table together with its entity class, followed by the expected
          // and the found table descriptions.
          return RoomOpenDelegate.ValidationResult(false, """
              |theme_schema(com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel).
              | Expected:
              |""".trimMargin() + _infoThemeSchema + """
              |
              | Found:
              |""".trimMargin() + _existingThemeSchema)
        }
        val _columnsNavigationSchema: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Same layout as theme_schema: a nullable INTEGER id key plus one INTEGER time column and
        // one TEXT column.
        _columnsNavigationSchema.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNavigationSchema.put("currentTimeInMs", TableInfo.Column("currentTimeInMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNavigationSchema.put("navigationSchema", TableInfo.Column("navigationSchema", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNavigationSchema: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNavigationSchema: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNavigationSchema: TableInfo = TableInfo("navigation_schema", _columnsNavigationSchema, _foreignKeysNavigationSchema, _indicesNavigationSchema)
        val _existingNavigationSchema: TableInfo = TableInfo.read(connection, "navigation_schema")
        if (!_infoNavigationSchema.equals(_existingNavigationSchema)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |navigation_schema(com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel).
              | Expected:
              |""".trimMargin() + _infoNavigationSchema + """
              |
              | Found:
              |""".trimMargin() + _existingNavigationSchema)
        }
        val _columnsHeaderEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is true here because the CREATE statement declares id NOT NULL. Changing only
        // one of the two sides makes validation fail.
        _columnsHeaderEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderEvents.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHeaderEvents.put("params", TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHeaderEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHeaderEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index is unique, on url ascending, under the exact name created above. An
        // index with another name or without UNIQUE does not match.
        _indicesHeaderEvents.add(TableInfo.Index("index_header_events_url", true, listOf("url"), listOf("ASC")))
        val _infoHeaderEvents: TableInfo = TableInfo("header_events", _columnsHeaderEvents, _foreignKeysHeaderEvents, _indicesHeaderEvents)
        val _existingHeaderEvents: TableInfo = TableInfo.read(connection, "header_events")
        if (!_infoHeaderEvents.equals(_existingHeaderEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |header_events(com.caldebex.valvirix.data.db.tables.HeaderEvents).
              | Expected:
              |""".trimMargin() + _infoHeaderEvents + """
              |
              | Found:
              |""".trimMargin() + _existingHeaderEvents)
        }
        val _columnsFooterEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Mirrors header_events column for column. The two tables differ only in their table and
        // index names.
        _columnsFooterEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFooterEvents.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFooterEvents.put("params", TableInfo.Column("params", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFooterEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFooterEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        // Must keep the footer index name used in createAllTables for the comparison to succeed.
        _indicesFooterEvents.add(TableInfo.Index("index_footer_events_url", true, listOf("url"), listOf("ASC")))
        val _infoFooterEvents: TableInfo = TableInfo("footer_events", _columnsFooterEvents, _foreignKeysFooterEvents, _indicesFooterEvents)
        val _existingFooterEvents: TableInfo = TableInfo.read(connection, "footer_events")
        if (!_infoFooterEvents.equals(_existingFooterEvents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |footer_events(com.caldebex.valvirix.data.db.tables.FooterEvents).
              | Expected:
              |""".trimMargin() + _infoFooterEvents + """
              |
              | Found:
              |""".trimMargin() + _existingFooterEvents)
        }
        // Apart from the NOT NULL id, all eight columns are nullable TEXT. The check passes only
        // while none of them carries NOT NULL in the file.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifications.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("identifier", TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("date", TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("imgUrl", TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("actionLink", TableInfo.Column("actionLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("consultationData", TableInfo.Column("consultationData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = TableInfo.read(connection, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notifications(notifications.NotificationEntity).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        // Reached only when all five tables match their expected layout.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty, so the tracker watches only the named tables, with no shadow tables or
    // views mapped onto them.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These five names are the only tables whose changes observers can receive.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme_schema", "navigation_schema", "header_events", "footer_events", "notifications")
  }

  /**
   * The first argument is false; none of the five tables declares a foreign key, as the empty
   * foreign-key sets in validation show. The rows are deleted, but the tables themselves remain.
   */
  public override fun clearAllTables() {
    super.performClear(false, "theme_schema", "navigation_schema", "header_events", "footer_events", "notifications")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this
   * map to match the converters each DAO needs with the converter instances given to the builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ThemeSchemaDao::class, ThemeSchemaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NavigationSchemaDao::class, NavigationSchemaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HeaderEventsDao::class, HeaderEventsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FooterEventsDao::class, FooterEventsDao_Impl.getRequiredConverters())
    // NotificationDao_Impl reports Java Class objects, so each one is turned into a KClass to fit
    // the map's value type.
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters().map { it.kotlin })
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, because the database declares no AutoMigrationSpec classes.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations, so this method adds nothing to any upgrade path from an older
   * schema version.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns this database's single DAO for its table, building it on the first call.
   */
  public override fun themeSchemaDao(): ThemeSchemaDao = _themeSchemaDao.value

  public override fun navigationSchemaDao(): NavigationSchemaDao = _navigationSchemaDao.value

  /**
   * headerConfigDao and footerConfigDao hand out the DAOs for header_events and footer_events
   * respectively.
   */
  public override fun headerConfigDao(): HeaderEventsDao = _headerEventsDao.value

  public override fun footerConfigDao(): FooterEventsDao = _footerEventsDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value
}
