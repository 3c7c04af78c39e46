/*
 * Wraps an optional ProductFiltersKey under the JSON field key, and parcels it by nesting the
 * key's own parcel layout behind a presence flag.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ProductFiltersKeysOnly(@SerializedName("key") public var key: ProductFiltersKey? = null) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val key = key
        // A flag int comes before the key: 0 means null and nothing follows, and 1 means the key's
        // fields follow.
        if (key == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            key.writeToParcel(dest, flags)
        }
    }

    public companion object CREATOR : Parcelable.Creator<ProductFiltersKeysOnly> {
        override fun createFromParcel(parcel: Parcel): ProductFiltersKeysOnly {
            // Any nonzero flag hands the same parcel to ProductFiltersKey, which reads exactly the
            // fields its writeToParcel wrote.
            return ProductFiltersKeysOnly(parcel.readInt().run { if (this == 0) null else ProductFiltersKey
            .createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ProductFiltersKeysOnly?> {
            return arrayOfNulls(size)
        }
    }
}
