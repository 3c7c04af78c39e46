package com.caldebex.valvirix.kModels

/** A dynamic page as the store's server answers it: its header, its sections and the pin code it was made for. */
data class DynamicPage(
    val header: PageHeader? = null,
    val sections: List<SectionItem>? = null,
    val stateKey: String? = null
)
