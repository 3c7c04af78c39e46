/*
 * Wraps the entries of a session-listing reply and parcels them by writing each entry inline
 * through its own writeToParcel. Reading reverses this through SessionListResponseInfo.CREATOR, so
 * the two classes' parcel layouts must stay in step.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionListResponseSchema(
    @field:SerializedName("items")
    var items: java.util.ArrayList<SessionListResponseInfo>? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The layout is a presence flag, then the count, then the entries. A null list writes
            // only 0, while an empty list writes 1 then 0, so it comes back empty rather than
            // null.
            items?.let { it_outer ->
                writeInt(1)
                writeInt(it_outer.size)
                it_outer.forEach { it.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionListResponseSchema> {
        override fun createFromParcel(parcel: Parcel): SessionListResponseSchema {
            return SessionListResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<SessionListResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        items = parcel.readInt().let { readInt ->
            if (readInt == 0) null
            else {
                val size = parcel.readInt()
                java.util.ArrayList<SessionListResponseInfo>(size).apply {
                    repeat(size) {
                        add(SessionListResponseInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )
}
