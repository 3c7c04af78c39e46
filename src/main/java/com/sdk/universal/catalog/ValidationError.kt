/*
 * Holds one validation message and the field it refers to, parsed from JSON, and parcels them as
 * two strings. writeToParcel writes message and then field, and the creator reads them back in
 * that order, so swapping either side would swap the two values on arrival.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidationError(
    @SerializedName("message")
    private var message: String? = null,
    @SerializedName("field")
    private var field: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(field)
    }

    class ValidationErrorCreator: Parcelable.Creator<ValidationError> {
        override fun createFromParcel(parcel: Parcel): ValidationError {
            return ValidationError(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValidationError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationError> = ValidationErrorCreator()
    }
}
