/*
 * Models a domain record from JSON with four nullable flags, an id taken from the "_id" key and a
 * name, and makes it Parcelable. Each Boolean is written as a presence int plus a value int when
 * present. Strings are written directly. DomainCreator reads the fields in the same fixed order:
 * verified, isPrimary, isShortlink, id, name, isPredefined.
 */
package com.sdk.universal.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Domain(
  @field:SerializedName("verified")
  private val verified: Boolean? = null,
  @field:SerializedName("is_primary")
  private val isPrimary: Boolean? = null,
  @field:SerializedName("is_shortlink")
  private val isShortlink: Boolean? = null,
  @field:SerializedName("_id")
  private val id: String? = null,
  @field:SerializedName("name")
  private val name: String? = null,
  @field:SerializedName("is_predefined")
  private val isPredefined: Boolean? = null
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // For example, verified=true followed by isPrimary=null writes 1,1 and then 0. The reader sees
    // 1 and takes the next int as the value, then sees 0 and moves on.
    if(verified != null){
      dest.writeInt(1)
      dest.writeInt(if(this.verified) 1 else 0)
    }else{
      dest.writeInt(0)
    }
    if(isPrimary != null){
      dest.writeInt(1)
      dest.writeInt(if(this.isPrimary) 1 else 0)
    }else{
      dest.writeInt(0)
    }
    if(isShortlink != null){
      dest.writeInt(1)
      dest.writeInt(if(this.isShortlink) 1 else 0)
    }else{
      dest.writeInt(0)
    }
    dest.writeString(this.id)
    dest.writeString(this.name)
    // isPredefined comes after the two strings, and the creator's last argument reads it at that
    // position.
    if(isPredefined != null){
      dest.writeInt(1)
      dest.writeInt(if(this.isPredefined) 1 else 0)
    }else{
      dest.writeInt(0)
    }
  }

  class DomainCreator : Parcelable.Creator<Domain> {
    override fun createFromParcel(parcel: Parcel) : Domain{
      return Domain(
        if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0 ) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0 ) null else parcel.readInt() != 0
      )
    }
    override fun newArray(size : Int): Array<Domain?> {
      return arrayOfNulls(size)
    }
  }
  companion object{
    @JvmField val CREATOR: Parcelable.Creator<Domain> = DomainCreator()
  }
}
