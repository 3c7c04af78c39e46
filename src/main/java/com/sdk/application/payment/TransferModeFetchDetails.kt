/*
 * Wraps the list of transfer modes held under the JSON key data. It parcels the list as a presence
 * flag, a size, then each TransferModeDetails in order. Reading mirrors that layout and passes
 * every element to TransferModeDetails.CREATOR.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class TransferModeFetchDetails (

    @SerializedName("data")
    var data: ArrayList<TransferModeDetails>? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then size and each item when the list is set
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
            // Returning here keeps the null case to the single flag int, and createFromParcel
            // reads nothing further after a 0.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferModeFetchDetails> {
        override fun createFromParcel(parcel: Parcel): TransferModeFetchDetails {
            val data: ArrayList<TransferModeDetails>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val size = parcel.readInt()
                // With size 2, two CREATOR calls run, and each consumes its whole mode, items and
                // displayName, before the next begins.
                data = ArrayList(size)
                repeat(size) {
                    data.add(TransferModeDetails.CREATOR.createFromParcel(parcel))
                }
            }
            return TransferModeFetchDetails(data)
        }

        override fun newArray(size: Int): Array<TransferModeFetchDetails?> {
            return arrayOfNulls(size)
        }
    }
}
