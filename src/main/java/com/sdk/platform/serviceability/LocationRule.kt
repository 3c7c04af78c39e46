/*
 * Pairs a rule type string with an optional list of LocationRuleValues and parcels them as the
 * type, a presence flag, then a count followed by each element's own data.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationRule(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("includes")
    var includes: ArrayList<LocationRuleValues>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // Null and empty are kept apart: null writes only 0, an empty list writes 1 then 0, so
        // they read back as null and an empty list.
        if (includes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(includes!!.size)
            for (includesItem in includes!!) {
                includesItem.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<LocationRule> {
        override fun createFromParcel(parcel: Parcel): LocationRule {
            return LocationRule(
                type = parcel.readString(),
                includes = if (parcel.readInt() == 0) null else arrayListOf<LocationRuleValues>().apply {
                    // The count is read once, after the flag, and each pass lets
                    // LocationRuleValues.CREATOR read one element in list order.
                    repeat(parcel.readInt()) {
                        add(LocationRuleValues.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LocationRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationRule> = Creator()
    }
}
