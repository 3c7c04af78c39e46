/*
 * Carries six optional strings that Gson binds to the JSON keys named in the annotations, and
 * moves them through a Parcel. writeToParcel writes the strings in a fixed order and CREATOR reads
 * them back by position into the constructor, so both orders must stay identical. Null fields
 * survive because Parcel string writes and reads carry null.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class Prop(
    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("category")
    var category: String? = null,

    @field:SerializedName("value")
    var value: String? = null,

    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("label")
    var label: String? = null,

    @field:SerializedName("info")
    var info: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(category)
        dest.writeString(value)
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(info)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Prop> = object : Creator<Prop> {
            override fun createFromParcel(source: Parcel): Prop {
                // Arguments are read in the order type, category, value, id, label, info, so
                // swapping any two reads would silently swap those fields' contents.
                return Prop(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Prop?> {
                return arrayOfNulls(size)
            }
        }
    }
}
