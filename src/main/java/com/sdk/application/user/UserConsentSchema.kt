/*
 * Wraps an optional privacy-policy consent object, read by Gson from the JSON key
 * "privacy_policy", for passing through an Android Parcel. Writing emits a 0/1 presence flag and,
 * after a 1, lets the nested object append its own fields to the same parcel; reading checks the
 * flag and hands the parcel to the nested CREATOR.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserConsentSchema(
    @SerializedName("privacy_policy") var privacyPolicy: PrivacyPolicyConsentSchema? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (privacyPolicy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes straight into this parcel with no length prefix, so its own
            // reader must consume exactly what it wrote.
            privacyPolicy?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserConsentSchema> {
        override fun createFromParcel(parcel: Parcel): UserConsentSchema {
            return UserConsentSchema(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached only after flag 1, with the parcel positioned at the nested object's
                    // first field.
                    PrivacyPolicyConsentSchema.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserConsentSchema?> {
            return arrayOfNulls(size)
        }
    }

}
