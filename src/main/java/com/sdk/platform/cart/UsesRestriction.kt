/*
 * Holds two optional UsesRemaining values, maximum and remaining, which Gson fills from the
 * matching JSON keys and Android passes between components as a Parcel. Each field goes into the
 * parcel as an int flag, 0 for null and 1 for present, followed by that value's own parcel form.
 * The Parcel constructor reads them back in the same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsesRestriction(

    @SerializedName("maximum")
	var maximum: UsesRemaining? = null,

    @SerializedName("remaining")
	var remaining: UsesRemaining? = null

) : Parcelable {
    /**
     * For each field it reads the flag and, if the flag is non-zero, lets UsesRemaining.CREATOR
     * read the nested data. For example, null maximum with a set remaining is read as 0, then 1,
     * then remaining's fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else
            UsesRemaining.CREATOR.createFromParcel(parcel) 
        },
        parcel.readInt().let { if (it == 0) null else 
            UsesRemaining.CREATOR.createFromParcel(parcel) 
        }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (maximum == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // The safe call is needed because a mutable property cannot be smart-cast after the
            // null check.
            maximum?.writeToParcel(parcel, flags)
        }
        if (remaining == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            remaining?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UsesRestriction> {
        override fun createFromParcel(parcel: Parcel): UsesRestriction {
            return UsesRestriction(parcel)
        }

        override fun newArray(size: Int): Array<UsesRestriction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsesRestriction> = Creator()
    }
}
