/*
 * Holds a string value and an optional length rule, filled by Gson from "value" and "length", and
 * restores them from a Parcel in the same order writeToParcel uses.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldValidationRegex(

    @SerializedName("value") var value: String? = null,
    @SerializedName("length") var length: LengthValidation? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FieldValidationRegex> {
        override fun createFromParcel(parcel: Parcel) = FieldValidationRegex(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FieldValidationRegex?>(size)
    }

    private constructor(parcel: Parcel) : this(
        parcel.run { readString() },
        parcel.run {
            if (readInt() == 0) null else {
                LengthValidation.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        // The length rule is written only after a 1 marker, so the constructor sees 0 for null and
        // otherwise parses the LengthValidation that follows.
        if (length == null) dest.writeInt(0) else {
            dest.writeInt(1)
            length!!.writeToParcel(dest, flags)
        }
    }
}
