/*
 * Carries one optional manifest identifier, mapped from the "manifest_id" JSON key by Gson, and
 * flattens it into an Android Parcel as a single string so it can be passed between components.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DispatchManifest(
        @SerializedName("manifest_id")
        var manifestId: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(manifestId)
    }

    companion object CREATOR: Parcelable.Creator<DispatchManifest> {
        override fun createFromParcel(parcel: Parcel): DispatchManifest {
            // Reads back the single string that writeToParcel wrote, including null.
            return DispatchManifest (
        parcel.readString()
        )
        }

        override fun newArray(size: Int): Array<DispatchManifest?> {
            return arrayOfNulls(size)
        }
    }

}
