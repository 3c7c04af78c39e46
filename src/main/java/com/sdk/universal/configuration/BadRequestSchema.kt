/*
 * Holds the "message" text of an error response, parsed by Gson and parcelled as a single nullable
 * string.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BadRequestSchema(
  @field:SerializedName("message")
  private val message: String? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeString accepts null and readString returns it, so a missing message comes back as null.
    dest.writeString(this.message)
  }

  class BadRequestSchemaCreator : Parcelable.Creator<BadRequestSchema> {
    override fun createFromParcel(parcel: Parcel) : BadRequestSchema{
      return BadRequestSchema(
        parcel.readString()
      )
    }
    override fun newArray(size : Int): Array<BadRequestSchema?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<BadRequestSchema> = BadRequestSchemaCreator()
  }
}
