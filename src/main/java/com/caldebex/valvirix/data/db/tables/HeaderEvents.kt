package com.caldebex.valvirix.data.db.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** The toolbar params stored for a page (header_events): the page's url and the params' JSON. */
@Entity(tableName = "header_events", indices = [Index(value = ["url"], unique = true)])
data class HeaderEvents(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var url: String = "",
    var params: String = ""
)
