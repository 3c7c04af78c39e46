/*
 * Holds the same two fields as the email settings, is_required and level, mapped by Gson and
 * passed through an Android Parcel. The Boolean is written as a presence int plus a value int,
 * then the string, and Creator must read them back in that exact order.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformMobile(
    @field:SerializedName("is_required")
    var isRequired: Boolean?=null,
    @field:SerializedName("level")
    var level: String?=null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null flag is written as 0; otherwise 1 followed by the value
        val required = isRequired
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required) 1 else 0)
        }
        dest.writeString(level)
    }

    class Creator : Parcelable.Creator<PlatformMobile> {
        override fun createFromParcel(parcel: Parcel): PlatformMobile {
            return PlatformMobile(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlatformMobile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformMobile> = Creator()
    }



}
