/*
 * Holds a store priority entry's id and name, mapped to JSON keys for Gson and written to an
 * Android Parcel field by field.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorePrioritySchema(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The nullable id gets a presence flag first, so 7 is written as 1, 7 and null as just 0.
        id.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(name)
    }

    class Creator : Parcelable.Creator<StorePrioritySchema> {
        override fun createFromParcel(parcel: Parcel): StorePrioritySchema = parcel.run{
            // The flag is read first, and the next int is taken as the id only when the flag is
            // nonzero, which keeps name aligned with what was written.
            StorePrioritySchema(
                id = if (readInt() == 0) null else readInt(),
                name = readString()
            )
        }

        override fun newArray(size: Int): Array<StorePrioritySchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePrioritySchema> = Creator()
    }
}
