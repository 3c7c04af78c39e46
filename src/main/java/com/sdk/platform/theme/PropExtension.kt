/*
 * Carries four optional strings (id, label, type and info) that Gson binds to JSON keys, and
 * passes them through a Parcel. Parceling works purely by position. writeToParcel emits the fields
 * in declaration order and CREATOR reads them in that same order into the constructor, so adding
 * or reordering a field needs matching changes in both places.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class PropExtension(

    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("label")
    var label: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("info")
    var info: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(info)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<PropExtension> = object : Creator<PropExtension> {
            override fun createFromParcel(source: Parcel): PropExtension {
                return PropExtension(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<PropExtension?> {
                return arrayOfNulls(size)
            }
        }
    }
}
