package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data to create a resource translation.
 *
 * @property type - The type of the resource.
 * @property resourceId - The id of the resource.
 * @property locale - The locale of the resource translation.
 * @property value - The translation values.
 */
data class ResourceTranslationCreate(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("resource_id")
    var resourceId: String? = null,

    @SerializedName("locale")
    var locale: String? = null,

    @SerializedName("value")
    var value: HashMap<String,Any>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(resourceId)
        dest.writeString(locale)
        // Layout is flag 0 for a null map, or flag 1, entry count, then key/value pairs. Type,
        // resourceId and locale come first and must be read in that order.
        if(value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(value!!.size)
            for((k, v) in value!!){
                dest.writeString(k)
                // writeValue accepts only types Parcel supports, so the map may hold only such
                // values.
                dest.writeValue(v)
            }
        }
    }

    class Creator : Parcelable.Creator<ResourceTranslationCreate> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = ResourceTranslationCreate(
            type = parcel.readString(),
            resourceId = parcel.readString(),
            locale = parcel.readString(),
            value = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Keys and values are stored as read, null included
                val valueMap = HashMap<String?,Any?>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    // The class loader lets readValue rebuild Parcelable values stored in the map.
                    val value = parcel.readValue(ResourceTranslationCreate::class.java.classLoader)
                    valueMap[key] = value
                }
                // This cast is unchecked at runtime, because generic types are erased.
                valueMap as HashMap<String,Any>
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ResourceTranslationCreate?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceTranslationCreate> = Creator()
    }
}
