package com.obretia.valvirix.diagnostics_v2.models

import com.google.gson.annotations.SerializedName
import com.obretia.valvirix.base.model.BaseResponse

/** The server's popular lab tests. */
class PopularTestResponse : BaseResponse() {
    @SerializedName("result")
    val tests: List<AlgoliaProductTest>? = null
}
