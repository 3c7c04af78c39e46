/*
 * Holds one provider name string, the leaf value used by both channel types, and stores it in a
 * Parcel as a single string.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppProviderResObj(
    @field:SerializedName("provider") var provider: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing provider needs no presence flag here, unlike the
        // nested objects.
        dest.writeString(provider)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppProviderResObj> {
        override fun createFromParcel(parcel: Parcel) = AppProviderResObj(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<AppProviderResObj>(size)
    }
}
