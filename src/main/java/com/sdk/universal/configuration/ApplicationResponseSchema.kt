/*
 * Wraps an optional Application under the JSON key "application" and parcels it behind a leading
 * presence int. writeToParcel writes 1 and then delegates to Application's writeToParcel, or
 * writes 0 alone. The creator reads that int first and calls Application.CREATOR only when it is
 * nonzero.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationResponseSchema(
  @field:SerializedName("application")
  private val application: Application? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if(application != null){
      dest.writeInt(1)
      this.application!!.writeToParcel(dest, flags)
    }else{
      // A null application writes only this 0, so the reader consumes no Application data.
      dest.writeInt(0)
    }
  }

  class ApplicationResponseSchemaCreator : Parcelable.Creator<ApplicationResponseSchema> {
    override fun createFromParcel(parcel: Parcel) : ApplicationResponseSchema{
      return ApplicationResponseSchema(
        if(parcel.readInt() == 0 ) null else Application.CREATOR.createFromParcel(parcel)
      )
    }
    override fun newArray(size : Int): Array<ApplicationResponseSchema?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<ApplicationResponseSchema> = ApplicationResponseSchemaCreator()
  }
}
