/*
 * Holds a type string and an optional regex rule, filled by Gson from "type" and "regex", and
 * passes them through a Parcel read in the order writeToParcel writes them.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FieldValidation(

    @SerializedName("type") var type: String? = null,
    @SerializedName("regex") var regex: FieldValidationRegex? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FieldValidation> {
        override fun createFromParcel(parcel: Parcel) = FieldValidation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FieldValidation?>(size)
    }

    private constructor(parcel: Parcel) : this(
        parcel.run { readString() },
        parcel.run {
            // A 0 marker means no regex; any other marker means the nested FieldValidationRegex
            // was written next and is parsed from the same Parcel.
            if (readInt() == 0) null else {
                FieldValidationRegex.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if (regex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            regex!!.writeToParcel(dest, flags)
        }
    }
}
