/*
 * Holds brand, date, store and quantity criteria for an inventory job, with Gson names for JSON
 * and a Parcelable form for Android. writeToParcel and createFromParcel must walk the fields in
 * the same order (brands, fromDate, quantity, stores, toDate). A parcel stores no field names, so
 * a mismatch on either side shifts every later read.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryJobFilters(
    @SerializedName("brands") var brands: ArrayList<String>? = null,
    @SerializedName("from_date") var fromDate: String? = null,
    @SerializedName("quantity") var quantity: InventoryExportQuantityFilter? = null,
    @SerializedName("stores") var stores: ArrayList<String>? = null,
    @SerializedName("to_date") var toDate: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(brands)
        dest.writeString(fromDate)
        // A leading int flag marks whether the nested filter is present
        val quantity = this.quantity
        if (quantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The nested filter writes its own fields inline, so its CREATOR must read them right
            // after the flag of 1.
            quantity.writeToParcel(dest, flags)
        }
        dest.writeStringList(stores)
        dest.writeString(toDate)
    }

    companion object CREATOR : Parcelable.Creator<InventoryJobFilters> {
            /**
             * A null quantity leaves just a 0 in the parcel, so the reader skips the nested read
             * and goes straight to stores.
             */
            override fun createFromParcel(parcel: Parcel): InventoryJobFilters {
                return InventoryJobFilters(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else InventoryExportQuantityFilter.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<InventoryJobFilters?> {
                return arrayOfNulls(size)
            }
    }
}
