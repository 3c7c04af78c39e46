/*
 * Price of a charge as amount and currency code, mapped from JSON by Gson. @Parcelize generates
 * the Parcelable code.
 */
package com.sdk.platform.billing

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class EntityChargePrice(
    @field:SerializedName("amount")
    var amount: Double? = null,

    @field:SerializedName("currency_code")
    var currencyCode: String? = null
) : Parcelable
