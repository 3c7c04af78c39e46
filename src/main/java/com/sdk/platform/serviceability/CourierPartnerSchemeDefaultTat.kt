package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the default TAT for a courier partner scheme.
 *
 * This data class represents the default TAT for a courier partner scheme, which indicates whether TAT is enabled and the corresponding TAT details.
 * It implements the Parcelable interface.
 *
 * @param enabled Indicates whether the default TAT is enabled.
 * @param tat The TAT details if available.
 */
data class CourierPartnerSchemeDefaultTat(
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    @SerializedName("tat")
    var tat: CourierPartnerSchemeTat? = null
) : Parcelable {
    // Parcelable implementation
    companion object CREATOR : Parcelable.Creator<CourierPartnerSchemeDefaultTat> {
        override fun createFromParcel(parcel: Parcel): CourierPartnerSchemeDefaultTat {
            // Creates a CourierPartnerSchemeDefaultTat object from Parcel data.
            return CourierPartnerSchemeDefaultTat(parcel)
        }

        override fun newArray(size: Int): Array<CourierPartnerSchemeDefaultTat?> {
            // Creates an array of CourierPartnerSchemeDefaultTat objects with the given size.
            return arrayOfNulls(size)
        }
    }

    /**
     * Each nullable field is preceded by an int flag, where 0 means null. The value follows only
     * when the flag is nonzero, so read order must mirror writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
        enabled = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        tat = parcel.readInt().takeIf { it != 0 }
            ?.let { CourierPartnerSchemeTat.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        // Describes the kinds of special objects contained in this Parcelable instance.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the instance's data to a Parcel.
        dest.writeInt(if (enabled == null) 0 else 1)
        // The Boolean is stored as an int, 1 or 0. It is written only when the presence flag above
        // was 1.
        enabled?.let { dest.writeInt(if (it) 1 else 0) }

        dest.writeInt(if (tat == null) 0 else 1)
        // The nested tat is written inline with no type marker. The constructor reads it back
        // through CourierPartnerSchemeTat.CREATOR.
        tat?.writeToParcel(dest, flags)
    }
}
