/*
 * Describes one configuration entry with active flag, key, logo, priority, size, subtitle and
 * title, mapped from JSON by Gson and sent through a Parcel. Nullable primitives and the nested
 * size are written as a 0/1 presence int followed by the value, while strings go straight to
 * writeString, which accepts null. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfigurationProductConfig(

    @SerializedName("is_active")
    var isActive: Boolean? = null,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("size")
    var size: ProductSize? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("title")
    var title: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean takes a second int, so a true isActive writes 1, 1, a false one writes
            // 1, 0, and a null writes only 0.
            dest.writeInt(if (isActive!!) 1 else 0)
        }
        dest.writeString(key)
        dest.writeString(logo)
        if (priority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priority!!)
        }
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            size?.writeToParcel(dest, flags)
        }
        dest.writeString(subtitle)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<ConfigurationProductConfig> {
        /**
         * Each conditional reads the presence int first: for priority 5 the stream holds 1 then 5,
         * and the value becomes 5, while a lone 0 yields null without consuming another int.
         */
        override fun createFromParcel(parcel: Parcel): ConfigurationProductConfig = ConfigurationProductConfig(
            isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            key = parcel.readString(),
            logo = parcel.readString(),
            priority = if (parcel.readInt() == 0) null else parcel.readInt(),
            size = if (parcel.readInt() == 0) null else ProductSize.CREATOR.createFromParcel(parcel),
            subtitle = parcel.readString(),
            title = parcel.readString()
        )

        override fun newArray(size: Int): Array<ConfigurationProductConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationProductConfig> = Creator()
    }
}
