/*
 * Holds a user's profile fields, mapped to JSON keys through Gson's SerializedName, and carries
 * them across Android Parcels. writeToParcel flattens the fields in declaration order, and the
 * nested Creator, exposed as CREATOR, reads them back in that exact order. Any change to one side
 * must be mirrored on the other.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDataInfo(
    @field:SerializedName("id") var id:  Int? = null,
    @field:SerializedName("user_oid") var userOid:  String? = null,
    @field:SerializedName("mongo_user_id") var mongoUserId:  String? = null,
    @field:SerializedName("external_customer_id") var externalCustomerId:  String? = null,
    @field:SerializedName("first_name") var firstName:  String? = null,
    @field:SerializedName("last_name") var lastName:  String? = null,
    @field:SerializedName("mobile") var mobile:  String? = null,
    @field:SerializedName("email") var email:  String? = null,
    @field:SerializedName("meta") var meta:  HashMap<String, Any?>? = null,
    @field:SerializedName("is_anonymous_user") var isAnonymousUser:  Boolean? = null,
    @field:SerializedName("name") var name:  String? = null,
    @field:SerializedName("gender") var gender:  String? = null,
    @field:SerializedName("country_phone_code") var countryPhoneCode:  String? = null
): Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(userOid)
        dest.writeString(mongoUserId)
        dest.writeString(externalCustomerId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(mobile)
        dest.writeString(email)
        val meta = this.meta
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count goes first so the reader knows how many key/value pairs follow.
            dest.writeInt(meta.size)
            for ((key, value) in meta) {
                dest.writeString(key)
                // writeValue tags each value with its type so readValue can rebuild it, so values
                // must be types Parcel supports.
                dest.writeValue(value)
            }
        }
        val isAnonymousUser = this.isAnonymousUser
        if (isAnonymousUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAnonymousUser) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(gender)
        dest.writeString(countryPhoneCode)
    }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
      return 0
  }

  class Creator : Parcelable.Creator<UserDataInfo> {
    override fun createFromParcel(parcel: Parcel): UserDataInfo {
        return parcel.run {
          // The flag is read first and decides whether a second int is consumed: 1, 42 gives id
          // 42, while 0 gives null and reads nothing more.
          val id = if (readInt() == 0) null else readInt()
          val userOid = readString()
          val mongoUserId = readString()
          val externalCustomerId = readString()
          val firstName = readString()
          val lastName = readString()
          val mobile = readString()
          val email = readString()
          val meta = if (readInt() == 0) {
                  null
              } else {
                  val meta_size = readInt()
                  HashMap<String, Any?>(meta_size).apply {
                      for (i in 0 until meta_size) {
                          // A null key read here throws NullPointerException from the !! operator.
                          put(readString()!!, readValue(UserDataInfo::class.java.classLoader))
                      }
                    } }
          // Any nonzero stored int becomes true, matching the 1/0 written for the Boolean.
          val isAnonymousUser = if (readInt() == 0) null else readInt() != 0
          val name = readString()
          val gender = readString()
          val countryPhoneCode = readString()
          // Arguments follow the constructor's declaration order, which is the same order the
          // fields were read.
          UserDataInfo(id, userOid, mongoUserId, externalCustomerId, firstName, lastName, mobile, email, meta, isAnonymousUser, name, gender, countryPhoneCode)
        }
    }

    override fun newArray(size: Int): Array<UserDataInfo?> {
        return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField makes CREATOR a static field, which the Android framework looks up by that name.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<UserDataInfo> = Creator()
  }
}
