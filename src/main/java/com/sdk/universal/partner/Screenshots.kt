/*
 * Holds lists of desktop and mobile screenshot strings taken from JSON. It parcels them as two
 * string lists, desktop first, and reads them back in that order.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Screenshots(
    @field:SerializedName("desktop")
    private var desktop: ArrayList<String>? = null,
    @field:SerializedName("mobile")
    private var mobile: ArrayList<String>? = null):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(desktop)
        parcel.writeStringList(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Screenshots> {
        override fun createFromParcel(parcel: Parcel): Screenshots {
            // Each createStringArrayList call reads one list in write order. A null list written
            // by writeStringList comes back as null, and an empty list comes back as an empty
            // list.
            return Screenshots(
                parcel.createStringArrayList(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Screenshots?> {
            return arrayOfNulls(size)
        }
    }

}
