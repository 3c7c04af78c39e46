/*
 * Holds a ticket's title, description and attachment list, keeping the description Base64-encoded
 * in the field Gson maps to "description" and exposing it decoded through a property. Parcelling
 * writes the title, the still-encoded description, then a presence flag, a count and each
 * TicketAsset in turn. createFromParcel reads them back in that same order, handing each
 * attachment to TicketAsset's creator.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName

data class TicketContent(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    private var description_b64: String? = null,

    @SerializedName("attachments")
    var attachments: ArrayList<TicketAsset>? = null
) : Parcelable {

    // Stored Base64-encoded; falls back to the raw stored value if decoding fails.
    var description: String
        get() {
            // A null stored value makes decode throw, and so does malformed Base64; the catch then
            // returns the stored text as is, or an empty string when it is null.
            return try {
                val data = Base64.decode(description_b64, Base64.NO_WRAP)
                String(data, Charsets.UTF_8)
            } catch (e: Exception) {
                description_b64 ?: ""
            }
        }
        set(value) {
            val data = value.toByteArray(Charsets.UTF_8)
            // The setter always stores the encoded form, so "hi" becomes "aGk=" and a later read
            // decodes it back to "hi".
            description_b64 = Base64.encodeToString(data, Base64.NO_WRAP)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description_b64)
        // Flag 0 marks a null list, unlike an empty list, which writes flag 1 then count 0 and
        // reads back empty.
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments!!.size)
            for (item in attachments!!) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketContent> {
        override fun createFromParcel(parcel: Parcel): TicketContent {
            return TicketContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    ArrayList<TicketAsset>().apply {
                        repeat(parcel.readInt()) {
                            add(TicketAsset.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TicketContent?> {
            return arrayOfNulls(size)
        }
    }
}
