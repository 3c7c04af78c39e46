package com.caldebex.valvirix.kModels

import com.obretia.valvirix.base.model.MStarProductDetails

/** One section of a dynamic page: its title, where its title leads and the products it lists. */
data class SectionItem(
    val id: String? = null,
    val title: String? = null,
    val templateDetails: TemplateDetails? = null,
    val products: List<MStarProductDetails>? = null
)
