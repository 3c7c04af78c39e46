package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A Data class representing the success response of verify email.
 *
 * @param message A string representing the success message.
 */
data class VerifyEmailSuccess(

    /** A string representing the success message. */
    @field:SerializedName("message") var message: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * This single write must stay paired with the single readString in the parcel constructor. A
     * null message is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyEmailSuccess> {
        override fun createFromParcel(parcel: Parcel): VerifyEmailSuccess {
            return VerifyEmailSuccess(parcel)
        }

        override fun newArray(size: Int): Array<VerifyEmailSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
