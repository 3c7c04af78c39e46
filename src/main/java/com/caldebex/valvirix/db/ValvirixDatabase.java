package com.caldebex.valvirix.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import notifications.NotificationDao;
import notifications.NotificationEntity;

/**
 * The local database (valvirix.db) of received pushes.
 */
@Database(entities = {NotificationEntity.class}, version = 1, exportSchema = false)
public abstract class ValvirixDatabase extends RoomDatabase {

    public abstract NotificationDao notificationDao();
}
