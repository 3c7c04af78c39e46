package com.obretia.valvirix.diagnostics_v2.models

import com.google.gson.annotations.SerializedName
import com.obretia.valvirix.base.model.BaseResponse

/** The server's popular health packages. */
class PopularPackageResponse : BaseResponse() {
    @SerializedName("result")
    val packages: List<AlgoliaProductTest>? = null
}
