/*
 * Holds one optional url string from JSON. It parcels it as a single nullable string, which create
 * reads straight back.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class URL(
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    companion object : Parceler<URL> {
        override fun URL.write(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun create(parcel: Parcel): URL {
            return URL(url = parcel.readString())
        }
    }
}
