package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Message needs no presence flag because writeString and readString carry null themselves.
 */
data class ResendPaymentLinkDetails(
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("polling_timeout")
    var pollingTimeout: Int? = null,
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
) : Parcelable {

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Start of StatusCode serialized property
        statusCode?.let {
            // The 1 flag lets a null field be told apart from a stored 0. For example, statusCode
            // 200 writes 1 then 200, while null writes only 0.
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        // End of StatusCode serialized property

        // Start of PollingTimeout serialized property
        pollingTimeout?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run {
            dest.writeInt(0)
        }
        // End of PollingTimeout serialized property

        // Start of Success serialized property
        success?.let {
            dest.writeInt(1)
            // The Boolean is stored as an int, true as 1 and false as 0, and read back with != 0.
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        // End of Success serialized property

        dest.writeString(message)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     */
    override fun describeContents(): Int {
        // No field holds a file descriptor, so no special contents are reported.
        return 0
    }

    companion object {
        /**
         * This field is required to generate instances of given type from parcel
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ResendPaymentLinkDetails> = Creator()
    }

    class Creator : Parcelable.Creator<ResendPaymentLinkDetails> {
        /**
         * Reads must mirror writeToParcel exactly: a flag then a value for statusCode,
         * pollingTimeout and success, then message. Reordering either side shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): ResendPaymentLinkDetails {
            // Each nullable value is preceded by a presence flag
            return ResendPaymentLinkDetails(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResendPaymentLinkDetails?> {
            return arrayOfNulls(size)
        }
    }
}
