/*
 * Holds the outer shape of a failed payment reply: status code, message, success flag and a nested
 * ErrorDescription. Gson fills it from JSON, and it is sent through a Parcel. The nested
 * description is written into the same parcel stream, so reading must call ErrorDescription's
 * creator at exactly the matching point.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorDetails(
    @field:SerializedName("status_code") var statusCode: Int? = null,
    @field:SerializedName("error") var error: ErrorDescription? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("success") var success: Boolean? = null
) : Parcelable {
    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val statusCode = statusCode
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        val error = error
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline rather than with writeParcelable, so no class
            // name is stored and the reader must already know the type.
            error.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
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

    companion object CREATOR : Parcelable.Creator<ErrorDetails> {
        override fun createFromParcel(parcel: Parcel): ErrorDetails {
            return ErrorDetails(
                statusCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                error = if (parcel.readInt() == 0) null else ErrorDescription.createFromParcel(parcel),
                message = parcel.readString(),
                success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

        }

        override fun newArray(size: Int): Array<ErrorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
