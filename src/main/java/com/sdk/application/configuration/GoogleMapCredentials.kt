/*
 * Wraps an API key that Gson fills in Base64 form from "api_key" and decodes on demand through
 * apiKey. Parceling writes and reads just that encoded string, so a restored object holds exactly
 * the stored form.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName

data class GoogleMapCredentials(

    @SerializedName("api_key")
    private var api_key_b64: String? = null
) : Parcelable {

    // Stored Base64-encoded; falls back to the raw value if it cannot be decoded
    var apiKey: String
        get() {
            // Setter and getter both use UTF-8 with NO_WRAP, so a key set as "abc" is stored as
            // "YWJj" and read back as "abc".
            return try {
                val decodedString = Base64.decode(api_key_b64, Base64.NO_WRAP)
                String(decodedString)
            } catch (e: Exception) {
                // A null field that makes decoding throw comes back as an empty string rather than
                // null.
                api_key_b64 ?: ""
            }
        }

        set(value) {
            // NO_WRAP keeps the stored value on one line with no trailing newline.
            api_key_b64 = String(Base64.encode(value.toByteArray(), Base64.NO_WRAP))
        }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleMapCredentials> =
            object : Parcelable.Creator<GoogleMapCredentials> {
                override fun createFromParcel(parcel: Parcel): GoogleMapCredentials {
                    return GoogleMapCredentials(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GoogleMapCredentials?> =
                    arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // GoogleMap calls this writer and the CREATOR below as a nested pair, so the single-string
        // layout must stay in step with both.
        dest.writeString(api_key_b64)
    }
}
