/*
 * Holds one refund option that Gson fills from JSON keys such as display_name and is_active, and
 * carries it across Android Parcels. writeToParcel and Creator.createFromParcel must agree on
 * field order: displayName, then a flagged id, then a flagged isActive, then name. The two strings
 * go straight through writeString, which keeps null on its own, while the Int and Boolean each
 * need an extra flag int.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundOptionsDetails(  @SerializedName("display_name")
                                  var displayName: String? = null,

                                  @SerializedName("id")
                                  var id: Int? = null,

                                  @SerializedName("is_active")
                                  var isActive: Boolean? = null,

                                  @SerializedName("name")
                                  var name: String? = null
): Parcelable {

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        // Copying the var property into a local lets the null check smart-cast it, which Kotlin
        // does not allow on the property itself.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val isActive = isActive
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int, so a present false writes 1 then 0 and reads back as
            // false, not null.
            parcel.writeInt(if (isActive) 1 else 0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundOptionsDetails> {
        override fun createFromParcel(parcel: Parcel): RefundOptionsDetails {
            return RefundOptionsDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RefundOptionsDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundOptionsDetails> = Creator()
    }
}
