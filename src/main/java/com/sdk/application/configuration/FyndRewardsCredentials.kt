/*
 * Holds one credential kept Base64-encoded in the field Gson fills from "public_key", and exposes
 * its decoded text through publicKey. The Parcelable path copies only the encoded field, so
 * writeToParcel and CREATOR pass it through without decoding or re-encoding it.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName

data class FyndRewardsCredentials(
    @SerializedName("public_key")
    private var public_key_b64: String? = null
) : Parcelable {

    // Stored Base64-encoded; falls back to the raw value if it cannot be decoded
    var publicKey: String
        get() {
            // The getter and setter both use UTF-8 with NO_WRAP, so setting "abc" stores "YWJj"
            // and reading publicKey gives "abc" back.
            return try {
                val decodedString = Base64.decode(public_key_b64, Base64.NO_WRAP)
                String(decodedString)
            } catch (e: Exception) {
                // If decoding throws on a null field, the result is a non-null empty string rather
                // than null.
                public_key_b64 ?: ""
            }
        }

        set(value) {
            public_key_b64 = String(Base64.encode(value.toByteArray(), Base64.NO_WRAP))
        }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FyndRewardsCredentials> =
            object : Parcelable.Creator<FyndRewardsCredentials> {
                override fun createFromParcel(parcel: Parcel): FyndRewardsCredentials {
                    return FyndRewardsCredentials(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<FyndRewardsCredentials?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constructor receives this same encoded string on read, so a restored object matches
        // the original field for field.
        dest.writeString(public_key_b64)
    }
}
