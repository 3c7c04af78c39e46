/*
 * Wraps one value of any type, read from the JSON key "value" by Gson, and parcels it with
 * writeValue, which records a type tag so the Creator's readValue can rebuild it.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomFieldValue(
    @SerializedName("value") var value: Any? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
    }

    class Creator : Parcelable.Creator<CustomFieldValue> {
        override fun createFromParcel(parcel: Parcel): CustomFieldValue {
            // The class loader of this class is passed so readValue can resolve Parcelable values;
            // a null value round-trips as null.
            return CustomFieldValue(parcel.readValue(CustomFieldValue::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CustomFieldValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldValue> = Creator()
    }
}
