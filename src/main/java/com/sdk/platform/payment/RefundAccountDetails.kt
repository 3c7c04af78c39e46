/*
 * Holds a verification flag, a message, a free-form data map and a success flag, which Gson maps
 * from JSON and Android can pass as a Parcelable. Each nullable non-string field is written with a
 * leading 0/1 presence marker so createFromParcel can tell null apart from a real value. The
 * message string relies on Parcel's own null handling. Reads in CREATOR must follow the exact
 * order of the writes in writeToParcel.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RefundAccountDetails(
    /* is_verified_flag */
   @SerializedName("is_verified_flag")
    var isVerifiedFlag: Boolean? = null,

    /* message */
   @SerializedName("message")
    var message: String? = null,

    /* data */
   @SerializedName("data")
    var `data`: HashMap<String, Any>? = null,

    /* success */
   @SerializedName("success")
    var success: Boolean? = null

) : Parcelable {
    public override fun describeContents(): Int = 0 

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property is a var, so it is copied into a local first; that lets the null check
        // smart-cast it.
        val isVerifiedFlagField = isVerifiedFlag
        if (isVerifiedFlagField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, false writes 1 as the presence marker and then 0, while null writes
            // only a single 0.
            dest.writeInt(if (isVerifiedFlagField == true) 1 else 0)
        }
        dest.writeString(message)
        val dataField = `data`
        if (dataField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as its size followed by key/value pairs, so every value must be a
            // type that Parcel.writeValue can write.
            dest.writeInt(dataField.size)
            dataField.forEach {
                dest.writeString(it.key)
                dest.writeValue(it.value)
            }
        }
        val successField = success
        if (successField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (successField == true) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RefundAccountDetails> =
            object : Parcelable.Creator<RefundAccountDetails> {
                public override fun createFromParcel(parcel: Parcel): RefundAccountDetails =
                    RefundAccountDetails(
                    if (parcel.readInt() == 0) {
                 null
            } else {
                 parcel.readInt() != 0
            },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                 null
            } else {
                 // The size read here drives the loop. An empty map writes 1 then 0 and reads back
                 // as an empty map, not null.
                 val size = parcel.readInt()
                // null keys and values are read back as they were written
                HashMap<String?, Any?>(size).apply {
                        for (i in 0 until size) {
                        // readValue uses this class's loader to rebuild values that Parcel wrote
                        // with type information.
                        put(parcel.readString(), parcel.readValue(RefundAccountDetails::class.java.classLoader))
            }
                } as HashMap<String, Any>
            },
                    if (parcel.readInt() == 0) {
                 null
            } else {
                 parcel.readInt() != 0
            })

                public override fun newArray(size: Int): Array<RefundAccountDetails?> =
                    arrayOfNulls(size)
            }
    }
}
