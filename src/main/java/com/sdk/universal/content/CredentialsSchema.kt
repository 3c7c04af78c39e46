/*
 * Wraps the list of credential records found under the items key and makes it Parcelable. It
 * writes a presence flag, then the count, then each CredentialSchema in turn, and CREATOR reads
 * the same sequence back.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CredentialsSchema(
    @field:SerializedName("items") private val items: ArrayList<CredentialSchema>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Presence flag, then the item count, then each item without its own null marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items?.let { 1 } ?: 0)
        if (items != null) {
            dest.writeInt(items.size)
            for (item in items)
                item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialsSchema> =
            object : Parcelable.Creator<CredentialsSchema> {
                override fun createFromParcel(source: Parcel): CredentialsSchema =
                    CredentialsSchema(
                        source.readInt().let {
                            if (it == 0) null else {
                                // An empty list writes flag 1 and count 0, so it comes back as an
                                // empty list rather than null. The count also sets the ArrayList's
                                // initial capacity.
                                val size = source.readInt()
                                ArrayList<CredentialSchema>(size).apply {
                                    // Items are read back to back with no separators, so the count
                                    // must match the number of items writeToParcel actually wrote.
                                    repeat(size) { add(CredentialSchema.CREATOR.createFromParcel(source)) }
                                }
                            }
                        }
                    )

                override fun newArray(size: Int): Array<CredentialsSchema?> = arrayOfNulls(size)
            }
    }
}
