/*
 * Holds a resource schema's name, key and definition count, with JSON field names set by Gson
 * annotations, and converts it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must agree on the order: name, key, then a presence flag, followed by
 * the count only when that flag is 1.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Schema of a resource.
 *
 * @property name - The name associated with schema.
 * @property key - The key of the schema.
 * @property definitionsCount - The definitionsCount for the schema.
 */
data class ResourceSchema(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("definitions_count")
    var definitionsCount: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(key)
        // A 0/1 flag goes before the Double so that a null count can be told apart from a real
        // value; for example, null writes only 0, while 3.0 writes 1 and then 3.0.
        if(definitionsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(definitionsCount!!)
        }
    }

    class Creator : Parcelable.Creator<ResourceSchema> {
        override fun createFromParcel(parcel: Parcel): ResourceSchema {
            // Reads the fields in exactly the order writeToParcel wrote them; reordering either
            // side shifts every later read onto the wrong data.
            return ResourceSchema(
                name = parcel.readString(),
                key = parcel.readString(),
                definitionsCount = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ResourceSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceSchema> = Creator()
    }
}
