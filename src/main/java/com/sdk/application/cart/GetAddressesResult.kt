package com.sdk.application.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The user's saved addresses. */
@Parcelize
data class GetAddressesResult(
    @SerializedName("address") var address: ArrayList<Address>? = null,
) : Parcelable
