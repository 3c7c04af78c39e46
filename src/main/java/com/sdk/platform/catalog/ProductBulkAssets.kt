/*
 * Describes one bulk asset record, made up of a batch id, a company id, a URL and a free-form user
 * map, mapped from JSON by Gson and made Parcelable for Android. writeToParcel emits the fields in
 * declaration order, and the Parcel constructor reads them in the same order. The Int and the map
 * carry a 1/0 presence flag, while the strings rely on Parcel's own null handling.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

import com.google.gson.annotations.SerializedName

/**
 * Bulk asset details
 */
data class ProductBulkAssets(
	@SerializedName("batch_id") var batchId: String? = null,
	@SerializedName("company_id") var companyId: Int? = null,
	@SerializedName("url") var url: String? = null,
	@SerializedName("user") var user: HashMap<String, Any?>? = null,
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag; the map is written as size, then key/value pairs
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // readString can return null, so the map is built with nullable keys and then cast to
            // the declared type once it is filled.
            val map = HashMap<String?, Any?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readValue(ProductBulkAssets::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            (map as HashMap<String, Any?>)
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(batchId)
        val companyId = this.companyId
        if (companyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companyId)
        }
        dest.writeString(url)
        val user = this.user
        if (user == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(user.size)
        for ((key, value) in user) {
            dest.writeString(key)
            // writeValue stores a type tag with each value, so every user value must be a type
            // Parcel can write. On the way back, readValue rebuilds the values using this class's
            // loader.
            dest.writeValue(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductBulkAssets> {
        override fun createFromParcel(parcel: Parcel): ProductBulkAssets {
            return ProductBulkAssets(parcel)
        }

        override fun newArray(size: Int): Array<ProductBulkAssets?> {
            return arrayOfNulls(size)
        }
    }
}
