/*
 * Describes one transfer option, with an optional id and four strings mapped from JSON by Gson.
 * writeToParcel and CREATOR walk the fields in one shared order, with a presence flag before the
 * id because a Parcel int cannot hold null.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransferItemsDetails (

  @SerializedName("id")
  var id: Int? = null,
  @SerializedName("display_name")
  var displayName: String? = null,
  @SerializedName("logo_large")
  var logoLarge: String? = null,
  @SerializedName("logo_small")
  var logoSmall: String? = null,
  @SerializedName("name")
  var name: String? = null

) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // presence flag (0 = null, 1 = set), followed by the value when set
    val id = this.id
    if (id == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(id)
    }
    parcel.writeString(displayName)
    parcel.writeString(logoLarge)
    parcel.writeString(logoSmall)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TransferItemsDetails> {
    override fun createFromParcel(parcel: Parcel): TransferItemsDetails {
      // Reads the flag first, and any nonzero flag makes the next int the id. Flag 1 then 42 gives
      // id 42, while flag 0 gives null and moves straight on to displayName.
      return TransferItemsDetails(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<TransferItemsDetails?> {
      return arrayOfNulls(size)
    }
  }
}
