/*
 * Carries a nullable enabled flag and a type string, which Gson maps to the JSON keys "enabled"
 * and "type", across Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, so adding a field means changing both.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class AttributeRegistrationProperties(
    @field:SerializedName("enabled") var enabled: Boolean? = null,
    @field:SerializedName("type") var type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marker alone stands for null. Otherwise the marker 1 is followed by 1 for true or 0
        // for false, so a present flag takes two ints.
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled!!) 1 else 0)
        }
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<AttributeRegistrationProperties> {
        override fun createFromParcel(parcel: Parcel): AttributeRegistrationProperties {
            return AttributeRegistrationProperties(
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AttributeRegistrationProperties?> {
            return arrayOfNulls(size)
        }
    }
}
