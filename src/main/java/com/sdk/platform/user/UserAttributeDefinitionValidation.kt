/*
 * Pairs a validation type string with a value of any type, mapped from JSON by Gson and carried
 * across a Parcel. writeToParcel writes the type and then the value, and createFromParcel reads
 * them back in the same order. Because the value goes through writeValue and readValue, it must be
 * a type Parcel can encode.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAttributeDefinitionValidation(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: Any? = null
) : Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(type)
      dest.writeValue(value)
   }

   class Creator : Parcelable.Creator<UserAttributeDefinitionValidation> {
      override fun newArray(size: Int): Array<UserAttributeDefinitionValidation?> {
         return arrayOfNulls(size)
      }

      override fun createFromParcel(parcel: Parcel): UserAttributeDefinitionValidation {
         var _type: String? = null
         var _value: Any? = null
         _type = parcel.readString()
         // The class loader is needed so that readValue can rebuild Parcelable or Serializable
         // values.
         _value = parcel.readValue(UserAttributeDefinitionValidation::class.java.classLoader)
         return UserAttributeDefinitionValidation(
             type = _type,
             value = _value
         )
      }
   }

   companion object {
     @JvmField
     val CREATOR: Parcelable.Creator<UserAttributeDefinitionValidation> = Creator()
   }
}
