/*
 * Holds one inventory record whose fields map to JSON keys through Gson's serialized names, and
 * flattens it to and from an Android Parcel. writeToParcel emits the fields in declaration order,
 * and the CREATOR's createFromParcel reads them back in that same order as positional constructor
 * arguments, so the two methods must always change together. Nullable numbers and maps are
 * preceded by an int flag, 0 for null and 1 for present, while strings and the tag list rely on
 * Parcel's own null handling.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * missing from the JSON leaves its field null.
 */
data class InventoryResponseSchema(
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("identifiers") var identifiers: HashMap<String, Any?>? = null,
    @SerializedName("inventory_updated_on") var inventoryUpdatedOn: String? = null,
    @SerializedName("item_id") var itemId: Int? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("price_effective") var priceEffective: Double? = null,
    @SerializedName("price_transfer") var priceTransfer: Double? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("sellable_quantity") var sellableQuantity: Int? = null,
    @SerializedName("seller_identifier") var sellerIdentifier: String? = null,
    @SerializedName("size") var size: String? = null,
    @SerializedName("store") var store: HashMap<String, Any?>? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("created_by") var createdBy: HashMap<String, Any?>? = null,
    @SerializedName("modified_by") var modifiedBy: HashMap<String, Any?>? = null,
    @SerializedName("expiration_date") var expirationDate: String? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null
) : Parcelable {
    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
        // A map is written as flag, entry count, then key and value pairs; for example {"a": 1}
        // becomes 1, 1, "a", then the tagged value 1. writeValue records a type tag so readValue
        // can restore the value's type.
        if (identifiers == null) writeInt(0) else {
            writeInt(1)
            writeInt(identifiers!!.size)
            for ((key, value) in identifiers!!) {
                writeString(key)
                writeValue(value)
            }
        }
        writeString(inventoryUpdatedOn)
        // An itemId of 5 writes 1 then 5, while null writes only 0, so the reader must skip the
        // second read when the flag is 0.
        if (itemId == null) writeInt(0) else {
            writeInt(1)
            writeInt(itemId!!)
        }
        if (price == null) writeInt(0) else {
            writeInt(1)
            writeDouble(price!!)
        }
        if (priceEffective == null) writeInt(0) else {
            writeInt(1)
            writeDouble(priceEffective!!)
        }
        if (priceTransfer == null) writeInt(0) else {
            writeInt(1)
            writeDouble(priceTransfer!!)
        }
        if (quantity == null) writeInt(0) else {
            writeInt(1)
            writeInt(quantity!!)
        }
        if (sellableQuantity == null) writeInt(0) else {
            writeInt(1)
            writeInt(sellableQuantity!!)
        }
        writeString(sellerIdentifier)
        writeString(size)
        if (store == null) writeInt(0) else {
            writeInt(1)
            writeInt(store!!.size)
            for ((key, value) in store!!) {
                writeString(key)
                writeValue(value)
            }
        }
        writeString(uid)
        if (createdBy == null) writeInt(0) else {
            writeInt(1)
            writeInt(createdBy!!.size)
            for ((key, value) in createdBy!!) {
                writeString(key)
                writeValue(value)
            }
        }
        if (modifiedBy == null) writeInt(0) else {
            writeInt(1)
            writeInt(modifiedBy!!.size)
            for ((key, value) in modifiedBy!!) {
                writeString(key)
                writeValue(value)
            }
        }
        writeString(expirationDate)
        // A null list is written so that createStringArrayList on the reading side gives null back
        // rather than an empty list.
        writeStringList(tags)
    }

    companion object CREATOR : Parcelable.Creator<InventoryResponseSchema> {
        // Map keys are read as written, a null key included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): InventoryResponseSchema = with(parcel) {
            // Kotlin evaluates arguments left to right, so each argument's position here must
            // match the order of writes in writeToParcel, or every later field reads the wrong
            // bytes.
            InventoryResponseSchema(
                readString(),
                if (readInt() == 0) null else readInt().let { size ->
                    HashMap<String?, Any?>(size).apply {
                        // readValue uses this class's class loader to resolve any Parcelable or
                        // Serializable values stored in the map.
                        for (i in 0 until size) put(
                            readString(), readValue(InventoryResponseSchema::class.java.classLoader)
                        )
                    } as HashMap<String, Any?>
                },
                readString(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt().let { size ->
                    HashMap<String?, Any?>(size).apply {
                        for (i in 0 until size) put(
                            readString(), readValue(InventoryResponseSchema::class.java.classLoader)
                        )
                    } as HashMap<String, Any?>
                },
                readString(),
                if (readInt() == 0) null else readInt().let { size ->
                    HashMap<String?, Any?>(size).apply {
                        for (i in 0 until size) put(
                            readString(), readValue(InventoryResponseSchema::class.java.classLoader)
                        )
                    } as HashMap<String, Any?>
                },
                if (readInt() == 0) null else readInt().let { size ->
                    HashMap<String?, Any?>(size).apply {
                        for (i in 0 until size) put(
                            readString(), readValue(InventoryResponseSchema::class.java.classLoader)
                        )
                    } as HashMap<String, Any?>
                },
                readString(),
                createStringArrayList())
        }

        /**
         * Used by the framework to allocate arrays when a whole array of these records is
         * unparceled.
         */
        override fun newArray(size: Int): Array<InventoryResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
