/*
 * Carries the fields of a payment link request, mapped to JSON keys through Gson annotations, and
 * flattens them into an Android Parcel and back. writeToParcel writes the fields in constructor
 * order and puts a 0/1 presence int before amount, meta and sendCommunication.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must always
 * be changed together. The nested meta is written by its own writeToParcel and rebuilt through
 * CreatePaymentLinkMeta.CREATOR on the same parcel.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Creation model for creating payment link
 */
data class CreatePaymentLinkCreation(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("mobile_number")
    var mobileNumber: String? = null,
    @SerializedName("country_phone_code")
    var countryPhoneCode: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("meta")
    var meta: CreatePaymentLinkMeta? = null,
    @SerializedName("external_order_id")
    var externalOrderId: String? = null,
    @SerializedName("success_redirection_url")
    var successRedirectionUrl: String? = null,
    @SerializedName("failure_redirection_url")
    var failureRedirectionUrl: String? = null,
    @SerializedName("send_communication")
    var sendCommunication: Boolean? = null
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // The value is copied into a local val so that the compiler can smart-cast the mutable
        // property to a non-null Double.
        val amount = this.amount
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        dest.writeString(mobileNumber)
        dest.writeString(countryPhoneCode)
        dest.writeString(description)
        val meta = this.meta
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Meta is written inline on the same parcel without a length prefix, so its layout
            // must match what CreatePaymentLinkMeta.CREATOR reads.
            meta.writeToParcel(dest, flags)
        }
        dest.writeString(externalOrderId)
        dest.writeString(successRedirectionUrl)
        dest.writeString(failureRedirectionUrl)
        val sendCommunication = this.sendCommunication
        if (sendCommunication == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two ints here: false writes 1 then 0, and null writes only a single
            // 0.
            dest.writeInt(if (sendCommunication) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreatePaymentLinkCreation> {
        override fun createFromParcel(parcel: Parcel): CreatePaymentLinkCreation {
            // Kotlin evaluates the arguments left to right, so each read consumes the parcel in
            // the same order that writeToParcel wrote it.
            return CreatePaymentLinkCreation(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CreatePaymentLinkMeta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CreatePaymentLinkCreation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel framework needs in
         * order to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePaymentLinkCreation> = Creator()
    }
}
