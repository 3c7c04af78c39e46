/*
 * Holds a user's privacy-policy consent, read by Gson from the JSON key privacy_policy, and lets
 * it cross Android Parcels. writeToParcel writes an int flag before the nested schema, and the
 * Creator reads that flag first, so the two sides must stay in step.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserConsent(

    @SerializedName("privacy_policy")
	var privacyPolicy: PrivacyPolicyConsentSchema? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        privacyPolicy.let {
            if (it == null) {
                // A 0 flag means null, and createFromParcel then reads nothing more for this
                // field; 1 means the nested schema's own bytes follow.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserConsent> = Creator()
    }

    class Creator : Parcelable.Creator<UserConsent> {
        override fun createFromParcel(parcel: Parcel): UserConsent {
            return UserConsent(
                parcel.readInt().let {
                    if (it == 0) null
                    else
                        PrivacyPolicyConsentSchema.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<UserConsent?> {
            return arrayOfNulls(size)
        }
    }
}
