/*
 * Wraps a list of loosely typed maps plus a success flag, read from JSON through Gson and sent
 * between Android components as a Parcelable. The parcel holds a presence flag and the list size,
 * then for each map its own entry count and key/value pairs, then the success flag and value.
 * writeToParcel and the private constructor walk this layout in the same order.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionPaymentMethodDetails(

    @SerializedName("data")
    var data: ArrayList<HashMap<String, Any?>>? = null,

    @SerializedName("success")
    var success: Boolean? = null

) : Parcelable {

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else arrayListOf<HashMap<String, Any?>>().apply {
            // Runs once per map written; an empty list was written with count 0, so no maps are
            // added.
            repeat(parcel.readInt()) {
                add(hashMapOf<String, Any?>().apply {
                    // Each map's own count, written before its entries, bounds this inner loop, so
                    // entry counts can differ between maps.
                    repeat(parcel.readInt()) {
                        // Keys are stored exactly as read, a null key included
                        @Suppress("UNCHECKED_CAST")
                        (this as HashMap<String?, Any?>).put(parcel.readString(), parcel.readValue(SubscriptionPaymentMethodDetails::class.java.classLoader))
                    }
                })
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            data!!.forEach {
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeString(it.key)
                    parcel.writeValue(it.value)
                }
            }

        }
        // Success takes two ints: the null flag, then 1 for true or 0 for false, which the
        // constructor turns back with != 0.
        if (success == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (success!!) 1 else 0)}
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionPaymentMethodDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPaymentMethodDetails {
            return SubscriptionPaymentMethodDetails(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionPaymentMethodDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPaymentMethodDetails> = Creator()
    }
}
