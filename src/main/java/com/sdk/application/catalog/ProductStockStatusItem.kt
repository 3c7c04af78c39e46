/*
 * Holds one product stock-status entry with every field optional, filled by Gson from the
 * snake_case keys in the annotations. As a Parcelable it can pass between Android components:
 * writeToParcel flattens the seventeen fields in constructor order, and Creator.createFromParcel
 * reads them back in that same order. The two methods must therefore change together. Nested
 * objects go through their own writeToParcel and CREATOR.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.catalog.StoreDetail

/**
 * As a data class, equals, hashCode and copy cover all seventeen properties, and because they are
 * vars, mutating one changes the hashCode.
 */
data class ProductStockStatusItem(
    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("seller_identifier")
    var sellerIdentifier: String? = null,

    @SerializedName("identifier")
    var identifier: ArticleIdentifier? = null,

    @SerializedName("price")
    var price: ProductStockPrice? = null,

    @SerializedName("size")
    var size: String? = null,

    @SerializedName("item_id")
    var itemId: Int? = null,

    @SerializedName("brand")
    var brand: BrandDetail? = null,

    @SerializedName("company")
    var company: CompanyDetail? = null,

    @SerializedName("store")
    var store: StoreDetail? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("brand_id")
    var brandId: Int? = null,

    @SerializedName("store_id")
    var storeId: Int? = null,

    @SerializedName("seller")
    var seller: Seller? = null,

    @SerializedName("price_marked")
    var priceMarked: Double? = null,

    @SerializedName("price_effective")
    var priceEffective: Double? = null,

    @SerializedName("currency")
    var currency: String? = null
) : Parcelable {

    // Nullable values are prefixed with a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag because Parcel.writeString records null by itself.
        dest.writeString(uid)
        dest.writeString(sellerIdentifier)
        dest.writeInt(if (identifier == null) 0 else 1)
        // When identifier is null, only the 0 flag is written, so the reader skips
        // ArticleIdentifier.CREATOR entirely.
        identifier?.writeToParcel(dest, flags)
        dest.writeInt(if (price == null) 0 else 1)
        price?.writeToParcel(dest, flags)
        dest.writeString(size)
        dest.writeInt(if (itemId == null) 0 else 1)
        // For itemId = 42 this writes 1 then 42, and for null only 0, so a null is never confused
        // with a real 0.
        itemId?.let { dest.writeInt(it) }
        dest.writeInt(if (brand == null) 0 else 1)
        brand?.writeToParcel(dest, flags)
        dest.writeInt(if (company == null) 0 else 1)
        company?.writeToParcel(dest, flags)
        dest.writeInt(if (store == null) 0 else 1)
        store?.writeToParcel(dest, flags)
        dest.writeInt(if (quantity == null) 0 else 1)
        quantity?.let { dest.writeInt(it) }
        dest.writeInt(if (companyId == null) 0 else 1)
        companyId?.let { dest.writeInt(it) }
        dest.writeInt(if (brandId == null) 0 else 1)
        brandId?.let { dest.writeInt(it) }
        dest.writeInt(if (storeId == null) 0 else 1)
        storeId?.let { dest.writeInt(it) }
        dest.writeInt(if (seller == null) 0 else 1)
        seller?.writeToParcel(dest, flags)
        dest.writeInt(if (priceMarked == null) 0 else 1)
        priceMarked?.let { dest.writeDouble(it) }
        dest.writeInt(if (priceEffective == null) 0 else 1)
        priceEffective?.let { dest.writeDouble(it) }
        // Currency comes last and is matched by the final readString in createFromParcel.
        dest.writeString(currency)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductStockStatusItem> {
        override fun createFromParcel(parcel: Parcel): ProductStockStatusItem {
            // Arguments are positional and must follow the write order exactly, with each flag
            // read before its value. A single swapped or missing read shifts every later field and
            // corrupts the object.
            return ProductStockStatusItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArticleIdentifier.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductStockPrice.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else BrandDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CompanyDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StoreDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Seller.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        /**
         * The returned array holds only nulls until the caller fills it.
         */
        override fun newArray(size: Int): Array<ProductStockStatusItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductStockStatusItem> = Creator()
    }
}
