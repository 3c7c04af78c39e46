/*
 * Wraps an optional map of string keys to arbitrary values and passes it through an Android Parcel
 * as a presence flag, an entry count, and then key and value pairs.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Any number of user-defined tags
 */
data class Tags(
    @SerializedName("tags")
    var tags: HashMap<String, Any>? = null

) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (tags == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tags?.let {
                    dest.writeInt(it.size)
                    for (entry in it.entries) {
                        dest.writeString(entry.key)
                        // writeValue records each value's type so that readValue can rebuild it
                        // with the class loader passed in createFromParcel.
                        dest.writeValue(entry.value)
                    }
                }
            }

        }
        companion object CREATOR: Parcelable.Creator<Tags> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Tags {
                // A zero flag gives a null map, while an empty map writes 1 and then a count of 0
                // and comes back as an empty map, not null.
                val tags = if (parcel.readInt()==0) null else {
                    val n = parcel.readInt()
                    val d = HashMap<String?, Any?>(n)
                    for (i in 0 until n) {
                        d[parcel.readString()] = parcel.readValue(Tags::class.java.classLoader)
                    }
                    d as HashMap<String, Any>
                }
                return Tags(tags)
            }

            override fun newArray(size: Int): Array<Tags?> {
                return arrayOfNulls(size)
            }
        }
    }
