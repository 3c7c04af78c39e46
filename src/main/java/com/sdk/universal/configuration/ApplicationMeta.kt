/*
 * Holds a name/value pair that Gson maps from the JSON keys "name" and "value", and makes it
 * Parcelable. writeToParcel and the creator must handle the fields in the same order.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationMeta(
  @field:SerializedName("name")
  private val name: String? = null,
  @field:SerializedName("value")
  private val value: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The order is name then value, matching the two readString calls in createFromParcel.
    dest.writeString(this.name)
    dest.writeString(this.value)
  }

  class ApplicationMetaCreator : Parcelable.Creator<ApplicationMeta> {
    override fun createFromParcel(parcel: Parcel) : ApplicationMeta{
      return ApplicationMeta(
        parcel.readString(),
        parcel.readString()
      )
    }
    override fun newArray(size : Int): Array<ApplicationMeta?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<ApplicationMeta> = ApplicationMetaCreator()
  }
}
