/*
 * Holds a title, an icon and a link, all nullable, and copies them through a Parcel as three
 * strings. writeToParcel and createFromParcel use the same order, title then icon then link;
 * swapping either side would load values into the wrong fields.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GooglePlusLink(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("link")
    var link: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePlusLink> = object : Parcelable.Creator<GooglePlusLink> {
            override fun createFromParcel(parcel: Parcel): GooglePlusLink {
                return GooglePlusLink(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GooglePlusLink?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel strings carry null directly, so no presence flag is needed here, unlike the Boolean
     * in GoogleMap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(link)
    }
}
