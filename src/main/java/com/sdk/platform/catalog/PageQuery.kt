/*
 * Wraps a nullable list of brand strings for Gson mapping and Android parceling.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageQuery(
    @SerializedName("brand") var brand : ArrayList<String>? = null
) : Parcelable {
    /**
     * createStringArrayList reads back what writeStringList wrote, including a null list, so a
     * null brand stays null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageQuery> {
        override fun createFromParcel(parcel: Parcel): PageQuery {
            return PageQuery(parcel)
        }

        override fun newArray(size: Int): Array<PageQuery?> {
            return arrayOfNulls(size)
        }
    }
}
