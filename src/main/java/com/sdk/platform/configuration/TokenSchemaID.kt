/*
 * Holds a token, its creator id and a creation time as three nullable strings keyed for Gson, and
 * copies them to and from an Android Parcel. No markers are needed, because writeString and
 * readString carry null themselves.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TokenSchemaID(

    @field:SerializedName("token") var token: String? = null,
    @field:SerializedName("created_by") var createdBy: String? = null,
    @field:SerializedName("created_at") var createdAt: String? = null
) : Parcelable {

    /**
     * The order is token, createdBy, createdAt, and createFromParcel depends on it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(createdBy)
        dest.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenSchemaID> {
        /**
         * The reads mirror the write order. Swapping two of them would silently exchange field
         * values.
         */
        override fun createFromParcel(parcel: Parcel): TokenSchemaID {
            return TokenSchemaID(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TokenSchemaID?> {
            return arrayOfNulls(size)
        }
    }

}
