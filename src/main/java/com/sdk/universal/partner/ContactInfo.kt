/*
 * Wraps a nullable Support value read from the JSON key support and parcels it with its holder.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ContactInfo(
    @SerializedName("support")
    var support: Support? = null
): Parcelable
