/*
 * Holds one filter key's display text, kind, logo, name and list of operator strings, which Gson
 * fills from JSON through the SerializedName fields, and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step: both handle the four
 * strings and then the list, in the same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ProductFiltersKey(@SerializedName("display") public var display: String? = null,
                                    @SerializedName("kind") public var kind: String? = null,
                                    @SerializedName("logo") public var logo: String? = null,
                                    @SerializedName("name") public var name: String? = null,
                                    @SerializedName("operators") public var operators: ArrayList<String>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(display)
        dest.writeString(kind)
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeStringList(operators)
    }

    public companion object CREATOR : Parcelable.Creator<ProductFiltersKey> {
        override fun createFromParcel(parcel: Parcel): ProductFiltersKey {
            // Arguments are read by position in constructor order (display, kind, logo, name,
            // operators), so adding or reordering a field needs the same change in writeToParcel.
            return ProductFiltersKey(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ProductFiltersKey?> {
            return arrayOfNulls(size)
        }
    }
}
