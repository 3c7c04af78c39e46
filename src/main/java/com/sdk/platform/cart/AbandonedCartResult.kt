/*
 * Moves a paged set of abandoned carts between Android components. Gson fills the fields from
 * their JSON names, and the Parcelable methods flatten and rebuild the object. Fields go out in a
 * fixed order: items, result, page, success, message. Each nullable field except message is led by
 * an int flag, 0 for null and 1 for present, and createFromParcel must read back in exactly that
 * order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class AbandonedCartResult(

    @field:SerializedName("items") var items: ArrayList<AbandonedCart>? = null,
    @field:SerializedName("result") var result: HashMap<String, Any?>? = null,
    @field:SerializedName("page") var page: Page? = null,
    @field:SerializedName("success") var success: Boolean? = null,
    @field:SerializedName("message") var message: String? = null


) : Parcelable {

    class Creator : Parcelable.Creator<AbandonedCartResult> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): AbandonedCartResult {
            // A present list arrives as a count, then that many carts, each rebuilt by
            // AbandonedCart's creator.
            val items: ArrayList<AbandonedCart>? = if (source.readInt() != 0) {
                val _s = source.readInt()
                val list = ArrayList<AbandonedCart>(_s)
                for (i in 0 until _s) {
                    list.add(AbandonedCart.CREATOR.createFromParcel(source))
                }
                list
            } else {
                null
            }
            val result: HashMap<String, Any?>? = if (source.readInt() != 0) {
                val _s = source.readInt()
                val map = HashMap<String, Any?>(_s)
                for (i in 0 until _s) {
                    // keys are stored as read, a null key included
                    (map as HashMap<String?, Any?>)[source.readString()] = source.readValue(AbandonedCartResult::class.java.classLoader)
                }
                map
            } else {
                null
            }
            val page = if (source.readInt() != 0) {
                Page.CREATOR.createFromParcel(source)
            } else {
                null
            }
            // Two ints for a set value: true arrives as 1 then 1, false as 1 then 0. A lone 0
            // means null.
            val success = if (source.readInt() != 0) source.readInt() != 0 else null
            val message = source.readString()
            return AbandonedCartResult(items, result, page, success, message)
        }

        override fun newArray(size: Int): Array<AbandonedCartResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the count first tells the reader how many carts to consume. An empty list
            // writes 1 then 0 and comes back empty, not null.
            dest.writeInt(items!!.size)
            for (p in items!!){
                p.writeToParcel(dest, flags)
            }
        }
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(result!!.size)
            result!!.entries.forEach {
                dest.writeString(it.key)
                // writeValue tags each value with its type, so every value must be of a kind
                // Parcel supports or the write throws.
                dest.writeValue(it.value)
            }

        }
        if (page == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            page!!.writeToParcel(dest, flags)
        }
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success == true) 1 else 0)
        }
        dest.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AbandonedCartResult> = Creator()
    }
}
