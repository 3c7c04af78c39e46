/*
 * Holds a payment method's name and logo, filled from JSON keys by Gson, and lets Android pass it
 * through a Parcel by writing both strings in a fixed order.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SupportedMethodDetails (

  @SerializedName("name")
  var name: String? = null,
  @SerializedName("logo")
  var logo: String? = null

) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(logo)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SupportedMethodDetails> {
    override fun createFromParcel(parcel: Parcel): SupportedMethodDetails {
      // Reads back in the order written, so name comes before logo.
      return SupportedMethodDetails(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<SupportedMethodDetails?> {
      return arrayOfNulls(size)
    }
  }
}
