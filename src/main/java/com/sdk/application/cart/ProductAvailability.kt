/*
 * Holds a cart product's availability data, filled from JSON by the Gson @SerializedName keys, and
 * lets it travel inside an Android Parcel. writeToParcel writes the fields in constructor order,
 * and the nested Creator reads them back in that same order, so the two methods must always change
 * together. Each nullable Boolean or Int goes out as a presence int (0 for null, 1 for set),
 * followed by the value only when it is set. The available-sizes list hands each element to
 * ProductAvailabilitySize's own parcel code.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductAvailability(
    @SerializedName("out_of_stock")
    var outOfStock: Boolean? = null,
    @SerializedName("deliverable")
    var deliverable: Boolean? = null,
    @SerializedName("available_sizes")
    var availableSizes: ArrayList<ProductAvailabilitySize>? = null,
    @SerializedName("is_valid")
    var isValid: Boolean? = null,
    @SerializedName("other_store_quantity")
    var otherStoreQuantity: Int? = null,
    @SerializedName("sizes")
    var sizes: ArrayList<String?>? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 means null; a set flag adds a second int, so true is written as 1,1 and false
        // as 1,0.
        if (outOfStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (outOfStock!!) 1 else 0)
        }

        if (deliverable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deliverable!!) 1 else 0)
        }

        if (availableSizes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many records follow; for
            // example, two sizes write 1, 2, then two size records.
            parcel.writeInt(availableSizes!!.size)
            for (item in availableSizes!!) {
                item.writeToParcel(parcel, flags)
            }
        }

        if (isValid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isValid!!) 1 else 0)
        }

        if (otherStoreQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherStoreQuantity!!)
        }

        // writeStringList records its own length and null state, so no presence marker is written
        // here, and createStringArrayList reads it back.
        parcel.writeStringList(sizes)
    }

    class Creator : Parcelable.Creator<ProductAvailability> {
        override fun createFromParcel(parcel: Parcel): ProductAvailability {
            // Each argument reads its marker before reading any value, and Kotlin evaluates
            // arguments left to right, so the reads run in the same order as the writes.
            return ProductAvailability(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { count ->
                    ArrayList<ProductAvailabilitySize>(count).apply {
                        for (i in 0 until count) {
                            // Each element is read with no marker of its own, which matches
                            // item.writeToParcel writing each element straight into this parcel.
                            add(ProductAvailabilitySize.CREATOR.createFromParcel(parcel))
                        }
                    }
                } },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ProductAvailability?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAvailability> = Creator()
    }

}
