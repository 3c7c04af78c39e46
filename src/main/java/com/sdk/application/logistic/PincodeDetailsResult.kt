package com.sdk.application.logistic

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The places a pin code belongs to, or the error the lookup gave. */
@Parcelize
data class PincodeDetailsResult(
    @SerializedName("data") var data: ArrayList<PincodeData>? = null,
    @SerializedName("error") var error: PincodeErrorSchema? = null,
) : Parcelable
