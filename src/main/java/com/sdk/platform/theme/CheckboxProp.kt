/*
 * Holds a nullable boolean value with a type string, mapped by Gson and parcelled as a flagged
 * boolean followed by the type.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckboxProp(
    @field:SerializedName("value")
    var value: Boolean? = null,
    @field:SerializedName("type")
    var type: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag followed by the boolean as 0/1
        dest.writeInt(if(value != null) {dest.writeInt(1);if (value!!) 1 else 0} else 0)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckboxProp> {
        override fun createFromParcel(parcel: Parcel): CheckboxProp {
            return CheckboxProp(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckboxProp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxProp> = Creator()
    }
}
