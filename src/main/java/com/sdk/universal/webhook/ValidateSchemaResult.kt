/*
 * Holds the validate-schema API's status flag and message and passes them through Parcels. The
 * nullable Boolean is written as a presence int followed by a 0/1 value int, then the message
 * string is written. ResultCreator reads them in that same order.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class that represents the result for the validate schema API.
 */
data class ValidateSchemaResult(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null status writes only the flag 0. True writes 1 then 1, and false writes 1 then 0.
        if (status == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (status!!) 1 else 0)
        }
        dest.writeString(message)
    }

    class ResultCreator: Parcelable.Creator<ValidateSchemaResult> {
        override fun createFromParcel(parcel: Parcel): ValidateSchemaResult {
            val status =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            // The message is read after status, matching the write order.
            return ValidateSchemaResult(status, parcel.readString())
        }

        override fun newArray(size: Int): Array<ValidateSchemaResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidateSchemaResult> = ResultCreator()
    }
}
