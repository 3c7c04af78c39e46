/*
 * Holds a customer's contact details and order identifiers as nullable strings that Gson maps from
 * JSON keys, and moves them through an Android Parcel: writeToParcel writes the five fields and
 * CREATOR rebuilds the object with the Parcel constructor.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerDetailsResponseSchema(
    @SerializedName("phone")
    var phone: String?=null,

    @SerializedName("shipment_id")
    var shipmentId: String?=null,

    @SerializedName("name")
    var name: String?=null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("country")
    var country: String? = null
) : Parcelable{
    /**
     * Reads phone, shipmentId, name, orderId and country in that order, matching writeToParcel,
     * because Parcel strings carry no field names and only their order keeps each value in its
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(shipmentId)
        parcel.writeString(name)
        parcel.writeString(orderId)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerDetailsResponseSchema> {
        override fun createFromParcel(parcel: Parcel): CustomerDetailsResponseSchema {
            return CustomerDetailsResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<CustomerDetailsResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
