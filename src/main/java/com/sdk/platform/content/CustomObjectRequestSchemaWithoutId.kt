/*
 * Same shape as the request schema but without a slug, holding the status and an optional list of
 * CustomObjectEntryFieldSchemaWithoutID entries. Gson uses the annotated keys. Parcelling writes
 * the status string, then a 0/1 presence flag for the list, then its size and each element.
 * Creator reads these back in that same sequence, so any change to one method must be matched in
 * the other.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CustomObjectRequestSchemaWithoutId(
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("fields")
    var fields: ArrayList<CustomObjectEntryFieldSchemaWithoutID>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(
            status
        )
        // Writing 0 alone marks a null list. Writing 1 and then a size of 0 marks an empty list,
        // so the reader can tell the two apart.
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

    class Creator: Parcelable.Creator<CustomObjectRequestSchemaWithoutId> {
        override fun createFromParcel(parcel: Parcel): CustomObjectRequestSchemaWithoutId {
            // The status is read first, then the list flag, matching the write order above.
            return CustomObjectRequestSchemaWithoutId(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<CustomObjectEntryFieldSchemaWithoutID>(size).apply {
                        // Exactly size elements are read. Each element is rebuilt by its own
                        // CREATOR, which must read back exactly what that element wrote.
                        repeat(size) {
                            this.add(
                                CustomObjectEntryFieldSchemaWithoutID.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<CustomObjectRequestSchemaWithoutId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectRequestSchemaWithoutId> = Creator()
    }
}
