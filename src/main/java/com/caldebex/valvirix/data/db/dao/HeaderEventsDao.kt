package com.caldebex.valvirix.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.caldebex.valvirix.data.db.tables.HeaderEvents

@Dao
interface HeaderEventsDao {

    /** One row a url: a second insert for the same url replaces the first. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(headerEvents: HeaderEvents)

    @Query("SELECT * FROM header_events WHERE url = :url")
    fun getHeaderConfig(url: String): HeaderEvents?
}
