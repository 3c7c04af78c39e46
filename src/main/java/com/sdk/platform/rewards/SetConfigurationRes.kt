/*
 * Wraps a nullable success flag from a JSON response so that it can cross Android parcels.
 */
package com.sdk.platform.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SetConfigurationRes(
    @field:SerializedName("success")
    var success: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Boolean takes up to two ints: 1 then 1 for true, 1 then 0 for false, and a lone 0 for
        // null.
        success?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetConfigurationRes> = Creator()
    }

    class Creator : Parcelable.Creator<SetConfigurationRes> {
        override fun createFromParcel(parcel: Parcel): SetConfigurationRes {
            // Any nonzero second int reads as true, and only 0 reads as false.
            return SetConfigurationRes(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SetConfigurationRes?> {
            return arrayOfNulls(size)
        }
    }
}
