/*
 * Wraps one nullable description, mapped from JSON by Gson and passed between components as a
 * Parcelable.
 */
package com.sdk.universal.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class WhatsNew(

    @SerializedName("description")
    var description :String? = null

): Parcelable
