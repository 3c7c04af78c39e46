package com.caldebex.valvirix.data.db.tables

/** The navigation schema as saved (navigation_schema): its JSON and when it was saved. */
data class NavigationSchemaDbModel(
    var id: Long? = null,
    var currentTimeInMs: Long? = null,
    var navigationSchema: String? = null
)
