package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

data class FieldValidations (
    @c_2("name")
    var name: String? = null,
    @c_2("type")
    var type: String? = null,
    @c_2("value")
    var value: Any? = null
): Parcelable {

    private constructor(parcel: Parcel) : this(){
        name = parcel.readString();
        type = parcel.readString();
        // The class loader lets readValue rebuild Parcelable or Serializable values.
        value = parcel.readValue(FieldValidations::class.java.classLoader);
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        // writeValue records the value's type alongside it, so null round-trips; a type Parcel
        // cannot marshal throws here.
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
