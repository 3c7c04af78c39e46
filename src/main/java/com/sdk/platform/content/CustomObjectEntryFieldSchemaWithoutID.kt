/*
 * Pairs a slug with an untyped value from JSON and moves both through Android Parcels, with the
 * slug written before the value.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectEntryFieldSchemaWithoutID(
        @SerializedName("slug")
        var slug: String? = null,
        @SerializedName("value")
        var value: Any? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.slug)
        // writeValue records the value's runtime type ahead of it, so only types Parcel knows are
        // accepted, and others raise an exception.
        dest.writeValue(this.value)
    }

    class Creator : Parcelable.Creator<CustomObjectEntryFieldSchemaWithoutID> {
        override fun createFromParcel(parcel: Parcel) = CustomObjectEntryFieldSchemaWithoutID(
       parcel.readString(),
        parcel.readValue(CustomObjectEntryFieldSchemaWithoutID::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<CustomObjectEntryFieldSchemaWithoutID?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomObjectEntryFieldSchemaWithoutID> = Creator()
    }
}
