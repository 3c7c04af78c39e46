/*
 * Carries creation and modification timestamps as strings, filled by Gson from the keys created_on
 * and modified_on and parceled as two strings.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DateMeta(
    @SerializedName("created_on") var createdOn: String? = null,
    @SerializedName("modified_on") var modifiedOn: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DateMeta> {
        override fun createFromParcel(parcel: Parcel): DateMeta {
            return DateMeta(
                createdOn = parcel.readString(),
                modifiedOn = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DateMeta?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, createdOn then modifiedOn, must match the reads in createFromParcel. Either
     * string may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdOn)
        dest.writeString(modifiedOn)
    }

}
