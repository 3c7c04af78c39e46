/*
 * Holds a seller's uid, name and count, named by JSON keys for Gson, and copies them through an
 * Android Parcel in the order uid, name, count. Each nullable Int is written as a 0/1 presence
 * flag followed by the value only when present, while the name goes straight through writeString
 * and readString.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Seller(
    @SerializedName("uid") var uid: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("count") var count: Int? = null
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (uid == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uid!!) }
        parcel.writeString(name)
        if (count == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count!!) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Seller> {
        override fun createFromParcel(parcel: Parcel): Seller  {
            // A flag of 0 means uid was null and no value follows; for example, a count of 3 was
            // written as 1 then 3.
            val uid = parcel.readInt()
            val uidT = if (uid == 0 ) {
               null
            } else {
                parcel.readInt()
            }
            val name = parcel.readString()
            val count = parcel.readInt()
            val countT = if (count == 0 ) {
               null
            } else {
                parcel.readInt()
            }
            return Seller(
                uidT,
                name,
                countT
            )
        }

        override fun newArray(size: Int): Array<Seller?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Seller> = Creator()
    }
}
