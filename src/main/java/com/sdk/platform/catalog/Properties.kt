/*
 * Holds thirty optional string-keyed maps that Gson fills from the snake_case JSON keys named in
 * the annotations, and moves them through an Android Parcel as a Parcelable. writeToParcel emits
 * one record per field in declaration order. The private Parcel constructor, reached through
 * Creator.createFromParcel and the CREATOR field, reads the records back in that same order and
 * passes them by position to the primary constructor. Each record is an int flag, 0 for a null map
 * and 1 otherwise; a non-null map is followed by its entry count, then a key string and a
 * writeValue-encoded value per entry. Nothing in the stream names a field, so the write order, the
 * read order and the constructor parameter order must stay aligned.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Properties(

    @field:SerializedName("brand_uid")
    var brandUid: HashMap<String, Any>? = null,

    @field:SerializedName("category_slug")
    var categorySlug: HashMap<String, Any>? = null,

    @field:SerializedName("command")
    var command: HashMap<String, Any>? = null,

    @field:SerializedName("country_of_origin")
    var countryOfOrigin: HashMap<String, Any>? = null,

    @field:SerializedName("currency")
    var currency: HashMap<String, Any>? = null,

    @field:SerializedName("custom_order")
    var customOrder: HashMap<String, Any>? = null,

    @field:SerializedName("description")
    var description: HashMap<String, Any>? = null,

    @field:SerializedName("highlights")
    var highlights: HashMap<String, Any>? = null,

    @field:SerializedName("hs_code")
    var hsCode: HashMap<String, Any>? = null,

    @field:SerializedName("hsn_code")
    var hsnCode: HashMap<String, Any>? = null,

    @field:SerializedName("is_active")
    var isActive: HashMap<String, Any>? = null,

    @field:SerializedName("is_dependent")
    var isDependent: HashMap<String, Any>? = null,

    @field:SerializedName("item_code")
    var itemCode: HashMap<String, Any>? = null,

    @field:SerializedName("item_type")
    var itemType: HashMap<String, Any>? = null,

    @field:SerializedName("media")
    var media: HashMap<String, Any>? = null,

    @field:SerializedName("multi_size")
    var multiSize: HashMap<String, Any>? = null,

    @field:SerializedName("name")
    var name: HashMap<String, Any>? = null,

    @field:SerializedName("no_of_boxes")
    var noOfBoxes: HashMap<String, Any>? = null,

    @field:SerializedName("product_group_tag")
    var productGroupTag: HashMap<String, Any>? = null,

    @field:SerializedName("product_publish")
    var productPublish: HashMap<String, Any>? = null,

    @field:SerializedName("return_config")
    var returnConfig: HashMap<String, Any>? = null,

    @field:SerializedName("short_description")
    var shortDescription: HashMap<String, Any>? = null,

    @field:SerializedName("size_guide")
    var sizeGuide: HashMap<String, Any>? = null,

    @field:SerializedName("sizes")
    var sizes: HashMap<String, Any>? = null,

    @field:SerializedName("slug")
    var slug: HashMap<String, Any>? = null,

    @field:SerializedName("tags")
    var tags: HashMap<String, Any>? = null,

    @field:SerializedName("teaser_tag")
    var teaserTag: HashMap<String, Any>? = null,

    @field:SerializedName("trader")
    var trader: HashMap<String, Any>? = null,

    @field:SerializedName("trader_type")
    var traderType: HashMap<String, Any>? = null,

    @field:SerializedName("variants")
    var variants: HashMap<String, Any>? = null

    ) : Parcelable {

    // Keys and values are stored exactly as read from the parcel, nulls included.
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 1 of 30, passed by position to brandUid. The first readInt is the null
                // flag; the second is the entry count, which also presizes the HashMap. The cast
                // to a map with nullable key and value types lets the readString and readValue
                // results be put in without checks.
                val target = this as MutableMap<String?, Any?>
                // repeat runs exactly size times, so a count of 0 gives an empty map that stays
                // distinct from the null case. A negative count from a malformed parcel makes the
                // HashMap constructor above throw IllegalArgumentException before this loop is
                // reached.
                repeat(size) {
                    // The key is read before the value, matching writeToParcel. readValue uses the
                    // Properties class loader to instantiate any Parcelable or Serializable values
                    // that were written. A repeated key would overwrite the earlier entry, leaving
                    // the map with fewer entries than size.
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 2, read into categorySlug. It starts right after block 1's last value, so
                // any change in what block 1 consumes shifts every later field.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 3, read into command.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 4, read into countryOfOrigin.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 5, read into currency.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 6, read into customOrder.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 7, read into description.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 8, read into highlights.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 9, read into hsCode. It is a separate record from hsnCode in block 10, and
                // the two must not be swapped.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 10, read into hsnCode.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 11, read into isActive. Despite the name, it is a map like every other
                // field, not a boolean.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 12, read into isDependent.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 13, read into itemCode.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 14, read into itemType.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 15, read into media.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 16, read into multiSize.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 17, read into name.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 18, read into noOfBoxes.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 19, read into productGroupTag.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 20, read into productPublish.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 21, read into returnConfig.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 22, read into shortDescription.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 23, read into sizeGuide.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 24, read into sizes. It is separate from multiSize in block 16.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 25, read into slug.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 26, read into tags.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 27, read into teaserTag.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 28, read into trader.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 29, read into traderType.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, Any>(size).apply {
                // Block 30 and the last, read into variants. Nothing is read after it, so the
                // parcel position ends just past its final value.
                val target = this as MutableMap<String?, Any?>
                repeat(size) {
                    target.put(parcel.readString(), parcel.readValue(Properties::class.java.classLoader))
                }
            }
        }
    ) {
    }

    // flags is not used. For example, if only currency holds {"k" to 5}, the output is four 0 ints
    // for brandUid through countryOfOrigin. Then come 1, 1, the string "k" and the writeValue
    // encoding of 5, which is a type tag followed by the int. Twenty-five more 0 ints follow for
    // customOrder through variants.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // let reads the field once into it, because a mutable property cannot be smart-cast to
        // non-null across the check. The flag written next is the one the constructor's first
        // readInt tests.
        brandUid.let {
            if (it == null) {
                // A null map is a lone 0 with no count, which is why the constructor reads a size
                // only after a nonzero flag.
                dest.writeInt(0)
            } else {
                // An empty map still writes 1 and then a count of 0, so it comes back as an empty
                // map, not null.
                dest.writeInt(1)
                // The count goes out before the entries so the reader knows how many key and value
                // pairs to take. It equals the number of iterations of the loop below.
                dest.writeInt(it.size)
                // Entries go out in the HashMap's iteration order. The reader does not depend on
                // that order, since it simply puts each pair back.
                for ((k, v) in it) {
                    dest.writeString(k)
                    // writeValue prefixes a type tag and handles only the value types Parcel
                    // supports. A value of any other type makes it throw here.
                    dest.writeValue(v)
                }
            }
        }
        // Record 2, categorySlug, matched by the constructor's second block.
        categorySlug.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 3, command.
        command.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 4, countryOfOrigin.
        countryOfOrigin.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 5, currency, which is the non-null one in the worked example above.
        currency.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 6, customOrder.
        customOrder.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 7, description.
        description.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 8, highlights.
        highlights.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 9, hsCode, which must precede hsnCode just as it does in the constructor.
        hsCode.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 10, hsnCode.
        hsnCode.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 11, isActive.
        isActive.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 12, isDependent.
        isDependent.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 13, itemCode.
        itemCode.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 14, itemType.
        itemType.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 15, media.
        media.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 16, multiSize.
        multiSize.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 17, name.
        name.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 18, noOfBoxes.
        noOfBoxes.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 19, productGroupTag.
        productGroupTag.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 20, productPublish.
        productPublish.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 21, returnConfig.
        returnConfig.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 22, shortDescription.
        shortDescription.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 23, sizeGuide.
        sizeGuide.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 24, sizes.
        sizes.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 25, slug.
        slug.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 26, tags.
        tags.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 27, teaserTag.
        teaserTag.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 28, trader.
        trader.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 29, traderType.
        traderType.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
        // Record 30 and the last, variants. A new field would need a record here and a block at
        // the same position in the constructor, both at the point that matches its place in the
        // parameter list.
        variants.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                for ((k, v) in it) {
                    dest.writeString(k)
                    dest.writeValue(v)
                }
            }
        }
    }

    // Returns 0, declaring no special contents such as file descriptors for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Being nested, Creator can call the private Parcel constructor. In this class it is the only
    // code that does so.
    class Creator : Parcelable.Creator<Properties> {
        /**
         * Reading starts at the parcel's current position, which has to be where writeToParcel's
         * first flag was written.
         */
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(parcel)
        }

        /**
         * newArray gives a typed array of the requested length with every slot null, for use when
         * arrays of Properties are unparcelled.
         */
        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }

    // Holds the single shared Creator instance used for every read.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Properties> = Creator()
    }
}
