/*
 * Holds the charge and confirmation URL returned when a one-time charge is created. Gson fills it
 * from JSON by the serialized names, and Parcelable lets it travel in Android bundles and intents.
 */
package com.sdk.platform.billing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateOneTimeChargeResponseSchemas(
    @field:SerializedName("charge")
    var charge: Charge? = null,

    @field:SerializedName("confirm_url")
    var confirmUrl: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CreateOneTimeChargeResponseSchemas> {
        override fun createFromParcel(parcel: Parcel): CreateOneTimeChargeResponseSchemas {
            return CreateOneTimeChargeResponseSchemas(parcel)
        }

        override fun newArray(size: Int): Array<CreateOneTimeChargeResponseSchemas?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes: a presence int, where 0 means a null charge,
     * then the nested charge, then the URL. Changing either side alone misaligns every later read.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Charge.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (charge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            charge?.writeToParcel(dest, flags)
        }
        dest.writeString(confirmUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
