package com.sdk.application.logistic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A place above a pin code; subType tells which ("city", "state", ...). */
@Parcelize
data class PincodeParentsResult(
    @SerializedName("sub_type") var subType: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
) : Parcelable
