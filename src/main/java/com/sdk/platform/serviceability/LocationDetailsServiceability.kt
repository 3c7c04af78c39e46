/*
 * Carries a serviceability address (pincode, sector, state, country, city and country ISO code)
 * plus an optional nested ServiceabilityLocation, mapped from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocationDetailsServiceability(
    @SerializedName("pincode")
    var pincode: String? = null,

    @SerializedName("sector")
    var sector: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("country_iso_code")
    var countryIsoCode: String? = null,

    @SerializedName("location")
    var location: ServiceabilityLocation? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The six strings go first in a fixed order, and writeString records null itself, so
        // unlike location they need no presence flag.
        dest.writeString(pincode)
        dest.writeString(sector)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(city)
        dest.writeString(countryIsoCode)
        // location needs a 0/1 flag because the nested call cannot write null; when the flag is 1,
        // ServiceabilityLocation.writeToParcel writes its fields right after it.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<LocationDetailsServiceability> {
        override fun createFromParcel(parcel: Parcel): LocationDetailsServiceability {
            // Reads mirror the write order: six readString calls, then the flag decides whether
            // ServiceabilityLocation.CREATOR reads the rest, and reordering either side shifts
            // every later field.
            return LocationDetailsServiceability(
                pincode = parcel.readString(),
                sector = parcel.readString(),
                state = parcel.readString(),
                country = parcel.readString(),
                city = parcel.readString(),
                countryIsoCode = parcel.readString(),
                location = if (parcel.readInt() == 0) null else ServiceabilityLocation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationDetailsServiceability?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationDetailsServiceability> = Creator()
    }
}
