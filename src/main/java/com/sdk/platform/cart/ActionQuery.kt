/*
 * Wraps an optional list of product slugs so that Gson can fill it from JSON and it can travel
 * through a Parcel.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionQuery(
    @field:SerializedName("product_slug") var productSlug: ArrayList<String>? = null
    ) : Parcelable {

    class Creator : Parcelable.Creator<ActionQuery> {

        override fun createFromParcel(source: Parcel): ActionQuery {
            // createStringArrayList reverses writeStringList with no separate flag: a null list
            // stays null and an empty list stays empty.
            val productSlug = source.createStringArrayList()
            return ActionQuery(productSlug)
        }

        override fun newArray(size: Int): Array<ActionQuery?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(productSlug)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionQuery> = Creator()
    }
}
