/*
 * Holds an optional enabled flag, which Gson binds to the JSON key "enabled", and carries it
 * across Android Parcels. The flag is written as a presence int, where 0 means null, followed by a
 * 1 or 0 value int only when it is set.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InternationalShipping(
    @field:SerializedName("enabled") var enabled: Boolean? = null
)  : Parcelable {

    companion object CREATOR : Parcelable.Creator<InternationalShipping> {
        /**
         * A lone 0 reads back as null without consuming a second int, while the pair 1, 0 reads
         * back as false.
         */
        override fun createFromParcel(parcel: Parcel): InternationalShipping =
            InternationalShipping(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )

        override fun newArray(size: Int): Array<InternationalShipping?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (enabled  == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (enabled == true) 1 else 0)
        }
    }


}
