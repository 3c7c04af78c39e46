/*
 * Holds one catalog category whose fields are named for JSON by Gson, and lets Android carry it
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must agree
 * field for field. Each nullable non-string field is preceded by a 0/1 presence flag, strings are
 * written directly, and logo and action delegate to their own parceling. Creator, exposed through
 * CREATOR, is how the framework rebuilds instances from a Parcel.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductCategory(
    @field:SerializedName("id")
    var id: Int? = null,
    @field:SerializedName("uid")
    var uid: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("slug")
    var slug: String? = null,
    @field:SerializedName("logo")
    var logo: Logo? = null,
    @field:SerializedName("action")
    var action: Action? = null,
    @field:SerializedName("_custom_json")
    var customJson: HashMap<String, Any?>? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes, so an id of 7 arrives as 1 then 7, while a
     * null id arrives as a single 0 with no value after it.
     */
    private constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() == 0) null else parcel.readInt(),
        uid = if (parcel.readInt() == 0) null else parcel.readInt(),
        name = parcel.readString(),
        slug = parcel.readString(),
        logo = if (parcel.readInt() == 0) null else Logo.CREATOR.createFromParcel(parcel),
        action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
        customJson = if (parcel.readInt() == 0) null else hashMapOf<String, kotlin.Any?>().let {
            // The map is stored as a count followed by that many key/value pairs, so a count of 2
            // consumes two key reads and two value reads.
            var count = parcel.readInt()
            while (count-- > 0) it[parcel.readString()!!]=parcel.readValue(ProductCategory::class.java.classLoader)
            it
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        if (id == null) writeInt(0) else{
            writeInt(1)
            writeInt(id!!)
        }
        if (uid == null) writeInt(0) else{
            writeInt(1)
            writeInt(uid!!)
        }
        writeString(name)
        writeString(slug)
        if (logo == null) writeInt(0) else{
            writeInt(1)
            logo?.writeToParcel(this,flags)
        }
        if (action == null) writeInt(0) else{
            writeInt(1)
            action?.writeToParcel(this,flags)
        }
        if (customJson == null) writeInt(0) else{
            writeInt(1)
            writeInt(customJson!!.size)
            customJson!!.forEach { writeString(it.key);writeValue(it.value) }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory = ProductCategory(parcel)
        override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = Creator()
    }
}
