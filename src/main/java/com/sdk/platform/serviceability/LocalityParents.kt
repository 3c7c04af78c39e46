/*
 * Holds the city, state and country parts of a locality as loosely typed maps, filled from JSON by
 * Gson through the serialized names, and passes them between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel share one layout: for each map, in the fixed order
 * city, state, country, a presence flag, then a size and key/value pairs, so both sides must stay
 * in step.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalityParents(
    @SerializedName("city")
    var city: HashMap<String, Any?>? = null,

    @SerializedName("state")
    var state: HashMap<String, Any?>? = null,

    @SerializedName("country")
    var country: HashMap<String, Any?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null map writes only 0. Otherwise it writes 1, the entry count, then each key and its
     * value; for example city = {"a" to 5} writes 1, 1, "a", 5, and an empty map writes 1, 0 and
     * reads back empty rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(city!!.size)
            val entries = city!!.entries
            for (entry in entries) {
                dest.writeString(entry.key)
                // writeValue stores each value with a type tag, so every value must be a kind that
                // Parcel can write.
                dest.writeValue(entry.value)
            }
        }
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(state!!.size)
            val entries = state!!.entries
            for (entry in entries) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
        if (country == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(country!!.size)
            val entries = country!!.entries
            for (entry in entries) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
    }

    class Creator : Parcelable.Creator<LocalityParents> {
        /**
         * Kotlin evaluates these arguments in the order written, so each map consumes its flag,
         * size and pairs before the next map's flag is read, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): LocalityParents {
            return LocalityParents(
                city = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    HashMap<String, Any?>(size).apply {
                        repeat(size) {
                            // Keys come from non-null String keys, so !! holds for parcels that
                            // writeToParcel produced.
                            this[parcel.readString()!!] = parcel.readValue(LocalityParents::class.java.classLoader)
                        }
                    }
                },
                state = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    HashMap<String, Any?>(size).apply {
                        repeat(size) {
                            this[parcel.readString()!!] = parcel.readValue(LocalityParents::class.java.classLoader)
                        }
                    }
                },
                country = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    HashMap<String, Any?>(size).apply {
                        repeat(size) {
                            this[parcel.readString()!!] = parcel.readValue(LocalityParents::class.java.classLoader)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LocalityParents?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalityParents> = Creator()
    }
}
