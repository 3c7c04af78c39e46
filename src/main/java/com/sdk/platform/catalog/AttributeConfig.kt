/*
 * Holds one attribute's display configuration, filled from JSON by Gson through the
 * @SerializedName keys, and makes it Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable Boolean or Int is preceded by a presence flag.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttributeConfig(

    @SerializedName("display_type")
    var displayType: String? = null,

    @SerializedName("is_active")
    var isActive: Boolean? = null,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("slug")
    var slug: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(displayType)
        // A flag of 0 alone means null. Otherwise a flag of 1 is followed by the value, so true is
        // written as 1 then 1.
        if (isActive == null) writeInt(0)
        else {
        	writeInt(1)
        	writeInt(if (isActive!!) 1 else 0)
        }
		writeString(key)
		writeString(name)
		if (priority == null) writeInt(0)
        else {
        	writeInt(1)
        	writeInt(priority!!)
        }
		writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<AttributeConfig> {
        /**
         * Reads each flag before its value in the exact write order. So priority 5, stored as 1
         * then 5, comes back as 5, and a flag of 0 yields null without reading another int.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AttributeConfig(
                readString(),
				if (readInt() == 0) null else readInt() != 0,
				readString(),
				readString(),
				if (readInt() != 0) readInt() else null,
				readString()
            )
        }

        override fun newArray(size: Int): Array<AttributeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
