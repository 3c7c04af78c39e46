package com.sdk.platform.catalog

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

/** One page of bulk asset jobs; its callers read only the page block. */
data class BulkAssetResponseSchema(
    @SerializedName("page") var page: Page? = null,
)
