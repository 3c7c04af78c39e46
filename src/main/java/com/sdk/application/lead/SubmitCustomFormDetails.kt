/*
 * Carries the result of a form submission, a message plus an optional Ticket and FormFieldDetails,
 * and makes it parcelable. Each nested object is preceded by an int flag, so the reader knows
 * whether to call that type's CREATOR or leave the field null; writeToParcel and Creator must
 * agree on this layout.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *    This class represents a SubmitCustomFormDetails object consisting of the message, ticket, and response values.
 */
data class SubmitCustomFormDetails(
        @SerializedName("message")
        var message: String?  = null,
        @SerializedName("ticket")
        var ticket: Ticket? = null,
        @SerializedName("response")
        var response: FormFieldDetails?  = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Flag 0 means absent and nothing follows; flag 1 means the ticket's own fields follow.
        if (ticket == null) dest.writeInt(0) else {
            dest.writeInt(1)
            ticket?.writeToParcel(dest, flags)
        }
        if (response == null) dest.writeInt(0) else {
            dest.writeInt(1)
            response?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SubmitCustomFormDetails> {
        /**
         * Reads mirror the write order; for a null ticket and a present response the parcel holds
         * message, 0, 1, then the response fields.
         */
        override fun createFromParcel(parcel: Parcel): SubmitCustomFormDetails {
            return SubmitCustomFormDetails(
                    message=parcel.readString(),
                    ticket=if(parcel.readInt() == 0) null else Ticket.CREATOR.createFromParcel(parcel),
                    response=if(parcel.readInt() == 0) null else FormFieldDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubmitCustomFormDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field for Android's Parcel lookup.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitCustomFormDetails> = Creator()
    }
}
