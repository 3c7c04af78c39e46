/*
 * Holds a token string, a free-form created_by map and a creation time, and copies them to and
 * from an Android Parcel. The map is framed as a null marker, then an entry count, then key and
 * value pairs, and createdAt is last. Reading must follow the same sequence, because the map's
 * length decides where createdAt starts.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TokenSchema(
    @field:SerializedName("token") var token: String? = null,
    @field:SerializedName("created_by") var createdBy: HashMap<String, Any>? = null,
    @field:SerializedName("created_at") var createdAt: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        // A null map is written as 0 alone. A map {"a":1} is written as 1, 1, "a", then the boxed
        // value.
        createdBy.let { createdBy ->
            dest.writeInt(if (createdBy == null) 0 else 1)
            createdBy?.let {
                dest.writeInt(it.size)
                createdBy.forEach { (key, value) ->
                    dest.writeString(key)
                    // writeValue tags each value with its type so readValue can rebuild it. A
                    // value of a type Parcel cannot write makes this call throw.
                    dest.writeValue(value)
                }
            }
        }
        dest.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenSchema> {
        override fun createFromParcel(parcel: Parcel): TokenSchema {
            val token = parcel.readString()
            val createdBy: HashMap<String, Any>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The capacity is set to the entry count, so filling it does not trigger a resize.
                val map = HashMap<String, Any>(size)
                repeat(size) {
                    // entries are stored exactly as read, null keys and values included
                    @Suppress("UNCHECKED_CAST")
                    (map as HashMap<String?, Any?>)[parcel.readString()] =
                        parcel.readValue(TokenSchema::class.java.classLoader)
                }
                map
            }
            // createdAt is read only after all `size` pairs have been consumed.
            val createdAt = parcel.readString()
            return TokenSchema(token, createdBy, createdAt)
        }

        override fun newArray(size: Int): Array<TokenSchema?> = arrayOfNulls(size)
    }
}
