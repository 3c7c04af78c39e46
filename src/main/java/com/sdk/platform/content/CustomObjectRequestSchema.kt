/*
 * Holds the status, the slug and an optional list of field entries for a custom object. Gson maps
 * each field to its annotated key. For Parcelable use, the two strings are written first, then the
 * list as a presence flag, a size and each element through its own writeToParcel. Creator rebuilds
 * the list through CustomObjectEntryFieldSchema.CREATOR in the same order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CustomObjectRequestSchema(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("slug")
    var slug: String? = null,
    @field:SerializedName("fields")
    var fields: ArrayList<CustomObjectEntryFieldSchema>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(
            status
        )
        dest.writeString(
            slug
        )
        // A null list writes only 0, and an empty list writes 1 then 0, so null and empty survive
        // the round trip as different values. Two entries write 1, 2, then each entry's own data.
        if (fields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                fields?.size!!
            )
            for (`object` in fields!!) {
                `object`.writeToParcel(
                    dest,
                    flags
                )
            }
        }
    }

    class Creator: Parcelable.Creator<CustomObjectRequestSchema> {
        override fun createFromParcel(parcel: Parcel): CustomObjectRequestSchema {
            // The reads follow the write order: status, slug, flag, then size and elements.
            return CustomObjectRequestSchema(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<CustomObjectEntryFieldSchema>(size).apply {
                        // Exactly size elements are read. Each element must consume precisely the
                        // bytes its writeToParcel produced, or every later read in the Parcel
                        // shifts.
                        repeat(size) {
                            this.add(CustomObjectEntryFieldSchema.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<CustomObjectRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectRequestSchema> = Creator()
    }
}
