/*
 * Wraps one optional TransitionConfigData under the JSON key data. It parcels this as a presence
 * flag followed by the nested data.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class TransitionConfigPayload(
    @SerializedName("data")
    var data: TransitionConfigData? = null
) : Parcelable {
    companion object : Parceler<TransitionConfigPayload> {
        override fun TransitionConfigPayload.write(parcel: Parcel, flags: Int) {
            // A 0 flag means nothing follows. create checks the flag before calling
            // TransitionConfigData.create, which would otherwise read bytes that were never
            // written.
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data!!.writeToParcel(parcel, flags)
            }
        }

        override fun create(parcel: Parcel): TransitionConfigPayload {
            return TransitionConfigPayload(
                data = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        TransitionConfigData.create(parcel)
                    }
                }
            )
        }
    }
}
