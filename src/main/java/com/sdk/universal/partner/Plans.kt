/*
 * Describes one plan: charges, features, name, trial days, type, a nested Price and a nested
 * Recurring, all mapped from JSON by Gson. writeToParcel writes strings directly and puts each
 * nullable Double or nested object behind an int presence flag. CREATOR.createFromParcel reads the
 * same sequence back. Nested objects are written by their own writeToParcel and read by their own
 * CREATOR, so their field order is part of this layout.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Plans(@field:SerializedName("additional_charges")
                 private var additionalCharges: String? = null,
                 @field:SerializedName("features")
                 private var features: String? = null,
                 @field:SerializedName("name")
                 private var name: String? = null,
                 @field:SerializedName("trial_days")
                 private var trialDays: Double? = null,
                 @field:SerializedName("type")
                 private var type: String? = null,
                 @field:SerializedName("price")
                 private var price: Price? = null,
                 @field:SerializedName("recurring")
                 private var recurring: Recurring? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(additionalCharges)
        parcel.writeString(features)
        parcel.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        val trialDays = this.trialDays
        // A trialDays of 14.0 writes 1 and then 14.0, while null writes only 0. On reading, a 0
        // flag skips readDouble.
        if (trialDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(trialDays)
        }
        parcel.writeString(type)
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        val recurring = this.recurring
        if (recurring == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recurring.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plans> {
        override fun createFromParcel(parcel: Parcel): Plans {
            // Kotlin evaluates arguments left to right, so each read consumes the Parcel in
            // exactly the write order. Each flag is read before its value, and a nonzero flag
            // means a value follows.
            return Plans(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Recurring.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Plans?> {
            return arrayOfNulls(size)
        }
    }

}
