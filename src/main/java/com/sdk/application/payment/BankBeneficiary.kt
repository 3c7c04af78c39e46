/*
 * Describes a bank beneficiary with IFSC code, active and verified flags, transfer mode, names,
 * logo, account number and id, mapped from JSON by Gson and made Parcelable. writeToParcel writes
 * ifscCode, then the two flags, then the six strings, and createFromParcel reads them as
 * constructor arguments in that same order. Reordering either side would shift every later field.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankBeneficiary(

    @SerializedName("ifsc_code")
    var ifscCode : String? = null
    ,
    @SerializedName("is_active")
    var isActive : Boolean? = null
    ,
    @SerializedName("is_verified")
    var isVerified : Boolean? = null
    ,
    @SerializedName("transfer_mode")
    var transferMode : String? = null
    ,
    @SerializedName("display_name")
    var displayName : String? = null
    ,
    @SerializedName("account_holder")
    var accountHolder : String? = null
    ,
    @SerializedName("logo")
    var logo : String? = null
    ,
    @SerializedName("account_no")
    var accountNo : String? = null
    ,
    @SerializedName("id")
    var id : String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ifscCode)
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Each flag takes one or two ints: null writes only 0, true writes 1 then 1, and false
            // writes 1 then 0.
            parcel.writeInt(if (isActive!!) 1 else 0)
        }

        if (isVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerified!!) 1 else 0)
        }

        parcel.writeString(transferMode)
        parcel.writeString(displayName)
        parcel.writeString(accountHolder)
        parcel.writeString(logo)
        parcel.writeString(accountNo)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankBeneficiary> {
        override fun createFromParcel(parcel: Parcel): BankBeneficiary {
            // The two flag arguments test the marker with opposite conditions, but both yield null
            // for a 0 marker and otherwise decode the following int as a Boolean.
            return BankBeneficiary(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<BankBeneficiary?> {
            return arrayOfNulls(size)
        }
    }
}
