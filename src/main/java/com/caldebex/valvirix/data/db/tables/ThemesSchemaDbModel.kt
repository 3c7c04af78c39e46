package com.caldebex.valvirix.data.db.tables

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The applied theme as saved (theme_schema): its JSON and when it was saved. */
@Entity(tableName = "theme_schema")
data class ThemesSchemaDbModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var currentTimeInMs: Long? = null,
    var themeSchema: String? = null
)
