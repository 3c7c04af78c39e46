/*
 * Models an optional return policy as three nullable fields that Gson maps by name and that move
 * through an Android Parcel. Parcel data has no field names, so the writer and the Creator depend
 * only on position and must be changed together.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReturnConfigResponseSchema(
    @SerializedName("returnable") var returnable: Boolean? = null,
    @SerializedName("time") var time: Int? = null,
    @SerializedName("unit") var unit: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both Boolean and Int are written with a leading presence int (0 or 1), because a bare
        // value could not express null.
        if (returnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (returnable == true) 1 else 0)
        }
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(time!!)
        }
        // unit needs no flag because writeString records null itself, and readString gives null
        // back.
        dest.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnConfigResponseSchema> = Creator()
    }

    class Creator : Parcelable.Creator<ReturnConfigResponseSchema> {
        override fun createFromParcel(parcel: Parcel): ReturnConfigResponseSchema {
            return ReturnConfigResponseSchema(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReturnConfigResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
