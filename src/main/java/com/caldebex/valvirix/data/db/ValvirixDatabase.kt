/*
 * Declares the Room database over five entity tables and hands out one DAO per table. Room
 * generates the concrete class and the DAO code. Any change to these entities needs a new version
 * number, and exportSchema = false keeps Room from writing schema files.
 */
package com.caldebex.valvirix.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.caldebex.valvirix.data.db.dao.FooterEventsDao
import com.caldebex.valvirix.data.db.dao.HeaderEventsDao
import com.caldebex.valvirix.data.db.dao.NavigationSchemaDao
import com.caldebex.valvirix.data.db.dao.ThemeSchemaDao
import com.caldebex.valvirix.data.db.tables.FooterEvents
import com.caldebex.valvirix.data.db.tables.HeaderEvents
import com.caldebex.valvirix.data.db.tables.NavigationSchemaDbModel
import com.caldebex.valvirix.data.db.tables.ThemesSchemaDbModel
import notifications.NotificationDao
import notifications.NotificationEntity

/**
 * The program's local database (valvirix.db): the saved theme and navigation schemas, the header
 * and footer params stored per page, and the received pushes.
 */
@Database(
    entities = [ThemesSchemaDbModel::class, NavigationSchemaDbModel::class, HeaderEvents::class, FooterEvents::class, NotificationEntity::class],
    version = 13,
    exportSchema = false
)
/**
 * Abstract, so instances come only from Room's database builder, never from a constructor.
 */
abstract class ValvirixDatabase : RoomDatabase() {

    abstract fun themeSchemaDao(): ThemeSchemaDao

    abstract fun navigationSchemaDao(): NavigationSchemaDao

    /**
     * Despite its name, this returns the DAO over header_events rows keyed by url.
     */
    abstract fun headerConfigDao(): HeaderEventsDao

    abstract fun footerConfigDao(): FooterEventsDao

    abstract fun notificationDao(): NotificationDao
}
