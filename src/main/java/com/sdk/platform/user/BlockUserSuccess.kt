/*
 * Wraps a single nullable success flag from JSON and lets it travel through Android Parcels as one
 * or two ints.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class BlockUserSuccess(
    @field:SerializedName("success") var success: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only the 0 marker. A value writes 1 and then 1 for true or 0 for false, so a
        // false flag is never read back as null.
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlockUserSuccess> {
        override fun createFromParcel(parcel: Parcel): BlockUserSuccess {
            return BlockUserSuccess(
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BlockUserSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
