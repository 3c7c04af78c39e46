/*
 * Records a privacy-policy consent value together with its updated_at string, mapped by Gson and
 * sent through an Android Parcel. writeToParcel and Creator share one layout: a presence int, the
 * value int only when present, then the string. Changing one side without the other misreads the
 * rest of the parcel.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrivacyPolicyConsentSchema(
    @field:SerializedName("value")
    var value: Boolean?=null,
    @field:SerializedName("updated_at")
    var updatedAt: String?=null):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null value is written as 0; otherwise 1 followed by the value
        val current = value
        if (current == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (current) 1 else 0)
        }
        dest.writeString(updatedAt)
    }

    class Creator : Parcelable.Creator<PrivacyPolicyConsentSchema> {
        override fun createFromParcel(parcel: Parcel): PrivacyPolicyConsentSchema {
            return PrivacyPolicyConsentSchema(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrivacyPolicyConsentSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyConsentSchema> = Creator()
    }


}
