/*
 * Gson-mapped reply carrying a status string and a nullable wellness section result.
 */
package com.obretia.valvirix.base.model

import com.google.gson.annotations.SerializedName

data class MstarShopByCategoryResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: MstarWellnessSectionDetails?)
