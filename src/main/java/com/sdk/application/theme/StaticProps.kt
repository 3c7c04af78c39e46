/*
 * Holds three optional theme sections that Gson fills from the "colors", "auth" and "palette" JSON
 * keys, and makes them Parcelable. Before each section, writeToParcel writes an int flag: 1
 * followed by the section's own payload, or 0 alone when the section is null.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StaticProps(
        @field:SerializedName("colors")  var colors: Colors? = null,
        @field:SerializedName("auth")    var auth:   AuthConfig? = null,
        @field:SerializedName("palette") var palette: PaletteConfig? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        colors?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        auth?.let   { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        palette?.let{ dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<StaticProps> {
        /**
         * Reads in the same colors, auth, palette order as the writes; reordering either side
         * misaligns every later read.
         */
        override fun createFromParcel(parcel: Parcel) = StaticProps(
                if (parcel.readInt() == 0) null else Colors.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AuthConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaletteConfig.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(s: Int) = arrayOfNulls<StaticProps>(s)
    }
}
