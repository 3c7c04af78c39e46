/*
 * Holds a manufacturer's address, name and optional default flag mapped from JSON, and parcels
 * them for Android. The strings go through writeString and readString, which carry null
 * themselves, while the Boolean needs an explicit presence flag; reads must follow the write order
 * of address, flag, then name.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ManufacturerResponseSchema(
    @SerializedName("address") var address: String? = null,
    @SerializedName("is_default") var isDefault: Boolean? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        // Nullable boolean: presence flag (0 or 1), then the value as 0 or 1
        val isDefault = isDefault
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ManufacturerResponseSchema> {
        override fun createFromParcel(parcel: Parcel): ManufacturerResponseSchema {
            return ManufacturerResponseSchema(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ManufacturerResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerResponseSchema> = Creator()
    }
}
