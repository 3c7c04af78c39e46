/*
 * Holds two optional integers from JSON: an address maximum limit and the user's current address
 * count. Each is parcelled as a presence int and then the value only when it is set. This lets a
 * real zero differ from a missing number. The constructor reads the same flag-then-value pairs in
 * field order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ValidationConfig(

    @SerializedName("address_max_limit")
	var addressMaxLimit: Int? = null,

    @SerializedName("user_address_count")
	var userAddressCount: Int? = null

) : Parcelable {
    /**
     * If addressMaxLimit is 5 and userAddressCount is null, the ints 1, 5, 0 are read back as
     * those same values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0 and no value slot. The reader must skip the second readInt in
        // that case, or every later field would shift.
        if (addressMaxLimit == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            addressMaxLimit?.let { parcel.writeInt(it) }
        }
        if (userAddressCount == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            userAddressCount?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ValidationConfig> {
        override fun createFromParcel(parcel: Parcel): ValidationConfig {
            return ValidationConfig(parcel)
        }

        override fun newArray(size: Int): Array<ValidationConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationConfig> = Creator()
    }
}
