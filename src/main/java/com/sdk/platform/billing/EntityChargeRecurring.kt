/*
 * Recurring interval of a charge, read from JSON by Gson. @Parcelize generates its Parcelable
 * code.
 */
package com.sdk.platform.billing

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class EntityChargeRecurring(
    @field:SerializedName("interval")
    var interval: String? = null
) : Parcelable
