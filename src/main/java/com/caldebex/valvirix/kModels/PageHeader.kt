package com.caldebex.valvirix.kModels

/** A dynamic page's header as the page answer gives it: its title and its brand's logo. */
data class PageHeader(
    val title: String? = null,
    val logoUrl: String? = null
)
