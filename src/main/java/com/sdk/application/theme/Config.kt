/*
 * Bundles a current string, a list of ThemeConfiguration entries, a GlobalSchema and a Preset,
 * mapped from JSON by Gson and carried through a Parcel. writeToParcel writes the string first,
 * then each nested object behind an int flag, 0 for null and 1 for present. The Creator reads the
 * same flags in the same order and hands the bytes that follow to each nested type's CREATOR.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.theme.Preset

data class Config(
    @field:SerializedName("current")
    var current: String? = null,
    @field:SerializedName("list")
    var list: ArrayList<ThemeConfiguration>? = null,
    @field:SerializedName("global_schema")
    var globalSchema: GlobalSchema? = null,
    @field:SerializedName("preset")
    var preset: Preset? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(current)
        // For the list, the flag is followed by its size, so a null list writes just 0 and an
        // empty list writes 1 then 0. For example, two entries write 1, 2, then each entry's own
        // fields.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list?.size!!)
            for (i in list!!) {
                i.writeToParcel(dest, flags)
            }
        }

        if (globalSchema == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            globalSchema?.writeToParcel(dest, flags)
        }

        if (preset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preset?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<ThemeConfiguration>(size).apply {
                        // Reads size entries one after another, which works only if
                        // ThemeConfiguration.CREATOR consumes exactly what its writeToParcel
                        // wrote.
                        for (i in 0 until size) {
                            add(ThemeConfiguration.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else GlobalSchema.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else Preset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = Creator()
    }
}
