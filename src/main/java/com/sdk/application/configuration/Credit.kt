/*
 * Carries an optional enabled flag and parcels it so that a null value survives the round trip,
 * distinct from false.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Credit(
    @SerializedName("enabled")
    var enabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A Boolean? cannot be written directly, so it goes out as a presence int (1 present, 0 null)
     * followed, only when present, by 1 for true or 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(
            if (enabled != null) {
                1
            } else {
                0
            }
        )
        if (enabled != null) {
            dest.writeInt(if (enabled!!) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = object : Parcelable.Creator<Credit> {

            // Mirrors writeToParcel: the second int is read only when the first is nonzero, so
            // null consumes one int and a set value two.
            override fun createFromParcel(parcel: Parcel): Credit {
                return Credit(
                    enabled = if (parcel.readInt() != 0) {
                        parcel.readInt() != 0
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<Credit?> = arrayOfNulls(size)
        }
    }
}
