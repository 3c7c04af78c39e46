/*
 * Holds the created subscription and its confirmation URL, filled from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.sdk.platform.billing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateSubscription(
    @field:SerializedName("subscription")
    var subscription: EntitySubscription? = null,

    @field:SerializedName("confirm_url")
    var confirmUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateSubscription> {
        override fun createFromParcel(parcel: Parcel): CreateSubscription {
            return CreateSubscription(parcel)
        }

        override fun newArray(size: Int): Array<CreateSubscription?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Mirrors writeToParcel. A leading int of 0 marks a null subscription and skips the nested
     * read, so the URL string is read next. Keep both sides in the same order.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else EntitySubscription.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (subscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscription?.writeToParcel(dest, flags)
        }
        dest.writeString(confirmUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
