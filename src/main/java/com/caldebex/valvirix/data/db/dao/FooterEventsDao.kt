package com.caldebex.valvirix.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.caldebex.valvirix.data.db.tables.FooterEvents

@Dao
interface FooterEventsDao {

    /** One row a url: a second insert for the same url replaces the first. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(footerEvents: FooterEvents)

    @Query("SELECT * FROM footer_events WHERE url = :url")
    fun getFooterConfig(url: String): FooterEvents?
}
