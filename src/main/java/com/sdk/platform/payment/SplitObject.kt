/*
 * Holds three optional numeric split figures that Gson fills from JSON keys and that Android
 * passes between components as a Parcelable. writeToParcel and the private Parcel constructor
 * handle the fields in the same order. Each field is an int presence flag followed by a double
 * only when the flag is 1. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SplitObject(

    @SerializedName("total_number_of_splits")
    var totalNumberOfSplits: Double? = null,

    @SerializedName("splits_remaining")
    var splitsRemaining: Double? = null,

    @SerializedName("amount_remaining")
    var amountRemaining: Double? = null

) : Parcelable {

    /**
     * Reads fields in declared order; a flag of 0 yields null and consumes no double, so the next
     * read starts at the next field's flag.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalNumberOfSplits == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeDouble(totalNumberOfSplits!!)}
        if (splitsRemaining == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeDouble(splitsRemaining!!)}
        if (amountRemaining == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeDouble(amountRemaining!!)}
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SplitObject> {
        override fun createFromParcel(parcel: Parcel): SplitObject {
            return SplitObject(parcel)
        }

        override fun newArray(size: Int): Array<SplitObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplitObject> = Creator()
    }
}
