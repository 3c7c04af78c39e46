/*
 * Holds an optional map of string keys to arbitrary values, read by Gson from the JSON key
 * "attributes", and moves it through an Android Parcel. writeToParcel writes a presence flag, the
 * entry count, then each key and value; createFromParcel reads them back in that same order, so
 * both sides must change together.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAttributes(
    @SerializedName("attributes")
    var attributes: HashMap<String, Any>? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val map = attributes
        if (map == null) {
            // Flag 0 means a null map and nothing else follows.
            dest.writeInt(0)
        } else {
            // An empty map writes 1 then a count of 0, so it comes back as an empty map rather
            // than null.
            dest.writeInt(1)
            val size = map.size
            dest.writeInt(size)
            for ((key, value) in map) {
                dest.writeString(key)
                // writeValue stores a type tag with each value so readValue can rebuild it.
                dest.writeValue(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAttributes> {
        override fun createFromParcel(parcel: Parcel): UserAttributes {
            val attributes: HashMap<String, Any>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written before the entries sets how many key/value pairs are read,
                // e.g. 2 means two readString/readValue pairs.
                val size = parcel.readInt()
                // Keys and values are stored exactly as read, nulls included
                val map = HashMap<String?, Any?>(size)
                repeat(size) {
                    // The class loader lets readValue recreate Parcelable or Serializable values
                    // stored in the map.
                    map[parcel.readString()] = parcel.readValue(UserAttributes::class.java.classLoader)
                }
                map as HashMap<String, Any>
            }
            return UserAttributes(attributes)
        }

        override fun newArray(size: Int): Array<UserAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
