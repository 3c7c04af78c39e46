/*
 * Holds an icon, a keyword list, a name and a tagline mapped from JSON by Gson, and makes them
 * Parcelable. It writes the four fields in declaration order and reads them back in the same order
 * in the Parcel constructor.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListingInfo (

    @SerializedName("icon") val icon : String? = null,
    @SerializedName("keywords") val keywords : ArrayList<String>? = null,
    @SerializedName("name") val name : String? = null,
    @SerializedName("tagline") val tagline : String? = null




):Parcelable {
    /**
     * No presence flags are used here: null strings and a null keyword list travel as Parcel's own
     * null markers, so only the read order has to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeStringList(keywords)
        parcel.writeString(name)
        parcel.writeString(tagline)
    }

    override fun describeContents(): Int = 0



    companion object CREATOR : Parcelable.Creator<ListingInfo> {
        override fun createFromParcel(parcel: Parcel): ListingInfo = ListingInfo(parcel)
        override fun newArray(size: Int): Array<ListingInfo?> = arrayOfNulls(size)
    }
}
