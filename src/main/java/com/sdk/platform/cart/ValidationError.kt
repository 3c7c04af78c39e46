/*
 * Holds a validation error message and the name of the field it refers to, both optional strings
 * from JSON. Parcelling writes message, then field, with the platform string helpers, which keep
 * null values. Reading takes them in that same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidationError(

    @SerializedName("message")
	var message: String? = null,

    @SerializedName("field")
	var field: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), 
        parcel.readString() 
    ) {}

    /**
     * Swapping these two writes without changing the constructor would swap message and field
     * after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(field)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ValidationError> {
        override fun createFromParcel(parcel: Parcel): ValidationError {
            return ValidationError(parcel)
        }

        override fun newArray(size: Int): Array<ValidationError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationError> = Creator()
    }
}
