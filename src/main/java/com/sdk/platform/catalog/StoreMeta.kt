/*
 * Wraps a single nullable store id that can be read from JSON via Gson or passed through an
 * Android Parcel. The writer emits a 0/1 presence flag and the Creator reads the same sequence
 * back.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StoreMeta(
    @SerializedName("id") var id: Int? = null
) : Parcelable {
    class Creator : Parcelable.Creator<StoreMeta> {
        override fun createFromParcel(parcel: Parcel): StoreMeta {
            return StoreMeta(
                id = parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<StoreMeta?> = kotlin.arrayOfNulls((size))
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Null writes only 0, while an id of 7 writes 1, 7, so an id of 0 stays distinct from
            // null.
            run { id.let { result -> if (result == null) writeInt(0) else {writeInt(1); writeInt(result) } } }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreMeta> = StoreMeta.Creator()
    }
}
