/*
 * Holds one article's placement data for a serviceability result, mapped from JSON through Gson
 * field names, and lets it be written into an Android Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so both must
 * change together. Nullable numbers, booleans, the map, the lists and the nested ArticleAssignment
 * each sit behind an int flag, 0 for null and 1 for present, while strings are written as they
 * are. CREATOR is the entry point the Parcelable machinery uses to rebuild instances.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OptimalLocationArticlesResult(

		@SerializedName("item_id")
		var itemId: Int? = null,

		@SerializedName("size")
		var size: String? = null,

		@SerializedName("quantity")
		var quantity: Int? = null,

		@SerializedName("group_id")
		var groupId: String? = null,

		@SerializedName("is_primary_item")
		var isPrimaryItem: Boolean? = null,

		@SerializedName("meta")
		var meta: HashMap<String, Any?>? = null,

		@SerializedName("article_assignment")
		var articleAssignment: ArticleAssignment? = null,

		@SerializedName("seller_id")
		var sellerId: Int? = null,

		@SerializedName("ignore_locations")
		var ignoreLocations: ArrayList<Int>? = null,

		@SerializedName("assign_locations")
		var assignLocations: ArrayList<Int>? = null,

		@SerializedName("price_effective")
		var priceEffective: Double? = null,

		@SerializedName("mto_quantity")
		var mtoQuantity: Int? = null,

		@SerializedName("_id")
		var id: String? = null,

		@SerializedName("uid")
		var uid: String? = null
) : Parcelable {
    /**
     * Each flag read decides whether the value after it exists, so reading one value too few or
     * too many shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
        (if (parcel.readInt() == 0) null else HashMap<String,Any?>().apply {
            // The map arrives as a count followed by key and value pairs; a null key fails the
            // non-null assertion, and values are resolved with this class's class loader.
            var length = parcel.readInt()
                while (length != 0) {
                    put(parcel.readString()!!, parcel.readValue(OptimalLocationArticlesResult::class.java.classLoader))
                    length--
                }
        }),
        (if (parcel.readInt() == 0) null else ArticleAssignment.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            var length = parcel.readInt()
                // Both location lists use a count and then that many ints, so a list of 3 reads 4
                // ints after its flag.
                while (length != 0) { add(parcel.readInt()); length-- }
        }),
        (if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            var length = parcel.readInt()
                while (length != 0) { add(parcel.readInt()); length-- }
        }),
        (if (parcel.readInt() == 0) null else parcel.readDouble()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, itemId 5 writes 1 then 5, and a null itemId writes only 0.
        itemId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }
        dest.writeString(size)
        quantity?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }
        dest.writeString(groupId)
        isPrimaryItem?.let {
            dest.writeInt(1)
            // A Boolean has three states here: null writes 0, true writes 1 then 1, and false
            // writes 1 then 0.
            dest.writeInt(if(it) 1 else 0)
        }?:run {
            dest.writeInt(0)
        }
        meta?.let {
            dest.writeInt(1)
            val len = meta!!.size 
            dest.writeInt(len)
            for(entry in meta!!) {
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }?:run {
            dest.writeInt(0)
        }
        articleAssignment?.let {
            dest.writeInt(1)
            // The nested assignment writes its fields inline right after the flag, and the
            // constructor passes the parcel to ArticleAssignment.CREATOR at that same point.
            articleAssignment!!.writeToParcel(dest, flags)
        }?:run {
            dest.writeInt(0)
        }
        sellerId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }
        ignoreLocations?.let {
            dest.writeInt(1)
            val len = ignoreLocations!!.size 
            dest.writeInt(len)
            for(singleitem in ignoreLocations!!) {
                dest.writeInt(singleitem)
            }
        }?:run {
            dest.writeInt(0)
        }
        assignLocations?.let {
            dest.writeInt(1)
            val len = assignLocations!!.size 
            dest.writeInt(len)
            for(singleitem in assignLocations!!) {
                dest.writeInt(singleitem)
            }
        }?:run {
            dest.writeInt(0)
        }
        priceEffective?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        }?:run {
            dest.writeInt(0)
        }
        mtoQuantity?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?:run {
            dest.writeInt(0)
        }
        // id and uid come last, matching the final two reads in the constructor.
        dest.writeString(id)
        dest.writeString(uid)
    }

   /**
    * The Parcelable machinery looks up this CREATOR to rebuild instances; newArray returns an
    * array of nulls of the requested size.
    */
   companion object CREATOR : Parcelable.Creator<OptimalLocationArticlesResult> {
       override fun createFromParcel(parcel: Parcel): OptimalLocationArticlesResult {
           return OptimalLocationArticlesResult(parcel)
       }

       override fun newArray(size: Int): Array<OptimalLocationArticlesResult?> {
           return arrayOfNulls(size)
       }
   }


}
