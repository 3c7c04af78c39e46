/*
 * Holds three optional integer quantity limits mapped from JSON field names by Gson, and passes
 * them between Android components as a Parcelable. The parcel carries no names, so writeToParcel
 * and Creator.createFromParcel must use the same field order (increment unit, maximum, minimum)
 * and the same flag-then-value layout.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MOQData(
    @SerializedName("increment_unit") var incrementUnit: Int? = null,
    @SerializedName("maximum") var maximum: Int? = null,
    @SerializedName("minimum") var minimum: Int? = null
) : Parcelable {

    // Each nullable value is written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local val so the null check smart-casts it to Int, which a mutable property
        // does not allow.
        val incrementUnit = incrementUnit
        if (incrementUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(incrementUnit)
        }
        val maximum = maximum
        if (maximum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maximum)
        }
        val minimum = minimum
        if (minimum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minimum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MOQData> {
        override fun createFromParcel(parcel: Parcel): MOQData {
            // Arguments are evaluated left to right, so each flag is read first and its value is
            // read only when the flag is nonzero; a written 0 yields null.
            return MOQData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MOQData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MOQData> = Creator()
    }
}
