/*
 * Holds the recurring time, yearly amount and type from JSON. It parcels them in that order, with
 * each Double behind its own int presence flag.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Recurring(
    @field:SerializedName("recurring_time")
    private var recurringTime: Double? = null,
    @field:SerializedName("yearly_amount")
    private var yearlyAmount: Double? = null,
    @field:SerializedName("type")
    private var type: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val recurringTime = this.recurringTime
        if (recurringTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(recurringTime)
        }
        val yearlyAmount = this.yearlyAmount
        if (yearlyAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(yearlyAmount)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recurring> {
        override fun createFromParcel(parcel: Parcel): Recurring {
            // The two flags are tested in opposite forms (== 0 and != 0), but both mean that a
            // nonzero flag is followed by a Double. With recurringTime null and yearlyAmount
            // 120.0, the Parcel holds 0, 1, 120.0, type, and the reads give back null, 120.0,
            // type.
            return Recurring(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Recurring?> {
            return arrayOfNulls(size)
        }
    }
}
