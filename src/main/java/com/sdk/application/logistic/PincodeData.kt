package com.sdk.application.logistic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One pin code, with the places above it (city, state, country). */
@Parcelize
data class PincodeData(
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("parents") var parents: ArrayList<PincodeParentsResult>? = null,
    @SerializedName("meta_code") var metaCode: PincodeMetaResponse? = null,
) : Parcelable
