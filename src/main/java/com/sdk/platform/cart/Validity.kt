/*
 * Holds one optional priority number taken from JSON. For parcelling, a null priority becomes a
 * single 0, and a set priority becomes 1 followed by the number.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Validity(

    @SerializedName("priority")
	var priority: Int? = null

) : Parcelable {
    /**
     * A stored priority of 0 arrives as 1, 0. The flag is therefore non-zero and the value 0 is
     * kept rather than turned into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (priority == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            priority?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Validity> {
        override fun createFromParcel(parcel: Parcel): Validity {
            return Validity(parcel)
        }

        override fun newArray(size: Int): Array<Validity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Validity> = Creator()
    }
}
