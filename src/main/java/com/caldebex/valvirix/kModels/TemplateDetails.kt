package com.caldebex.valvirix.kModels

import com.obretia.valvirix.base.model.MStarProductDetails

/** Where a section of a dynamic page leads: another page (pageId) or a product (productCode, with its details in a section's items). */
data class TemplateDetails @JvmOverloads constructor(
    val pageId: String? = null,
    val productCode: Int? = null,
    val title: String? = null,
    val product: MStarProductDetails? = null
)
