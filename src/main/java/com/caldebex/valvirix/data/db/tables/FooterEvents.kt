package com.caldebex.valvirix.data.db.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** The bottom bar params stored for a page (footer_events): the page's url and the params' JSON. */
@Entity(tableName = "footer_events", indices = [Index(value = ["url"], unique = true)])
data class FooterEvents(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var url: String = "",
    var params: String = ""
)
