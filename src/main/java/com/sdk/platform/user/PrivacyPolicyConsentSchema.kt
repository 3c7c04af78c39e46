/*
 * Holds a consent flag and when it was updated, filled by Gson from the JSON keys value and
 * updated_at, and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the nullable Boolean as one or two ints, then
 * the updatedAt string.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrivacyPolicyConsentSchema(
        @SerializedName("value")
        var value: Boolean? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then the value as 0/1
        dest.writeInt(value.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyConsentSchema> = object : Parcelable.Creator<PrivacyPolicyConsentSchema> {
            override fun newArray(size: Int) = arrayOfNulls<PrivacyPolicyConsentSchema?>(size)

            override fun createFromParcel(parcel: Parcel) =
                    PrivacyPolicyConsentSchema(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString()
                    )
        }
    }
}
