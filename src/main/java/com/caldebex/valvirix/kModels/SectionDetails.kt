package com.caldebex.valvirix.kModels

/** One section of a dynamic page with its products as items, one page of them at a time (page of pages). */
data class SectionDetails(
    val id: String? = null,
    val title: String? = null,
    val page: Int = 1,
    val pages: Int = 1,
    val items: List<TemplateDetails>? = null
)
