package com.sdk.platform.catalog

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

/** One page of inventory; its callers read only the page block. */
data class InventoryResponsePaginated(
    @SerializedName("page") var page: Page? = null,
)
