/*
 * Carries a list of untyped string-keyed maps plus a nullable flag, named for JSON by Gson and
 * parceled by hand. The Parcel layout nests counts: a presence flag, then the list size, then for
 * each map its entry count followed by its key/value pairs. The boolean is stored as a presence
 * flag plus 1 or 0. The constructor must read in the same order writeToParcel writes.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductConfigurationDownloads(
    @SerializedName("data") var data: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("multivalue") var multivalue: Boolean? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        data = if (parcel.readInt() == 0) null else arrayListOf<HashMap<String, Any?>>().apply {
            var count = parcel.readInt()
            while (count-- > 0) {
                add(hashMapOf<String, Any?>().apply {
                    val itemCount = parcel.readInt()
                    repeat(itemCount) { put(parcel.readString()!!, parcel.readValue(ProductConfigurationDownloads::class.java.classLoader)) }
                })
            }
        },
        multivalue = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (data == null) writeInt(0) else {
                writeInt(1)
                writeInt(data!!.size)
                data!!.forEach { map -> writeInt(map.size); map.forEach { (key, value) -> writeString(key); writeValue(value) } }
            }
            // With the presence flag, true is written as 1, 1 and false as 1, 0, which keeps both
            // apart from null's single 0.
            if (multivalue == null) writeInt(0) else { writeInt(1); writeInt(if (multivalue!!) 1 else 0) }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductConfigurationDownloads> {
        override fun createFromParcel(parcel: Parcel): ProductConfigurationDownloads = ProductConfigurationDownloads(parcel)
        override fun newArray(size: Int): Array<ProductConfigurationDownloads?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductConfigurationDownloads> = Creator()
    }
}
