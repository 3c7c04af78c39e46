/*
 * Pairs a nested LinkStatus with a nullable success value from JSON and parcels both behind
 * presence flags. The LinkStatus body is written inline by its own writeToParcel, between its flag
 * and the success flag.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResendOrCancelPaymentDetails  (  @SerializedName("data")
                                            var data: LinkStatus? = null,

                                            @SerializedName("success")
                                            var success: Boolean? = null
): Parcelable
{
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields at the current position with no class name, so
            // the reader must use LinkStatus.CREATOR directly rather than a generic
            // readParcelable.
            data.writeToParcel(parcel, flags)
        }
        val success = success
        if (success == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResendOrCancelPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): ResendOrCancelPaymentDetails {
            // Order matters here: the LinkStatus flag and its body are consumed before the success
            // flag. When data is null, the stream starts with 0 and is followed directly by the
            // success flag and its value.
            return ResendOrCancelPaymentDetails(
                if (parcel.readInt() == 0) null else LinkStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ResendOrCancelPaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResendOrCancelPaymentDetails> = Creator()
    }
}
