/*
 * Holds one validation rule for a field, with a name, a type and a value of any kind, read from
 * JSON by Gson and passed around as a Parcelable. Because value has no fixed type, it is written
 * with writeValue, which stores a type tag before the data.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FieldValidations (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Any? = null
): Parcelable {

    private constructor(parcel: Parcel) : this(){
        name = parcel.readString();
        type = parcel.readString();
        // Uses this class's loader so readValue can rebuild whatever type writeValue tagged.
        value = parcel.readValue(FieldValidations::class.java.classLoader);
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        // Parcel.writeValue throws for types that Parcel does not support, so value must hold one
        // of those types, such as a String, number, Boolean, List or Map.
        dest.writeValue(value)
    }
    companion object CREATOR : Parcelable.Creator<FieldValidations> {
        override fun createFromParcel(parcel: Parcel): FieldValidations {
            return FieldValidations(parcel)
        }

        override fun newArray(size: Int): Array<FieldValidations?> {
            return arrayOfNulls(size)
        }
    }
}
