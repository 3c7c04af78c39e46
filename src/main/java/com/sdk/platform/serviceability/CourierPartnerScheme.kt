package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a courier partner scheme.
 *
 * This data class represents a courier partner scheme with its properties such as scheme ID and courier partner ext ID.
 * It implements the Parcelable interface.
 *
 * @param schemeId The identifier for the scheme.
 * @param cpExtId The ext ID of the courier partner.
 */
data class CourierPartnerScheme(
    @SerializedName("scheme_id")
    var schemeId: String? = null,
    @SerializedName("cp_ext_id")
    var cpExtId: String? = null
) : Parcelable {
    // Parcelable implementation
    companion object CREATOR : Parcelable.Creator<CourierPartnerScheme> {
        override fun createFromParcel(parcel: Parcel): CourierPartnerScheme {
            // Creates a CourierPartnerScheme object from Parcel data.
            return CourierPartnerScheme(parcel)
        }

        override fun newArray(size: Int): Array<CourierPartnerScheme?> {
            // Creates an array of CourierPartnerScheme objects with the given size.
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them. A null string written there
     * reads back as null, so both fields survive a round trip unchanged.
     */
    private constructor(parcel: Parcel) : this(
        schemeId = parcel.readString(),
        cpExtId = parcel.readString()
    )

    override fun describeContents(): Int {
        // Describes the kinds of special objects contained in this Parcelable instance.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the instance's data to a Parcel.
        dest.writeString(schemeId)
        // This must stay second to match the constructor's read order. Swapping the two writes
        // would swap schemeId and cpExtId on the receiving side.
        dest.writeString(cpExtId)
    }
}
