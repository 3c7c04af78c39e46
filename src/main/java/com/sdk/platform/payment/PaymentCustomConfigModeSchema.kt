/*
 * Models whether a payment mode is available, along with its pre-order and post-order string
 * lists, loaded from JSON by Gson and passed through Android Parcels. The nullable Boolean is
 * stored as one or two ints and the lists with Parcel's string-list calls, in the order the
 * constructor reads them back.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentCustomConfigModeSchema(
    @SerializedName("available") var available: Boolean? = null,
    @SerializedName("pre_order") var preOrder: ArrayList<String>? = null,
    @SerializedName("post_order") var postOrder: ArrayList<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a non-null value the presence flag 1 is written inside the when, and the final
        // writeInt then adds the value. So true gives 1,1, false gives 1,0, and null gives only 0.
        val availableFlag = when (available) {
            null -> 0
            else -> {
                parcel.writeInt(1)
                if (available!!) 1 else 0
            }
        }
        parcel.writeInt(availableFlag)
        parcel.writeStringList(preOrder)
        parcel.writeStringList(postOrder)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCustomConfigModeSchema> {
        override fun createFromParcel(parcel: Parcel): PaymentCustomConfigModeSchema {
            return PaymentCustomConfigModeSchema(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCustomConfigModeSchema?> {
            return arrayOfNulls(size)
        }
    }
}
