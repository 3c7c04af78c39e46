package com.caldebex.valvirix.data.db.tables

/** The toolbar params stored for a page (header_events): the page's url and the params' JSON. */
data class HeaderEvents(
    var id: Long = 0L,
    var url: String = "",
    var params: String = ""
)
