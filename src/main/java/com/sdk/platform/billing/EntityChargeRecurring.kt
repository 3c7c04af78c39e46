package com.sdk.platform.billing

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * The creator comes from Parcelize, which is why the ParcelCreator lint warning is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class EntityChargeRecurring(
    @field:c_2("interval")
    var interval: String? = null
) : Parcelable
