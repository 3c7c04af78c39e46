/*
 * Carries an is_required flag and a level string, filled by Gson from the JSON keys in the
 * annotations, and passes them between components in an Android Parcel. writeToParcel and Creator
 * must keep the same order: a presence int, then a value int, then level.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformEmail(
    @field:SerializedName("is_required")
    var isRequired: Boolean?=null,
    @field:SerializedName("level")
    var level: String?=null
    ): Parcelable {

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

    class Creator : Parcelable.Creator<PlatformEmail> {
        override fun createFromParcel(parcel: Parcel): PlatformEmail {
            // Kotlin evaluates arguments left to right, so the ints are read in the order they
            // were written: ints 1,0 become false, while a lone 0 gives null and skips the value
            // int, so level still lines up.
            return PlatformEmail(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlatformEmail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformEmail> = Creator()
    }


}
