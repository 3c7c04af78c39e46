/*
 * Request body for a subscription charge, covering its name, trial days, line items, test flag and
 * return URL. Each nullable non-string field is parcelled as a presence int followed by its value.
 * The private constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.sdk.platform.billing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CreateSubscriptionCharge(
    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("trial_days")
    var trialDays: Double? = null,

    @field:SerializedName("line_items")
    var lineItems: ArrayList<ChargeLineItem>? = null,

    @field:SerializedName("is_test")
    var isTest: Boolean? = null,

    @field:SerializedName("return_url")
    var returnUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateSubscriptionCharge> {
        override fun createFromParcel(parcel: Parcel): CreateSubscriptionCharge {
            return CreateSubscriptionCharge(parcel)
        }

        override fun newArray(size: Int): Array<CreateSubscriptionCharge?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here is name, trialDays, lineItems, isTest, returnUrl. Each 0 flag yields null
     * without reading a value. For example, null trialDays is written as 0 and read back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else ArrayList<ChargeLineItem>().apply {
            // The count written by writeToParcel sets how many items are read. A count of 0 gives
            // an empty list, which is distinct from a null list.
            repeat(parcel.readInt()) {
                this.add(ChargeLineItem.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if (trialDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trialDays?.let { dest.writeDouble(it) }
        }
        if (lineItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many ChargeLineItem
            // entries follow.
            dest.writeInt(lineItems!!.size)
            lineItems!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (isTest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Boolean is stored as an int, 1 for true and 0 for false, after the presence flag. So
            // false is written as the pair 1, 0.
            dest.writeInt(if (isTest!!) {
                1
            } else {
                0
            })
        }
        dest.writeString(returnUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
