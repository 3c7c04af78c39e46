/*
 * Holds five optional cart settings, filled by Gson from the annotated JSON keys and passed
 * between Android components as a Parcelable. Each Boolean is written as a presence int followed,
 * when present, by a value int of 1 or 0, so a parcel takes between five and ten ints depending on
 * how many fields are null. createFromParcel reads the fields back in exactly the write order, so
 * adding or moving a field in one method but not the other shifts every later read.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartFeature(

    @SerializedName("gst_input")
    var gstInput: Boolean? = null,

    @SerializedName("staff_selection")
    var staffSelection: Boolean? = null,

    @SerializedName("placing_for_customer")
    var placingForCustomer: Boolean? = null,

    @SerializedName("google_map")
    var googleMap: Boolean? = null,

    @SerializedName("revenue_engine_coupon")
    var revenueEngineCoupon: Boolean? = null,

    ): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With gstInput = false and all other fields null, the parcel holds 1, 0, 0, 0, 0, 0,
        // which is six ints.
        if (gstInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (gstInput!!) 1 else 0)
        }
        if (staffSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (staffSelection!!) 1 else 0)
        }
        if (placingForCustomer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (placingForCustomer!!) 1 else 0)
        }
        if (googleMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (googleMap!!) 1 else 0)
        }
        if (revenueEngineCoupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (revenueEngineCoupon!!) 1 else 0)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CartFeature> {
        override fun createFromParcel(parcel: Parcel): CartFeature {
            return CartFeature(
                gstInput = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                staffSelection = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                placingForCustomer = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                googleMap = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                revenueEngineCoupon = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },

                )
        }

        override fun newArray(size: Int): Array<CartFeature?> {
            return arrayOfNulls(size)
        }

    }

}
