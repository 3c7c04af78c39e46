package com.caldebex.valvirix.data.db.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The navigation schema as saved (navigation_schema): its JSON and when it was saved. */
@Entity(tableName = "navigation_schema")
data class NavigationSchemaDbModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var currentTimeInMs: Long? = null,
    var navigationSchema: String? = null
)
