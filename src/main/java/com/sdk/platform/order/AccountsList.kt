/*
 * Holds a list of accounts plus page data, mapped from JSON by Gson and parcelable. The list goes
 * first behind a flag of 0 for null or 1 for present, followed by its size and each account's own
 * parcel form, then the page behind its own flag. Reader and writer must keep this order exactly.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class AccountsList(
    @SerializedName("data")
    var data: ArrayList<Account>? = null,
    @SerializedName("page")
    var page: Page? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountsList> {
        override fun createFromParcel(parcel: Parcel): AccountsList {
            // Each nullable value is preceded by a presence flag (0 = null)
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                // With three accounts the parcel holds 1, 3, then three account bodies before the
                // page flag.
                val size = parcel.readInt()
                val list = ArrayList<Account>(size)
                var i = 0
                // A size of 0 yields an empty list, not null.
                while (i != size) {
                    list.add(Account.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            val page = if (parcel.readInt() != 0) Page.CREATOR.createFromParcel(parcel) else null
            return AccountsList(data, page)
        }

        override fun newArray(size: Int): Array<AccountsList?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (account in data) {
                account.writeToParcel(parcel, flags)
            }
        }
        val page = page
        if (page == null) {
            parcel.writeInt(0)
            // Nothing follows the page, so returning here only skips its body.
            return
        }
        parcel.writeInt(1)
        page.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
