/*
 * Maps the shown JSON keys onto nullable properties through Gson and lets the record travel in
 * Android Parcels. writeToParcel and Creator.createFromParcel must handle the same fields in the
 * same order: four strings, then two flagged ints. Any field that is added must go at the same
 * position on both sides, or every later value is read back shifted.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectEntry(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("entries_count")
        var entriesCount: Int? = null,
        @SerializedName("fields_count")
        var fieldsCount: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings go first, in constructor order, and writeString accepts null, so they need no
        // presence flag.
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.type)
        dest.writeString(this.updatedAt)
        // nullable ints are written as a presence flag followed by the value
        if(this.entriesCount == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(this.entriesCount!!)
        }
        if(this.fieldsCount == null) {
            dest.writeInt(0)
        } else{
            dest.writeInt(1)
            dest.writeInt(this.fieldsCount!!)
        }
    }

    class Creator : Parcelable.Creator<CustomObjectEntry> {
        /**
         * Kotlin evaluates arguments left to right, so the reads follow the write order, and each
         * flag decides whether the next int is read. For example, ints 1,5,0 give entriesCount 5
         * and fieldsCount null.
         */
        override fun createFromParcel(parcel: Parcel) = CustomObjectEntry(
       parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        (if(parcel.readInt() == 0){null} else parcel.readInt()),
        (if(parcel.readInt() == 0){null} else parcel.readInt())
        )

        override fun newArray(size: Int): Array<CustomObjectEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectEntry> = Creator()
    }
}
