/*
 * Carries one redirection entry (source, target and type) that Gson maps from JSON, and flattens
 * it into a Parcel as three strings. CREATOR exposes the nested creator, which rebuilds the object
 * by reading those strings in the order writeToParcel wrote them.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationRedirections(
  @field:SerializedName("redirect_from")
  private val redirectFrom: String? = null,
  @field:SerializedName("redirect_to")
  private val redirectTo: String? = null,
  @field:SerializedName("type")
  private val type: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The order is from, to, type. Reordering these lines without the same change in
    // createFromParcel would swap field values.
    dest.writeString(this.redirectFrom)
    dest.writeString(this.redirectTo)
    dest.writeString(this.type)
  }

  class ApplicationRedirectionsCreator : Parcelable.Creator<ApplicationRedirections> {
    override fun createFromParcel(parcel: Parcel) : ApplicationRedirections{
      return ApplicationRedirections(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }
    override fun newArray(size : Int): Array<ApplicationRedirections?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<ApplicationRedirections> = ApplicationRedirectionsCreator()
  }
}
