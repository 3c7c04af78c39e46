/*
 * Holds per-platform configuration plus four identifiers whose backing fields keep the Base64 text
 * read from or written to JSON under the serialized names. The public properties decode that text
 * on read and encode on write, so callers see plain values while the private fields hold the
 * encoded form. Parcelling writes a presence flag before each nested platform object, then the
 * four raw encoded strings, and CREATOR reads them back in exactly that order.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("ios")
    var ios: Ios? = null,

    @SerializedName("android")
    var android: Android? = null,

    @SerializedName("project_id")
    private var project_id_b64: String? = null,

    @SerializedName("gcm_sender_id")
    private var gcm_sender_id_b64: String? = null,

    @SerializedName("application_id")
    private var application_id_b64: String? = null,

    @SerializedName("api_key")
    private var api_key_b64: String? = null,
) : Parcelable {

    companion object {
        /** Parcel creator */
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> =
            object : Parcelable.Creator<Credentials> {
                // Reads in the same order writeToParcel writes: a presence int before each nested
                // object, where 0 means null, then the four encoded strings in constructor order.
                // Changing either side alone shifts every later read onto the wrong data.
                override fun createFromParcel(parcel: Parcel): Credentials {
                    return Credentials(
                        if (parcel.readInt() == 0) null else Ios.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Android.CREATOR.createFromParcel(
                            parcel),
                        parcel.readString(), // project_id_b64
                        parcel.readString(), // gcm_sender_id_b64
                        parcel.readString(), // application_id_b64
                        parcel.readString() // api_key_b64
                    )
                }

                override fun newArray(size: Int): Array<Credentials?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Decodes the stored Base64 text on each read. If decoding throws, for example on text that is
     * not valid Base64, the getter falls back to the stored string unchanged, or an empty string
     * when none is stored. Setting "abc" stores "YWJj", and reading it back gives "abc".
     */
    var projectId: String
        get() = try {
            String(Base64.decode(project_id_b64, Base64.NO_WRAP))
        } catch (e: Exception) {
            project_id_b64 ?: ""
        }
        set(value) {
            // NO_WRAP keeps the encoded value on one line with no trailing newline, matching the
            // flag used when decoding.
            val encoded = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
            project_id_b64 = encoded
        }

    /**
     * Same decode-with-fallback on read and encode on write as projectId, applied to the sender id
     * field.
     */
    var gcmSenderId: String
        get() = try {
            String(Base64.decode(gcm_sender_id_b64, Base64.NO_WRAP))
        } catch (e: Exception) {
            gcm_sender_id_b64 ?: ""
        }
        set(value) {
            val encoded = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
            gcm_sender_id_b64 = encoded
        }

    /**
     * Same scheme as projectId, so a stored value that fails to decode is returned as is.
     */
    var applicationId: String
        get() = try {
            String(Base64.decode(application_id_b64, Base64.NO_WRAP))
        } catch (e: Exception) {
            application_id_b64 ?: ""
        }
        set(value) {
            val encoded = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
            application_id_b64 = encoded
        }

    /**
     * Same scheme as projectId, so an unset key reads as an empty string.
     */
    var apiKey: String
        get() = try {
            String(Base64.decode(api_key_b64, Base64.NO_WRAP))
        } catch (e: Exception) {
            api_key_b64 ?: ""
        }
        set(value) {
            val encoded = Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)
            api_key_b64 = encoded
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object is preceded by 1 when present or 0 when null, so the reader knows whether
     * to parse it. The encoded strings are written raw so a round trip keeps them byte for byte,
     * without a decode and re-encode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // iOS
        if (ios != null) {
            dest.writeInt(1)
            ios!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // Android
        if (android != null) {
            dest.writeInt(1)
            android!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // Private Base64 fields as raw strings (don't route through getters)
        dest.writeString(project_id_b64)
        dest.writeString(gcm_sender_id_b64)
        dest.writeString(application_id_b64)
        dest.writeString(api_key_b64)
    }
}
