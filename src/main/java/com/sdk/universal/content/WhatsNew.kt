package com.sdk.universal.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize generates the Parcelable code, so any field added here must also be parcelable.
 */
@Parcelize
data class WhatsNew(

    @c_2("description")
    var description :String? = null

): Parcelable
