package com.caldebex.valvirix.kModels

/** A dynamic page as the store's server answers it: its header and its sections. */
data class DynamicPage(
    val header: PageHeader? = null,
    val sections: List<SectionItem>? = null
)
