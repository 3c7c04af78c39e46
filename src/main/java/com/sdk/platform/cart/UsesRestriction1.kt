/*
 * Same layout as UsesRestriction, but with UsesRemaining1 values. Gson fills maximum and remaining
 * from JSON, and parcelling writes each one as a presence flag followed by its nested data. The
 * reading constructor must see the flags and nested blocks in exactly the order writeToParcel puts
 * them down.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsesRestriction1(

    @SerializedName("maximum")
	var maximum: UsesRemaining1? = null,

    @SerializedName("remaining")
	var remaining: UsesRemaining1? = null

) : Parcelable {
    /**
     * A zero flag gives null and skips reading, so nothing of that field is consumed. Any other
     * flag hands the parcel to UsesRemaining1.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else
            UsesRemaining1.CREATOR.createFromParcel(parcel) 
        },
        parcel.readInt().let { if (it == 0) null else 
            UsesRemaining1.CREATOR.createFromParcel(parcel) 
        }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (maximum == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            maximum?.writeToParcel(parcel, flags)
        }
        // remaining is written after maximum, because the constructor reads maximum's flag and
        // data first.
        if (remaining == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            remaining?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UsesRestriction1> {
        override fun createFromParcel(parcel: Parcel): UsesRestriction1 {
            return UsesRestriction1(parcel)
        }

        override fun newArray(size: Int): Array<UsesRestriction1?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsesRestriction1> = Creator()
    }
}
