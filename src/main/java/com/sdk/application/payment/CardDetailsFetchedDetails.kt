/*
 * Carries a fetched card result (optional card details and an optional success flag), with fields
 * filled by Gson from the JSON keys in the annotations. writeToParcel flattens the object into an
 * Android Parcel, and Creator.createFromParcel rebuilds it by reading the values back in exactly
 * the order and flag layout they were written.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardDetailsFetchedDetails(
        @SerializedName("data") var data: CardDetails? = null,
        @SerializedName("success") var success: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a 0/1 presence flag in front
        val data = this.data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object's fields follow its presence flag inline, so the reader must hand
            // the same parcel to CardDetails.CREATOR at this exact point.
            data.writeToParcel(dest, flags)
        }
        val success = this.success
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardDetailsFetchedDetails> {
        override fun createFromParcel(parcel: Parcel): CardDetailsFetchedDetails {
            return CardDetailsFetchedDetails(
                    if (parcel.readInt() == 0) null else CardDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CardDetailsFetchedDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDetailsFetchedDetails> = Creator()
    }

}
