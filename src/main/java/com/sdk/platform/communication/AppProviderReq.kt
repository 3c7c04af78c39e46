/*
 * Bundles email, SMS and voice provider settings into one object that Gson maps to the JSON keys
 * email, sms and voice, and that can travel in an Android Parcel. writeToParcel writes the parts
 * in a fixed order, and CREATOR reads them back in that same order, passing each present part to
 * its nested type's CREATOR.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppProviderReq(
    @field:SerializedName("email") var email: AppProviderRes? = null,
    @field:SerializedName("sms") var sms: AppProviderRes? = null,
    @field:SerializedName("voice") var voice: AppProviderResVoice? = null
) : Parcelable {

    // Each nested value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the mutable property.
        val email = this.email
        if (email == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            email.writeToParcel(dest, flags)
        }
        val sms = this.sms
        if (sms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sms.writeToParcel(dest, flags)
        }
        val voice = this.voice
        if (voice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voice.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppProviderReq> {
        override fun createFromParcel(parcel: Parcel): AppProviderReq {
            // Arguments are evaluated left to right, so each readInt takes the flag just before
            // its value; flags 1, 0, 1 give email and voice, with sms null.
            return AppProviderReq(
                if (parcel.readInt() == 0) null else AppProviderRes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AppProviderRes.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) AppProviderResVoice.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<AppProviderReq?> {
            return arrayOfNulls(size)
        }
    }
}
