/*
 * Holds one tax rule, filled by Gson from JSON under the snake_case keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share one fixed
 * field order. Each nullable non-string field is preceded by an int flag, 0 for null and 1 for
 * present, so both sides must always change together.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxRule(

    @SerializedName("_id")
    var id : String? = null,

    @SerializedName("name")
    var name : String? = null,

    @SerializedName("description")
    var description : String? = null,

    @SerializedName("is_default")
    var isDefault : Boolean? = null,

    @SerializedName("company_id")
    var companyId : Int? = null,

    @SerializedName("status")
    var status : TaxStatusEnum? = null,

    @SerializedName("created_on")
    var createdOn : String? = null,

    @SerializedName("modified_on")
    var modifiedOn : String? = null

):Parcelable{

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For isDefault, a flag of 1
     * followed by 0 gives false, while a lone 0 gives null. The flag is read before the value, so
     * the two readInt calls cannot be swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else TaxStatusEnum.valueOf( parcel.readString()!! ),
        parcel.readString(),
        parcel.readString()
    ){

    }

    companion object CREATOR : Parcelable.Creator<TaxRule> {
        override fun createFromParcel(parcel: Parcel): TaxRule {
            return TaxRule(parcel)
        }

        override fun newArray(size: Int): Array<TaxRule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        if(isDefault == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt((if (isDefault!!) 1 else 0))
        }
        if(companyId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(companyId!!)
        }
        if(status == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The status is written by name, not ordinal. The constructor's valueOf throws if the
            // name matches no TaxStatusEnum constant.
            parcel.writeString(status!!.name)
        }
        parcel.writeString(createdOn)
        parcel.writeString(modifiedOn)
    }
}
