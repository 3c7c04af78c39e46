/*
 * Holds one Gson-mapped breakdown entry (currency symbol and code, key, display text, message list
 * and two optional numbers) and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order and CREATOR.createFromParcel reads them
 * back positionally in that same order, so any field change must be made identically in both.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisplayBreakup(
    @SerializedName("currency_symbol") var currencySymbol: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("display") var display: String? = null,
    @SerializedName("message") var message: ArrayList<String>? = null,
    @SerializedName("currency_code") var currencyCode: String? = null,
    @SerializedName("value") var value: Double? = null,
    @SerializedName("preset") var preset: Double? = null
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(currencySymbol)
    dest.writeString(key)
    dest.writeString(display)
    dest.writeStringList(message)
    dest.writeString(currencyCode)
    // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
    if(value == null){
        dest.writeInt(0)
    }else{
        dest.writeInt(1)
        dest.writeDouble(value!!)
    }

    // preset uses the same flag scheme as value, and is written after it; the reader must consume
    // each flag before its double or every later read shifts.
    if(preset == null){
        dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(preset!!)
        }
  }

  companion object CREATOR : Parcelable.Creator<DisplayBreakup> {
    override fun createFromParcel(parcel: Parcel): DisplayBreakup {
      // Arguments map positionally to the constructor, so the two flag-guarded reads fill value
      // then preset; a 1 flag followed by 2.5 restores value = 2.5.
      return DisplayBreakup(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.createStringArrayList(),
          parcel.readString(),

          if(parcel.readInt() == 0)
            null else
              parcel.readDouble(),
          if(parcel.readInt() == 0)
            null else
              parcel.readDouble()
          )
    }

    override fun newArray(size: Int): Array<DisplayBreakup?> {
      return arrayOfNulls(size)
    }
  }
}
