/*
 * Carries a tax rule, a list of its version details and paging data from the serviceability
 * package, filled by Gson from JSON and sent through a Parcel. writeToParcel writes items, rule
 * and page in that order, each behind a 0/1 flag, and the Parcel constructor reads them back in
 * the same order.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class TaxRuleVersion(

    @SerializedName("items")
    var items : ArrayList<TaxVersionDetail>? = null,

    @SerializedName("rule")
    var rule : TaxRule? = null,

    @SerializedName("page")
    var page : Page? = null

): Parcelable {

    companion object CREATOR : Parcelable.Creator<TaxRuleVersion> {
        override fun createFromParcel(parcel: Parcel): TaxRuleVersion {
            return TaxRuleVersion(parcel)
        }

        override fun newArray(size: Int): Array<TaxRuleVersion?> {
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
            parcel.writeInt(items!!.size)
            items!!.forEach{
                it.writeToParcel(parcel, flags)
            }
        }
        if(rule == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Nested objects are written inline with no length prefix. Each nested reader must
            // consume exactly what its writer produced, or every later field is misread.
            rule!!.writeToParcel(parcel, flags)
        }
        if(page == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            page!!.writeToParcel(parcel, flags)
        }
    }

    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt().let{ size ->
            ArrayList<TaxVersionDetail>(size).apply{
                repeat(size){
                    // Builds one element per count read above, using TaxVersionDetail's creator
                    // from the parcel's current position.
                    add(TaxVersionDetail.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if(parcel.readInt() == 0) null else TaxRule.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel)
    )

}
