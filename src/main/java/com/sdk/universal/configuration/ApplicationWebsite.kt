/*
 * Holds website settings, an enabled flag and a base path, that Gson maps from JSON, and makes
 * them Parcelable. The nullable Boolean is stored as a presence int followed by a value int, and
 * the path string comes after.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationWebsite(
  @field:SerializedName("enabled")
  private val enabled: Boolean? = null,
  @field:SerializedName("basepath")
  private val basepath: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // For example, true writes 1,1, false writes 1,0, and null writes only 0. createFromParcel
    // turns 0 back into null without reading a second int.
    if(enabled != null){
      dest.writeInt(1)
      dest.writeInt(if(this.enabled) 1 else 0)
    }else{
      dest.writeInt(0)
    }
    dest.writeString(this.basepath)
  }

  class ApplicationWebsiteCreator : Parcelable.Creator<ApplicationWebsite> {
    override fun createFromParcel(parcel: Parcel) : ApplicationWebsite{
      return ApplicationWebsite(
        if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
        parcel.readString()
      )
    }
    override fun newArray(size : Int): Array<ApplicationWebsite?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<ApplicationWebsite> = ApplicationWebsiteCreator()
  }
}
