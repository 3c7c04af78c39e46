/*
 * Holds a list of device maps and a business unit string, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. The list is written as a presence flag and its size.
 * Each map then follows as an entry count and its key/value pairs. The business unit string comes
 * last with no flag of its own, since writeString and readString carry null themselves.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

    data class ToConfig(
        @SerializedName("device")
        var device: ArrayList<HashMap<String, Any?>>? = null,

        @SerializedName("business_unit")
        var businessUnit: String? = null

    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else arrayListOf<HashMap<String, Any?>>().apply {
                // Example: two devices with 3 and 1 entries were written as 1, 2, 3, three pairs,
                // 1, one pair, and then the string.
                repeat(parcel.readInt()) {
                    add(hashMapOf<String, Any?>().apply {
                        repeat(parcel.readInt()) {
                            // Keys are stored exactly as read, a null key included
                            @Suppress("UNCHECKED_CAST")
                            (this as HashMap<String?, Any?>).put(parcel.readString(), parcel.readValue(ToConfig::class.java.classLoader))
                        }
                    })
                }
            },
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (device == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(device!!.size)
                device!!.forEach {
                    parcel.writeInt(it.size)
                    it.forEach {
                        parcel.writeString(it.key)
                        parcel.writeValue(it.value)
                    }
                }

            }
            // Stays after the list because the constructor reads it as its last argument.
            parcel.writeString(businessUnit)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ToConfig> {
            override fun createFromParcel(parcel: Parcel): ToConfig {
                return ToConfig(parcel)
            }

            override fun newArray(size: Int): Array<ToConfig?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ToConfig> = Creator()
        }
    }
