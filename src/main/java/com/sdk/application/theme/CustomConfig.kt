/*
 * Holds an optional CustomProps object from the JSON key props and parcels it behind an int flag,
 * where 0 means null and 1 means the props follow.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomConfig(
    @field:SerializedName("props")
    var props: CustomProps? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (props == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            props!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomConfig> {
        /**
         * Reads the flag first, and only when it is nonzero does CustomProps.CREATOR consume the
         * bytes that follow, so reading stays aligned with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CustomConfig {
            return CustomConfig(
                if (parcel.readInt() == 0) null else CustomProps.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomConfig> = Creator()
    }
}
