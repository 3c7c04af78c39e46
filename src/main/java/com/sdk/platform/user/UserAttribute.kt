/*
 * Holds one user attribute record that Gson fills from the JSON keys in the annotations, and that
 * Android can flatten into a Parcel and rebuild. writeToParcel writes the fields in a fixed order,
 * and the Creator's createFromParcel reads them back in exactly that order, so any change to one
 * must be mirrored in the other. The nullable Boolean and the map each get an int presence flag
 * first. Plain strings rely on Parcel's own null handling. The companion CREATOR is the static
 * field Android looks up when unparceling.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAttribute(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("application_id")
    var applicationId: String? = null,
    @SerializedName("user_attribute_definition_id")
    var userAttributeDefinitionId: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("customer_overridden")
    var customerOverridden: Boolean? = null,
    @SerializedName("attribute")
    var attribute: HashMap<String?, Any?>? = null,
    @SerializedName("updated_by")
    var updatedBy: String? = null
) : Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(id)
      dest.writeString(name)
      dest.writeString(userId)
      dest.writeString(applicationId)
      dest.writeString(userAttributeDefinitionId)
      dest.writeString(createdAt)
      dest.writeString(updatedAt)
      dest.writeString(type)
      // A 0 flag means null. Otherwise a flag of 1 is followed by the value as 1 or 0, so true
      // writes 1,1, false writes 1,0 and null writes only 0.
      if (null == customerOverridden) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(if (customerOverridden!!) 1 else 0)
      }
      // The map is written as flag, entry count, then key/value pairs, so {"a": 5} writes 1, 1,
      // "a", 5.
      if (null == attribute) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         val _map = attribute
         dest.writeInt(_map!!.size)
         for ((_key, _value) in _map) {
            dest.writeString(_key)
            // writeValue picks the encoding from the runtime type, so every map value must be a
            // type Parcel can write.
            dest.writeValue(_value)
         }
      }
      // This is written after the variable-length map, so the reader must consume exactly the
      // counted entries before reading it.
      dest.writeString(updatedBy)
   }

   class Creator : Parcelable.Creator<UserAttribute> {
      override fun newArray(size: Int): Array<UserAttribute?> {
         return arrayOfNulls(size)
      }

      override fun createFromParcel(parcel: Parcel): UserAttribute {
         var _id: String? = null
         var _name: String? = null
         var _userId: String? = null
         var _applicationId: String? = null
         var _userAttributeDefinitionId: String? = null
         var _createdAt: String? = null
         var _updatedAt: String? = null
         var _type: String? = null
         var _customerOverridden: Boolean? = null
         var _attribute: HashMap<String?, Any?>? = null
         var _updatedBy: String? = null
         _id = parcel.readString()
         _name = parcel.readString()
         _userId = parcel.readString()
         _applicationId = parcel.readString()
         _userAttributeDefinitionId = parcel.readString()
         _createdAt = parcel.readString()
         _updatedAt = parcel.readString()
         _type = parcel.readString()
         // The second int is read only when the presence flag is nonzero, which matches the layout
         // in writeToParcel.
         if (parcel.readInt() != 0) {
            _customerOverridden = parcel.readInt() != 0
         }
         if (parcel.readInt() != 0) {
            val _attributeSize = parcel.readInt()
            // The map is pre-sized with the entry count that was written before the pairs.
            _attribute = HashMap(_attributeSize)
            for (_i in 0 until _attributeSize) {
               val _attributeKey = parcel.readString()
               // This class's loader is used to resolve Parcelable or Serializable values stored
               // in the map.
               val _attributeValue = parcel.readValue(UserAttribute::class.java.classLoader)
               _attribute.put(_attributeKey, _attributeValue)
            }
         }
         _updatedBy = parcel.readString()
         return UserAttribute(
             id = _id,
             name = _name,
             userId = _userId,
             applicationId = _applicationId,
             userAttributeDefinitionId = _userAttributeDefinitionId,
             createdAt = _createdAt,
             updatedAt = _updatedAt,
             type = _type,
             customerOverridden = _customerOverridden,
             attribute = _attribute,
             updatedBy = _updatedBy
         )
      }
   }

   companion object {
     @JvmField
     val CREATOR: Parcelable.Creator<UserAttribute> = Creator()
   }
}
