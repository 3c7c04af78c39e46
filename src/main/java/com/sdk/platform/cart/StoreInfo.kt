/*
 * Holds a store's numeric uid, name and code, mapped by Gson from the JSON keys in its
 * annotations, and flattens them to an Android Parcel and back; writeToParcel and createFromParcel
 * must use the same field order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreInfo(

    @SerializedName("uid")
    var uid: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("store_code")
    var storeCode: String? = null

): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag int comes before uid so that null survives the round trip: uid 7 writes 1 then 7,
        // and null writes only 0.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid?.let { dest.writeInt(it) }
        }
        dest.writeString(name)
        dest.writeString(storeCode)
    }

    companion object CREATOR: Parcelable.Creator<StoreInfo> {
        override fun createFromParcel(parcel: Parcel): StoreInfo {
            return StoreInfo(
                uid = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                storeCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
