/*
 * Carries the per-item values of an inventory job (prices, quantities, units, store and seller
 * codes, tags), named for JSON through Gson and passed across Android as a Parcelable.
 * writeToParcel writes the thirteen fields in declaration order. createFromParcel reads them back
 * by position in that same order, so both lists must change together.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InventoryJobPayload(
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("expiration_date") var expirationDate: String? = null,
    @SerializedName("item_dimensions_unit_of_measure") var itemDimensionsUnitOfMeasure: String? = null,
    @SerializedName("item_weight_unit_of_measure") var itemWeightUnitOfMeasure: String? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("price_effective") var priceEffective: Double? = null,
    @SerializedName("price_marked") var priceMarked: Double? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("seller_identifier") var sellerIdentifier: String? = null,
    @SerializedName("store_code") var storeCode: String? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null,
    @SerializedName("total_quantity") var totalQuantity: Int? = null,
    @SerializedName("trace_id") var traceId: String? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(expirationDate)
        dest.writeString(itemDimensionsUnitOfMeasure)
        dest.writeString(itemWeightUnitOfMeasure)
        // Nullable numbers are preceded by an int flag: 0 = null, 1 = value follows
        val price = this.price
        if (price == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For example, a price of 9.5 writes 1 then 9.5, while a null price writes only 0, so
            // the reader must not read a double after it.
            dest.writeDouble(price)
        }
        val priceEffective = this.priceEffective
        if (priceEffective == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(priceEffective)
        }
        val priceMarked = this.priceMarked
        if (priceMarked == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(priceMarked)
        }
        val quantity = this.quantity
        if (quantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // quantity and totalQuantity are both Ints, so their flagged pairs look alike and only
            // their position tells them apart.
            dest.writeInt(quantity)
        }
        dest.writeString(sellerIdentifier)
        dest.writeString(storeCode)
        // writeStringList accepts a null list and createStringArrayList gives null back for it, so
        // tags needs no separate flag.
        dest.writeStringList(tags)
        val totalQuantity = this.totalQuantity
        if (totalQuantity == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(totalQuantity)
        }
        dest.writeString(traceId)
    }

    companion object CREATOR : Parcelable.Creator<InventoryJobPayload> {
        /**
         * Each argument consumes parcel data as it is evaluated, left to right, matching the write
         * order. totalQuantity tests its flag with != 0 rather than == 0, which picks the same
         * branch for flags 0 and 1.
         */
        override fun createFromParcel(parcel: Parcel): InventoryJobPayload {
            return InventoryJobPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
            )
        }

        /**
         * Parcel uses this to size typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<InventoryJobPayload?> {
            return arrayOfNulls(size)
        }
    }
}
