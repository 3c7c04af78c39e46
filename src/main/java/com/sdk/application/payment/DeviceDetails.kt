/*
 * Describes the device a payment request comes from, with seven nullable strings that Gson fills
 * from snake_case JSON keys. The Parcelable side writes them in declaration order, and
 * createFromParcel reads them back positionally.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type Device Details.
 */
data class DeviceDetails (

    /** unique ID of a device  */
    @SerializedName("identification_number")
    var identificationNumber  : String? = null,

    /** Type of Device Identification Number  */
    @SerializedName("identifier_type")
    var identifierType  : String? = null,

    /** Model of the device  */
    @SerializedName("device_model")
    var deviceModel  : String? = null,

    /** Company Name that manufactures the device  */
    @SerializedName("device_make")
    var deviceMake  : String? = null,

    /** Type of your device  */
    @SerializedName("device_type")
    var deviceType  : String? = null,

    /** Operating System  */
    @SerializedName("os")
    var os  : String? = null,

    /** Operating System Version  */
    @SerializedName("os_version")
    var osVersion  : String? = null

) : Parcelable {

    /**
     * Parcel has no field names, so this order is the wire format: identificationNumber first and
     * osVersion last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identificationNumber)
        parcel.writeString(identifierType)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceMake)
        parcel.writeString(deviceType)
        parcel.writeString(os)
        parcel.writeString(osVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDetails> {
        /**
         * Each readString fills the constructor parameter in the same slot it was written from.
         * Swapping two lines here or in writeToParcel silently mixes values, such as os and
         * osVersion.
         */
        override fun createFromParcel(parcel: Parcel): DeviceDetails {
            return DeviceDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null, which the Parcel framework
         * fills in.
         */
        override fun newArray(size: Int): Array<DeviceDetails?> {
            return arrayOfNulls(size)
        }
    }


}
