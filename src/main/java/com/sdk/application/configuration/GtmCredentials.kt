/*
 * Keeps a single API key in Base64 form under "api_key", decoding it whenever apiKey is read and
 * re-encoding it on each write. Only the encoded string crosses a Parcel, which is what Gtm relies
 * on when it nests this object's writer and CREATOR.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName

data class GtmCredentials(

    @SerializedName("api_key")
    private var api_key_b64: String? = null
) : Parcelable {

    // Stored Base64-encoded; falls back to the raw value if it cannot be decoded
    var apiKey: String
        get() {
            // The decoded bytes are turned back into text as UTF-8; a stored "YWJj" reads as
            // "abc".
            return try {
                val decodedString = Base64.decode(api_key_b64, Base64.NO_WRAP)
                String(decodedString)
            } catch (e: Exception) {
                // When decoding throws on a null field, callers still get a non-null empty string.
                api_key_b64 ?: ""
            }
        }

        set(value) {
            api_key_b64 = String(Base64.encode(value.toByteArray(), Base64.NO_WRAP))
        }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GtmCredentials> = object : Parcelable.Creator<GtmCredentials> {
            override fun createFromParcel(parcel: Parcel): GtmCredentials {
                return GtmCredentials(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GtmCredentials?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(api_key_b64)
    }
}
