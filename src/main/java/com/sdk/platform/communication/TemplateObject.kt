/*
 * Groups optional SMS, email and push notification templates, mapped from JSON by Gson and
 * flattened into a Parcel. Each channel is written as an int presence flag followed, when nonzero,
 * by that template's own parcel data. createFromParcel reads the three in the same order: sms,
 * email, pushnotification.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateObject (

    @SerializedName("sms")
    var sms: CommunicationTemplate? = null,

    @SerializedName("email")
    var email: CommunicationTemplate? = null,

    @SerializedName("pushnotification")
    var pushnotification: CommunicationTemplate? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null channel so the reader skips it; a 1 means the nested template's
        // fields follow immediately.
        if (sms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sms!!.writeToParcel(dest, flags)
        }
        if (email == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            email!!.writeToParcel(dest, flags)
        }
        if (pushnotification == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pushnotification!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TemplateObject> {
        override fun createFromParcel(parcel: Parcel): TemplateObject {
            // Each readInt consumes one flag before deciding whether to parse a nested template,
            // so the three reads must stay in writing order.
            return TemplateObject(
                if (parcel.readInt() == 0) null else CommunicationTemplate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommunicationTemplate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CommunicationTemplate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TemplateObject?> {
            return arrayOfNulls(size)
        }
    }
}
