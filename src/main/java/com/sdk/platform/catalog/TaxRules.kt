/*
 * Holds a page of tax rule items plus paging data, filled by Gson from JSON and passed between
 * components as a Parcelable.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class TaxRules(

    @SerializedName("items")
    var items : ArrayList<TaxRuleItem>? = null,

    @SerializedName("page")
    var page : Page? = null

): Parcelable {

    companion object CREATOR : Parcelable.Creator<TaxRules> {
        override fun createFromParcel(parcel: Parcel): TaxRules {
            return TaxRules(parcel)
        }

        override fun newArray(size: Int): Array<TaxRules?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(items == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Items are written as flag, count, then each item's own layout in list order. For
            // example, two items write 1, 2, item one, item two.
            parcel.writeInt(items!!.size)
            items!!.forEach{
                it.writeToParcel(parcel,flags)
            }
        }
        if(page == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            page!!.writeToParcel(parcel,flags)
        }
    }

    /**
     * Rebuilds from a parcel produced by writeToParcel. The page flag is read only after all
     * items, matching the write order.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt().let{ size ->
            ArrayList<TaxRuleItem>(size).apply {
                repeat(size){
                    add(TaxRuleItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if(parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel)
    ) {

    }

}
