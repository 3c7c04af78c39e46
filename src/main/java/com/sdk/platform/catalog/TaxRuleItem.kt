/*
 * Pairs a tax rule with its list of version details, filled by Gson from JSON and sent through a
 * Parcel. writeToParcel and the Parcel constructor keep the same order: versions first, then rule,
 * each behind a 0/1 presence flag.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class TaxRuleItem(

    @SerializedName("versions")
    var versions : ArrayList<TaxVersionDetail>? = null,

    @SerializedName("rule")
    var rule : TaxRule? = null

): Parcelable {

    companion object CREATOR : Parcelable.Creator<TaxRuleItem> {
        override fun createFromParcel(parcel: Parcel): TaxRuleItem {
            return TaxRuleItem(parcel)
        }

        override fun newArray(size: Int): Array<TaxRuleItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(versions == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count follows the flag so the reader knows how many entries to read. An empty
            // list writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(versions!!.size)
            versions!!.forEach{
                it.writeToParcel(parcel,flags)
            }
        }
        if(rule == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            rule!!.writeToParcel(parcel,flags)
        }
    }

    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt().let{ size ->
            ArrayList<TaxVersionDetail>(size).apply{
                repeat(size){
                    add(TaxVersionDetail.CREATOR.createFromParcel(parcel = parcel))
                }
            }
        },
        if(parcel.readInt() == 0) null else TaxRule.CREATOR.createFromParcel(parcel)
    )

}
