/*
 * Holds a catalog product's details, filled by Gson through the SerializedName keys, and lets the
 * object cross Android Parcel boundaries. writeToParcel flattens the properties in declaration
 * order, and the nested Creator reads them back in that same order as positional constructor
 * arguments, so both sides must change together. Nullable numbers, booleans, collections and the
 * Identifier are preceded by an int presence flag, 0 for null and 1 for present. Fields typed Any?
 * go through writeValue/readValue, which write their own type tag. Identifier is written by its
 * own writeToParcel and read by its CREATOR.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so JSON missing any key still deserializes. The
 * constructor parameter order is also the order the Creator reads in.
 */
data class ProductDetails(
    @SerializedName("template_tag")
    var templateTag: Any?=null,
    @SerializedName("rating_count")
    var ratingCount: Int?=null,
    @SerializedName("image_nature")
    var imageNature: Any?=null,
    @SerializedName("has_variant")
    var hasVariant: Boolean?=null,
    @SerializedName("description")
    var description: Any?=null,
    @SerializedName("out_of_stock")
    var outOfStock: Boolean?=null,
    @SerializedName("hsn_code")
    var hsnCode: Int?=null,
    @SerializedName("grouped_attributes")
    var groupedAttributes: HashMap<String,Any?>?=null,
    @SerializedName("item_code")
    var itemCode: Any?=null,
    @SerializedName("name")
    var name: Any?=null,
    @SerializedName("country_of_origin")
    var countryOfOrigin: Any?=null,
    @SerializedName("short_description")
    var shortDescription: Any?=null,
    @SerializedName("media")
    var media: ArrayList<HashMap<String,Any?>>?=null,
    @SerializedName("attributes")
    var attributes: HashMap<String,Any?>?=null,
    @SerializedName("is_set")
    var isSet: Boolean?=null,
    @SerializedName("images")
    var images: ArrayList<Any?>?=null,
    @SerializedName("slug")
    var slug: Any?=null,
    @SerializedName("rating")
    var rating: Double?=null,
    @SerializedName("identifier")
    var identifier: Identifier?=null,
    @SerializedName("highlights")
    var highlights: ArrayList<Any?>?=null,
    @SerializedName("brand_uid")
    var brandUid: Int?=null,
) : Parcelable {

    /**
     * Returns 0 because no property is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes here is the wire format. Reordering, adding or removing a field
     * without mirroring it in Creator.createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(templateTag)
        when {
            // For example, ratingCount 5 writes 1 then 5, while null writes only 0, so the reader
            // consumes a single int and yields null.
            ratingCount == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(ratingCount!!)
            }
        }
        dest.writeValue(imageNature)
        when {
            hasVariant == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // compareTo(false) turns true into 1 and false into 0. The reader maps any nonzero
                // int back to true.
                dest.writeInt(hasVariant!!.compareTo(false))
            }
        }
        dest.writeValue(description)
        when {
            outOfStock == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(outOfStock!!.compareTo(false))
            }
        }
        when {
            hsnCode == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(hsnCode!!)
            }
        }
        when {
            groupedAttributes == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Map layout is flag, entry count, then a key string and a tagged value per entry.
                // For example, {"a": x} writes 1, 1, "a", x.
                dest.writeInt(groupedAttributes!!.size)
                for ((key,value) in groupedAttributes!!){
                // The Creator reads keys back with readString()!!, so every key must be non-null
                // when read.
                dest.writeString(key)
                    dest.writeValue(value)

                }
            }
        }
        dest.writeValue(itemCode)
        dest.writeValue(name)
        dest.writeValue(countryOfOrigin)
        dest.writeValue(shortDescription)
        when {
            media == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Each media element is itself a map, written as its own size followed by its
                // entries. For example, two maps holding one and zero entries give 1, 2, 1, key,
                // value, 0.
                dest.writeInt(media!!.size)
                for (i in media!!){
                    dest.writeInt(i.size)
                    for ((key,value) in i){
                        dest.writeString(key)
                        dest.writeValue(value)

                    }
                }
            }
        }
        when {
            attributes == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(attributes!!.size)
                for ((key,value) in attributes!!){
                    dest.writeString(key)
                    dest.writeValue(value)

                }
            }
        }
        when {
            isSet == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(isSet!!.compareTo(false))
            }
        }
        when {
            images == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // List layout is flag, element count, then each element through writeValue, which
                // the reader rebuilds with readValue using this class's class loader.
                dest.writeInt(images!!.size)
                for (i in images!!){
                    dest.writeValue(i)

                }
            }
        }
        dest.writeValue(slug)
        when {
            rating == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // rating is written as a double after its flag, and readDouble consumes it at the
                // matching position.
                dest.writeDouble(rating!!)
            }
        }
        when {
            identifier == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Identifier's fields follow the flag inline, and
                // Identifier.CREATOR.createFromParcel must consume exactly what this call writes.
                identifier!!.writeToParcel(dest, flags)
            }
        }
        when {
            highlights == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(highlights!!.size)
                for (i in highlights!!){
                    dest.writeValue(i)

                }
            }
        }
        when {
            brandUid == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // brandUid is the final field written, matching the last constructor argument the
                // Creator reads.
                dest.writeInt(brandUid!!)
            }
        }
    }

    /**
     * Rebuilds a ProductDetails by reading the Parcel in constructor argument order. Kotlin
     * evaluates arguments left to right, so each read follows the previous one. Each `if
     * (parcel.readInt() == 0) null else ...` consumes the presence flag before the value, and the
     * collection branches use the read count to presize and fill the HashMap or ArrayList.
     */
    class Creator : Parcelable.Creator<ProductDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails =
            ProductDetails(
                parcel.readValue(ProductDetails::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readValue(ProductDetails::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readValue(ProductDetails::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> HashMap<String,Any?>(size).apply { for (i in 0 until size) set(parcel.readString()!!,parcel.readValue(ProductDetails::class.java.classLoader)) } },
                parcel.readValue(ProductDetails::class.java.classLoader),
                parcel.readValue(ProductDetails::class.java.classLoader),
                parcel.readValue(ProductDetails::class.java.classLoader),
                parcel.readValue(ProductDetails::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<HashMap<String,Any?>>(size).apply { for (i in 0 until size) add(parcel.readInt().let { innerSize -> HashMap<String,Any?>(innerSize).apply { for (j in 0 until innerSize) set(parcel.readString()!!,parcel.readValue(ProductDetails::class.java.classLoader)) } }) } },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> HashMap<String,Any?>(size).apply { for (i in 0 until size) set(parcel.readString()!!,parcel.readValue(ProductDetails::class.java.classLoader)) } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Any?>(size).apply { for (i in 0 until size) add(parcel.readValue(ProductDetails::class.java.classLoader)) } },
                parcel.readValue(ProductDetails::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else Identifier.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Any?>(size).apply { for (i in 0 until size) add(parcel.readValue(ProductDetails::class.java.classLoader)) } },
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProductDetails?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = Creator()
    }
}
