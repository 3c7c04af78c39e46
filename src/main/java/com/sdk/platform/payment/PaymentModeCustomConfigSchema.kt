/*
 * Carries a display name, a business unit and an optional nested custom config, parsed from JSON
 * by Gson and passed between Android components as a Parcelable. The two strings go into the
 * parcel first, then the nested object behind a presence flag.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentModeCustomConfigSchema(
    @SerializedName("display_name")
    var displayName: String? = null,

    @SerializedName("business_unit")
    var businessUnit: String? = null,

    @SerializedName("custom_config")
    var customConfig: PaymentCustomConfigDetailsSchema? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(businessUnit)

        // A leading int of 1 or 0 marks whether the nested object follows, so a null config costs
        // one int and the reader knows to skip parsing it.
        customConfig?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModeCustomConfigSchema> {
            override fun createFromParcel(parcel: Parcel) = PaymentModeCustomConfigSchema(
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> PaymentCustomConfigDetailsSchema.CREATOR.createFromParcel(parcel)
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentModeCustomConfigSchema>(size)
        }
    }
}
