/*
 * Holds a cart's price breakup (coupon, display lines, loyalty points and raw amounts), filled
 * from JSON through the Gson field names and passed between Android components as a Parcelable.
 * writeToParcel puts a presence int before each field, 0 for null and 1 followed by the nested
 * object's own data. Creator.createFromParcel reads the fields back in exactly that order, so the
 * two methods must change together.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sdk.application.cart.DisplayBreakup

data class CartBreakup(
    @field:SerializedName("coupon")
    var coupon: CouponBreakup? = null,
    @field:SerializedName("display")
    var display: ArrayList<DisplayBreakup>? = null,
    @field:SerializedName("loyalty_points")
    var loyaltyPoints: LoyaltyPoints? = null,
    @field:SerializedName("raw")
    var raw: RawBreakup? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (coupon == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The nested object writes straight into the same parcel, so its bytes follow its
            // presence flag.
            coupon?.writeToParcel(dest, flags)
        }
        dest.apply {
            if (display == null) writeInt(0)
            else {
                writeInt(1)
                // The element count goes ahead of the elements so the reader knows how many
                // DisplayBreakup entries to read.
                writeInt(display?.size!!)
                display?.forEach { it.writeToParcel(this, flags) }
            }
        }
        if (loyaltyPoints == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            loyaltyPoints?.writeToParcel(dest, flags)
        }
        if (raw == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            raw?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CartBreakup> {
        override fun createFromParcel(parcel: Parcel): CartBreakup {
            return CartBreakup(
                if (parcel.readInt() == 0) null else {
                    // Reading goes on from the current parcel position, which the nested creator
                    // moves past the coupon's data.
                    CouponBreakup.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<DisplayBreakup>(size).apply {
                        // The loop runs size times; the index is never used, so elements come back
                        // in their written order, for example size 3 gives i = 2, 1, 0.
                        for (i in size - 1 downTo 0) {
                            add(DisplayBreakup.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    LoyaltyPoints.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    RawBreakup.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CartBreakup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartBreakup> = Creator()
    }
}
