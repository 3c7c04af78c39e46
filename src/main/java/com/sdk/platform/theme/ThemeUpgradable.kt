/*
 * Holds an upgrade flag, a nested ThemeVersions value and a message, which Gson maps from JSON and
 * Android passes through Parcels. The write order of upgrade, versions and message must match the
 * read order in createFromParcel.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemeUpgradable(

    @field:SerializedName("upgrade")
    var upgrade: Boolean? = null,

    @field:SerializedName("versions")
    var versions: ThemeVersions? = null,

    @field:SerializedName("message")
    var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (upgrade == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints, a presence flag and then 1 for true or 0 for false, and
            // a null upgrade writes only the flag.
            parcel.writeInt(if (upgrade!!) 1 else 0)
        }
        if (versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            versions!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemeUpgradable> {
        override fun createFromParcel(parcel: Parcel): ThemeUpgradable {
            // Any nonzero second int reads as true, and ThemeVersions' creator must consume
            // exactly what its writeToParcel wrote.
            return ThemeUpgradable(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ThemeVersions.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThemeUpgradable?> = arrayOfNulls(size)
    }
}
