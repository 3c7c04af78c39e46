package com.sdk.platform.billing

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates the creator, so the lint check for a missing CREATOR is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class EntityChargePrice(
    @field:c_2("amount")
    var amount: Double? = null,

    @field:c_2("currency_code")
    var currencyCode: String? = null
) : Parcelable
