/*
 * Holds a channel account's id, name and company id, mapped from JSON by Gson and parcelable.
 * Strings are written directly, while the nullable Int gets a presence flag so that null and 0
 * stay distinct. Reads follow the same order: id, flag, optional int, name.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("channel_account_id")
    var channelAccountId: String? = null,
    @SerializedName("company_id")
    var companyId: Int? = null,
    @SerializedName("channel_account_name")
    var channelAccountName: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelAccountId)
        val companyId = companyId
        if (companyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companyId)
        }
        parcel.writeString(channelAccountName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
