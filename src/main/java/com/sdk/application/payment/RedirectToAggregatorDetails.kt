/*
 * Wraps a RedirectURL payload and a success flag from the redirect-to-aggregator response and
 * makes both parcelable. Each value is written behind a presence Int that the Parcel constructor
 * checks before it reads.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedirectToAggregatorDetails(
    @SerializedName("data")
    var data: RedirectURL? = null,

    @SerializedName("success")
    var success:Boolean? = null
):Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RedirectURL.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val data = data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested RedirectURL writes its fields inline into this same Parcel, and the
            // constructor reads them back through RedirectURL.CREATOR. Because of this,
            // RedirectURL's layout must stay compatible with this position in the stream.
            data.writeToParcel(dest, flags)
        }
        val success = success
        if (success == null) {
            dest.writeInt(0)
            // success is the last field, so nothing more needs writing after its null flag.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedirectToAggregatorDetails> {
            override fun createFromParcel(parcel: Parcel): RedirectToAggregatorDetails {
                return RedirectToAggregatorDetails(parcel)
            }

            override fun newArray(size: Int): Array<RedirectToAggregatorDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

}
