package com.obretia.valvirix.diagnostics_v2.models

import com.google.gson.annotations.SerializedName

/** A test or package as the diagnostics search finds it. */
data class AlgoliaProductTest(
    @SerializedName("testId") val testId: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String? = null,
    @SerializedName("price") val price: String? = null
)
