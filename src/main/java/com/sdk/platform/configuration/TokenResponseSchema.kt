/*
 * Holds a token record (nested Tokens, id, application, timestamps and a numeric `v`) mapped from
 * JSON by Gson keys, and moves it through an Android Parcel. Each nullable non-string field is
 * preceded by a 0 or 1 presence int. Strings go through writeString, which keeps null on its own.
 * createFromParcel reads the fields in exactly the order writeToParcel wrote them.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TokenResponseSchema(
    @field:SerializedName("tokens") var tokens: Tokens? = null,
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("application") var application: String? = null,
    @field:SerializedName("created_at") var createdAt: String? = null,
    @field:SerializedName("modified_at") var modifiedAt: String? = null,
    @field:SerializedName("__v") var v: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested Tokens writes itself inline after the marker, so Tokens.CREATOR must read the
        // same layout for the strings that follow to line up.
        if (tokens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tokens?.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(application)
        dest.writeString(createdAt)
        dest.writeString(modifiedAt)
        // The marker is needed because an Int has no null form in a Parcel. For example, v = 3 is
        // written as 1 then 3, and null as just 0.
        if (v == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(v!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TokenResponseSchema> {
        override fun createFromParcel(parcel: Parcel): TokenResponseSchema {
            // Arguments are evaluated left to right, which matches the write order. Each presence
            // int is consumed before its payload is read.
            return TokenResponseSchema(
                parcel.readInt().let { if (it == 0) null else Tokens.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null })
        }

        override fun newArray(size: Int): Array<TokenResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
