/*
 * Carries one nullable slug string through Gson-parsed JSON and Android Parcels, with
 * writeToParcel and CREATOR each handling that single string.
 */
package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Extension slug of a file operation.
 *
 * @property extensionSlug Serialized as `extension_slug`.
 */
data class ExtensionSlug(

    @SerializedName("extension_slug")
    var extensionSlug: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new field needs a matching read at the same position in createFromParcel, since
        // parcels carry no field names.
        dest.writeString(extensionSlug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtensionSlug> {
        override fun createFromParcel(parcel: Parcel): ExtensionSlug {
            return ExtensionSlug(parcel.readString())
        }

        override fun newArray(size: Int): Array<ExtensionSlug?> {
            return arrayOfNulls(size)
        }
    }
}
