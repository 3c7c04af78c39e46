/*
 * Carries the message returned when a beneficiary is deleted, filled by Gson from the "message"
 * JSON key, and flattens it into an Android Parcel so it can pass between components.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type Delete Beneficiary Details.
 */
data class DeleteBeneficiaryDetails (

    /** user friendly return message  */
    @SerializedName("message")
    var message  : String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteBeneficiaryDetails> {
        override fun createFromParcel(parcel: Parcel): DeleteBeneficiaryDetails {
            // Reads the single string written by writeToParcel; a null message comes back as null.
            return DeleteBeneficiaryDetails(parcel.readString())
        }

        override fun newArray(size: Int): Array<DeleteBeneficiaryDetails?> {
            return arrayOfNulls(size)
        }
    }

}
