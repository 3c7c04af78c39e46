/*
 * Moves a payment-mode response (a message, a list of string-keyed maps and a success flag)
 * through an Android Parcel, with Gson names for its JSON form. A Parcel is read back by position,
 * so writeToParcel and the Parcel constructor must handle message, items and success in the same
 * order. CREATOR sends unparceling into that constructor.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformPaymentModeDetails(
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("items")
    var items: ArrayList<HashMap<String, Any?>>? = null,
    @field:SerializedName("success")
    var success: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // Presence flag, then the list size
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<HashMap<String, Any?>>(size).apply {
                repeat(size) {
                    add(hashMapOf<String, Any?>().apply {
                        // Each map starts with its own entry count, then keys and values
                        // alternate, matching the inner loop of writeToParcel.
                        val mapSize = parcel.readInt()
                        repeat(mapSize) {
                            // Keys must be non-null when read back. Values are restored through
                            // readValue with this class's loader, so they must be types that
                            // Parcel.writeValue accepts.
                            put(parcel.readString()!!, parcel.readValue(PlatformPaymentModeDetails::class.java.classLoader))
                        }
                    })
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeString(it.key)
                    parcel.writeValue(it.value)
                }
            }
        }
        // The nullable Boolean becomes a flag plus 1 or 0. Null writes only 0, false writes 1 then
        // 0, and true writes 1 then 1.
        parcel.writeInt(if (success == null) 0 else 1)
        if (success != null) parcel.writeInt(
            if (success == true) 1 else 0
        )
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlatformPaymentModeDetails> {
        override fun createFromParcel(parcel: Parcel): PlatformPaymentModeDetails {
            return PlatformPaymentModeDetails(parcel)
        }

        override fun newArray(size: Int): Array<PlatformPaymentModeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
