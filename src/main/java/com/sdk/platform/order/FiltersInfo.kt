/*
 * Holds one filter's options, labels, value, required flag and type, mapped to JSON keys through
 * Gson and passed between Android components as a Parcelable. writeToParcel writes fields in
 * declaration order and the Parcel constructor reads them back in that same order, so both must
 * change together.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FiltersInfo(
    @SerializedName("options") var options: ArrayList<FilterInfoOption>? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("placeholder_text") var placeholderText: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("required") var required: Boolean? = null,
    @SerializedName("type") var type: String? = null
) : Parcelable {
    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; each read consumes the next
     * value, so reordering any argument shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.let {
            // Marker 0 means options was null; otherwise the next int is the count, e.g. 1 then 2
            // reads two FilterInfoOption entries.
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                val list = ArrayList<FilterInfoOption>(size)
                repeat(size) {
                    list.add(FilterInfoOption.CREATOR.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Any non-zero second int reads back as true.
            parcel.readInt() != 0
        },
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list rather than null.
            dest.writeInt(options!!.size)
            options!!.forEach { i ->
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(text)
        dest.writeString(placeholderText)
        dest.writeString(value)
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required!!) 1 else 0 )
        }
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersInfo> {
        override fun createFromParcel(parcel: Parcel): FiltersInfo {
            return FiltersInfo(parcel)
        }

        override fun newArray(size: Int): Array<FiltersInfo?> {
            return arrayOfNulls(size)
        }
    }
}
