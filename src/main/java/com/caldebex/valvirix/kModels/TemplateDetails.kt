package com.caldebex.valvirix.kModels

/** Where a section of a dynamic page leads: another page (pageId) or a product (productCode). */
data class TemplateDetails(
    val pageId: String? = null,
    val productCode: Int? = null,
    val title: String? = null
)
