/*
 * Wraps a nullable list of CustomField values for Gson under the key fields and for Android
 * Parcels. The parcel form is an int flag, then, for a present list, its size and each CustomField
 * as written by that class. createFromParcel rebuilds the list from that same sequence.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class CustomFieldRequestSchema(
    @field:SerializedName("fields")
    var fields: ArrayList<CustomField>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null list writes only 0, which the reader turns back into null rather than an
            // empty list.
            if (fields == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fields!!.size)
                fields!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldRequestSchema> =
            object : Parcelable.Creator<CustomFieldRequestSchema> {
                override fun createFromParcel(source: Parcel): CustomFieldRequestSchema {
                    return CustomFieldRequestSchema(
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // The count sets both the list's initial capacity and how many
                            // CustomField records are read, so it must match what writeToParcel
                            // wrote.
                            val size = source.readInt()
                            ArrayList<CustomField>(size).apply {
                                repeat(size) { _ ->
                                    add(CustomField.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<CustomFieldRequestSchema?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
