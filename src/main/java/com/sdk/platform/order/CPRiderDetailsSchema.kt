package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the courier partner rider details.
 *
 * @property name The name of the rider.
 * @property phone The phone number of the rider.
 */
data class CPRiderDetailsSchema(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("phone")
    var phone: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Name is written before phone, and the Creator reads them in the same order. writeString
     * accepts null, so no presence flags are needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
    }

    class Creator : Parcelable.Creator<CPRiderDetailsSchema> {

        override fun createFromParcel(parcel: Parcel) = CPRiderDetailsSchema(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CPRiderDetailsSchema?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CPRiderDetailsSchema> = Creator()
    }
}
