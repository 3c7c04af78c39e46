package com.caldebex.valvirix.data.db.tables

/** The applied theme as saved (theme_schema): its JSON and when it was saved. */
data class ThemesSchemaDbModel(
    var id: Long? = null,
    var currentTimeInMs: Long? = null,
    var themeSchema: String? = null
)
