/*
 * Carries the application and company ids that place a ticket, mapped to JSON keys by Gson
 * annotations and parcelable for passing between Android components. createFromParcel reads the
 * two strings in the order writeToParcel writes them, applicationId then companyId, and either may
 * be null.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketContext(
    @SerializedName("application_id")
    var applicationId: String? = null,

    @SerializedName("company_id")
    var companyId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationId)
        parcel.writeString(companyId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketContext> {
        override fun createFromParcel(parcel: Parcel): TicketContext {
            return TicketContext(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TicketContext?> {
            return arrayOfNulls(size)
        }
    }
}
