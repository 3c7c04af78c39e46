/*
 * Holds a product-creation request whose properties Gson maps to and from JSON through the
 * SerializedName keys, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens each property in declaration order, and the private Parcel constructor reads them back
 * in exactly that order, so the two must change together: adding, removing or reordering a
 * property in one but not the other shifts every later read. Nullable values that are not strings
 * or string lists carry a leading int flag, maps and lists carry an element count, and nested
 * catalog types write and read themselves through their own writeToParcel and CREATOR.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a no-argument instance is valid and any
 * field may be absent. The HashMap fields hold free-form JSON values typed as Any?, and the data
 * class equality, hashCode and copy cover all of them.
 */
data class ProductCreateSchemaV3(
    @SerializedName("_custom_json") var customJson: HashMap<String, Any?>? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("attributes") var attributes: HashMap<String, Any?>? = null,
    @SerializedName("brand_uid") var brandUid: Int? = null,
    @SerializedName("bulk_job_id") var bulkJobId: String? = null,
    @SerializedName("category_slug") var categorySlug: String? = null,
    @SerializedName("change_request_id") var changeRequestId: String? = null,
    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("country_of_origin") var countryOfOrigin: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("custom_order") var customOrder: CustomOrder? = null,
    @SerializedName("departments") var departments: ArrayList<Int>? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("highlights") var highlights: ArrayList<String>? = null,
    @SerializedName("is_active") var isActive: Boolean? = null,
    @SerializedName("is_dependent") var isDependent: Boolean? = null,
    @SerializedName("is_image_less_product") var isImageLessProduct: Boolean? = null,
    @SerializedName("is_set") var isSet: Boolean? = null,
    @SerializedName("item_code") var itemCode: String? = null,
    @SerializedName("item_type") var itemType: String? = null,
    @SerializedName("media") var media: ArrayList<Media>? = null,
    @SerializedName("multi_size") var multiSize: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("net_quantity") var netQuantity: NetQuantity? = null,
    @SerializedName("no_of_boxes") var noOfBoxes: Int? = null,
    @SerializedName("product_group_tag") var productGroupTag: ArrayList<String>? = null,
    @SerializedName("product_publish") var productPublish: ProductPublish? = null,
    @SerializedName("requester") var requester: String? = null,
    @SerializedName("return_config") var returnConfig: ReturnConfig? = null,
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("size_guide") var sizeGuide: String? = null,
    @SerializedName("sizes") var sizes: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null,
    @SerializedName("tax_identifier") var taxIdentifier: TaxIdentifierV3? = null,
    @SerializedName("teaser_tag") var teaserTag: TeaserTag? = null,
    @SerializedName("template_tag") var templateTag: String? = null,
    @SerializedName("trader") var trader: ArrayList<Trader>? = null,
    @SerializedName("variant_group") var variantGroup: HashMap<String, Any?>? = null,
    @SerializedName("variant_media") var variantMedia: HashMap<String, Any?>? = null,
    @SerializedName("variants") var variants: HashMap<String, Any?>? = null,
    @SerializedName("hs_code") var hsCode: String? = null,
    @SerializedName("bundle_details") var bundleDetails: ArrayList<BundleDetails>? = null

) : Parcelable {
    // Reads fields in the same sequence writeToParcel writes them. For each flagged field an int
    // is read first; 0 means null and nothing more is consumed for that field. For example,
    // brandUid 42 arrives as the ints 1 then 42, while a null brandUid is a single 0.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // Map layout is flag, entry count, then that many key and value pairs; a count of 0
            // yields an empty map, which stays distinct from null.
            if (it == 0) null
            else parcel.readInt().let { size ->
                HashMap<String, Any?>(size).also { map ->
                    repeat(size) {
                        // The !! turns a null key string into a NullPointerException instead of
                        // inserting it. readValue uses this class's class loader so Parcelable
                        // values nested in the map can be resolved.
                        map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readInt().let { size ->
                HashMap<String, Any?>(size).also { map ->
                    repeat(size) {
                        map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                    }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else CustomOrder.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let {
            // departments uses the same flag-then-count layout, followed by one plain int per
            // element.
            if (it == 0) null
            else parcel.readInt().let { size ->
                ArrayList<Int>(size).also { list ->
                    repeat(size) {
                        // Elements are read as raw ints with no per-element flag, matching
                        // writeToParcel, which writes each value directly.
                        list.add(parcel.readInt())
                    }
                }
            }
        },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // Each Media element is rebuilt in place by Media.CREATOR, so it consumes exactly the
            // bytes Media.writeToParcel produced; a mismatch there misaligns every field after
            // media.
            if (it == 0) null
            else parcel.readInt().let { size ->
                ArrayList<Media>(size).also { list ->
                    repeat(size) {
                        list.add(Media.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else NetQuantity.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else ProductPublish.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ReturnConfig.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // sizes is a list of maps: flag, outer count, then for each map its own entry count
            // and pairs. The inner maps have no null flag.
            if (it == 0) null
            else parcel.readInt().let { size ->
                ArrayList<HashMap<String, Any?>>(size).also { list ->
                    repeat(size) {
                        // For example, [{"a": 1}, {}] is written as 1, 2, then 1, "a" and the
                        // writeValue encoding of 1, then 0 for the empty second map.
                        val entryCount = parcel.readInt()
                        list.add(HashMap<String, Any?>(entryCount).also { map ->
                            repeat(entryCount) {
                                map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                            }
                        })
                    }
                }
            }
        },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else TaxIdentifierV3.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TeaserTag.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let {
            // trader follows the same flag, count and per-element CREATOR layout as media.
            if (it == 0) null
            else parcel.readInt().let { size ->
                ArrayList<Trader>(size).also { list ->
                    repeat(size) {
                        list.add(Trader.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let {
            // variantGroup, variantMedia and variants are three separate maps read in this order;
            // swapping two of them here or in writeToParcel would silently assign one map's
            // contents to another.
            if (it == 0) null
            else parcel.readInt().let { size ->
                HashMap<String, Any?>(size).also { map ->
                    repeat(size) {
                        map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readInt().let { size ->
                HashMap<String, Any?>(size).also { map ->
                    repeat(size) {
                        map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                    }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readInt().let { size ->
                HashMap<String, Any?>(size).also { map ->
                    repeat(size) {
                        map[parcel.readString()!!] = parcel.readValue(ProductCreateSchemaV3::class.java.classLoader)
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let {
            // bundleDetails is the last value in the parcel, so any property added later must be
            // read after it and written after it.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<BundleDetails>(size).also { list ->
                    repeat(size) {
                        list.add(BundleDetails.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }

    ) {}


    // Nullable non-string values are preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        customJson?.let {
            parcel.writeInt(1)
            // The count comes before the entries so the reader knows how many key and value pairs
            // to consume.
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                // writeValue prefixes each value with a type tag; a value of a type Parcel cannot
                // marshal makes it throw a RuntimeException.
                parcel.writeValue(entry.value)
            }
        } ?: parcel.writeInt(0)
        // Sits between customJson and attributes in the stream; its position must match the second
        // constructor argument read.
        parcel.writeString(action)
        attributes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        } ?: parcel.writeInt(0)
        // brandUid, companyId and noOfBoxes use the same two-int layout: flag 1 then the value, or
        // a single 0 for null.
        brandUid?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(bulkJobId)
        parcel.writeString(categorySlug)
        parcel.writeString(changeRequestId)
        companyId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(countryOfOrigin)
        parcel.writeString(currency)
        customOrder?.let {
            parcel.writeInt(1)
            // The nested object writes its own fields immediately after the flag, and the reader
            // calls CustomOrder.CREATOR at that same position.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // An empty list is written as 1, 0 and read back as an empty list, not as null.
        departments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { value ->
                parcel.writeInt(value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(description)
        // highlights is read back with createStringArrayList, which pairs with writeStringList.
        parcel.writeStringList(highlights)
        // A nullable Boolean becomes two ints, so null, false and true are written as 0, then 1
        // and 0, then 1 and 1.
        isActive?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isDependent?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isImageLessProduct?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isSet?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(itemCode)
        parcel.writeString(itemType)
        // Each Media element writes itself with the same flags; elements get no per-element null
        // flag.
        media?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // Same Boolean encoding as isActive, read back by comparing the second int with 0.
        multiSize?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        // netQuantity, productPublish, returnConfig, taxIdentifier and teaserTag each write a flag
        // and then delegate to their own writeToParcel.
        netQuantity?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        noOfBoxes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeStringList(productGroupTag)
        productPublish?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(requester)
        returnConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(shortDescription)
        parcel.writeString(sizeGuide)
        // Writes the outer list count and then, for each inner map, its entry count followed by
        // key and value pairs; the inner entry count is what the reader uses to size each map.
        sizes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { size ->
                parcel.writeInt(size.size)
                size.forEach { entry ->
                    parcel.writeString(entry.key)
                    parcel.writeValue(entry.value)
                }
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(slug)
        parcel.writeStringList(tags)
        taxIdentifier?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        teaserTag?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(templateTag)
        // trader elements are written back to back after the count, mirroring the media layout.
        trader?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // The three free-form variant maps share the customJson layout and must stay in this
        // order.
        variantGroup?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        } ?: parcel.writeInt(0)
        variantMedia?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        } ?: parcel.writeInt(0)
        variants?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeValue(entry.value)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(hsCode)
        // Written last, so it is the final value the constructor consumes.
        bundleDetails?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    // Returns 0, reporting no file descriptors among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    // createFromParcel delegates to the private Parcel constructor, which is the only way outside
    // code can build an instance from a Parcel.
    class Creator : Parcelable.Creator<ProductCreateSchemaV3> {
        override fun createFromParcel(parcel: Parcel): ProductCreateSchemaV3 {
            return ProductCreateSchemaV3(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls, for Android to fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<ProductCreateSchemaV3?> {
            return arrayOfNulls(size)
        }
    }

    // Android looks up a static field named CREATOR when it rebuilds a Parcelable.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCreateSchemaV3> = Creator()
    }
}
