package com.caldebex.valvirix.data.network

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of ActionParams' contentItems list, as the web page sends it. ActionParams writes each entry into
 * its own parcel and reads it back in place, so an entry writes exactly what it reads: no code
 * reads its fields yet, so it carries none.
 */
class ContentItem() : Parcelable {

    private constructor(@Suppress("UNUSED_PARAMETER") parcel: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        override fun createFromParcel(parcel: Parcel): ContentItem = ContentItem(parcel)

        override fun newArray(size: Int): Array<ContentItem?> = arrayOfNulls(size)
    }
}
