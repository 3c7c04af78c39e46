/*
 * Holds a payment configuration's customer rule: a restriction string plus optional lists of
 * integer groups and string types. Gson fills it from JSON through the serialized names, and it
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step, in this order: restriction, then a presence flag for groups followed by its size
 * and items, then types.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentCustomConfigCustomerSchema(
    @SerializedName("restriction")
    var restriction: String? = null,
    @SerializedName("groups")
    var groups: ArrayList<Int>? = null,
    @SerializedName("types")
    var types: ArrayList<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt().let { size ->
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }
        },
        parcel.createStringArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(restriction)
        if (groups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groups!!.size)
            groups!!.forEach { item ->
                parcel.writeInt(item)
            }
        }
        parcel.writeStringList(types)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCustomConfigCustomerSchema> {
        override fun createFromParcel(parcel: Parcel): PaymentCustomConfigCustomerSchema {
            return PaymentCustomConfigCustomerSchema(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCustomConfigCustomerSchema?> {
            return arrayOfNulls(size)
        }
    }
}
