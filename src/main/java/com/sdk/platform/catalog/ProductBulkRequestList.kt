/*
 * Pairs an untyped items value with a paging descriptor for bulk request listings, mapped by Gson
 * and made Parcelable for Android. The items value goes through Parcel.writeValue and readValue,
 * which tag its runtime type, while page is a nested Parcelable behind a 1/0 flag.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

/**
 * Bulk request details
 */
data class ProductBulkRequestList(
	@SerializedName("items") var items: Any? = null,
	@SerializedName("page") var page: Page? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(ProductBulkRequestList::class.java.classLoader),
        if (parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // items must hold a type that Parcel.writeValue can write, or writing fails with an
        // exception.
        dest.writeValue(items)
        val page = this.page
        if (page == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        page.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProductBulkRequestList> {
        override fun createFromParcel(parcel: Parcel): ProductBulkRequestList {
            return ProductBulkRequestList(parcel)
        }

        override fun newArray(size: Int): Array<ProductBulkRequestList?> {
            return arrayOfNulls(size)
        }
    }
}
