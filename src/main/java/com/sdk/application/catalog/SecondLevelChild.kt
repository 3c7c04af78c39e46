/*
 * Holds one catalog entry below the top level, mapped from JSON keys by Gson's SerializedName, and
 * moves it through an Android Parcel. writeToParcel emits the eight fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. Each nullable Int, nested object, list and map is preceded by an Int flag, 0
 * for null and 1 for present, while name and slug rely on the Parcel's own null handling for
 * strings. Nested ImageUrls, ThirdLevelChild and ProductListingAction values are written and read
 * through their own writeToParcel and CREATOR.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class SecondLevelChild(
    @SerializedName("uid") var uid: Int? = null,
    @SerializedName("banners") var banners: ImageUrls? = null,
    @SerializedName("childs") var childs: ArrayList<ThirdLevelChild>? = null,
    @SerializedName("_custom_json") var customJson: java.util.HashMap<kotlin.String,kotlin.Any?>? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("action") var action: ProductListingAction? = null,
    @SerializedName("priority") var priority: Int? = null
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: uid 42 writes 1 then 42, while a null uid writes only 0, so the reader must not
        // read a second Int in that case.
        if (uid == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uid!!) }
        if (banners == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banners!!.writeToParcel(parcel, flags) }
        if (childs == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Layout is flag, element count, then each child record; the count tells the reader
            // how many ThirdLevelChild records to consume, and an empty list writes 1 then 0 and
            // comes back empty rather than null.
            parcel.writeInt(childs!!.size)
            childs!!.forEach { it.writeToParcel(parcel, flags) }
         }
        if (customJson == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customJson!!.size)
            // Each entry is a key string followed by its value through writeValue, which only
            // accepts types the Parcel can encode; the HashMap's iteration order does not matter
            // because the reader rebuilds a map.
            customJson!!.forEach { (k, v) -> parcel.writeString(k)
                parcel.writeValue(v)
                }}
        parcel.writeString(name)
        parcel.writeString(slug)
        if (action == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action!!.writeToParcel(parcel, flags) }
        if (priority == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority!!) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SecondLevelChild> {
        override fun createFromParcel(parcel: Parcel): SecondLevelChild  {
            val uid = parcel.readInt()
            val uidT = if (uid == 0 ) {
               null
            } else {
                parcel.readInt()
            }
            val banners = parcel.readInt()
            val bannersT = if (banners == 0 ){
               null
            } else {
                ImageUrls.CREATOR.createFromParcel(parcel)
            }
            val childsIsNull = parcel.readInt()
            val childsT = if (childsIsNull == 0 ){
                null
            } else {
                val size = parcel.readInt()
                val childsT = ArrayList<ThirdLevelChild>(size)
                repeat(size){ val res = ThirdLevelChild.CREATOR.createFromParcel(parcel)
                                childsT.add(res)
                }
                childsT
            }

            val customJson = parcel.readInt()
            val customJsonT = if (customJson == 0 ){
                null
            } else {
                val size = parcel.readInt()
                val customJsonT = java.util.HashMap<String,Any?>(size)
                repeat(size){
                    val key = parcel.readString()
                             // The class loader lets readValue rebuild values whose classes must
                             // be loaded; the key is cast to String, so a key read back as null
                             // makes that cast throw.
                             val value = parcel.readValue(SecondLevelChild::class.java.classLoader)
                             customJsonT[key as String] = value }
                customJsonT }
            val name = parcel.readString()
            val slug = parcel.readString()
            val actionIsNull = parcel.readInt()
            val actionT = if (actionIsNull == 0 ){
                null
            } else {
                ProductListingAction.CREATOR.createFromParcel(parcel)
            }
            // Same flag-then-value scheme as uid; as the last field read, it is shifted by any
            // earlier mismatch between write and read order.
            val priority = parcel.readInt()
            val priorityT = if (priority == 0 ){
                null
            } else {
                parcel.readInt()
            }
            return SecondLevelChild(
                uidT,
                bannersT,
                childsT,
                customJsonT,
                name,
                slug,
                actionT,
                priorityT
            )
        }

        override fun newArray(size: Int): Array<SecondLevelChild?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecondLevelChild> = Creator()
    }
}
