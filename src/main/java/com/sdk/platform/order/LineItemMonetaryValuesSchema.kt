/*
 * Holds nine optional monetary amounts for one line item, fills them from JSON keys through Gson's
 * SerializedName mapping, and carries them across Android Parcels. writeToParcel and
 * Creator.createFromParcel work as a pair. Each field is written as an int presence flag, followed
 * by a double only when the flag is 1, and read back in the same fixed order. The two field
 * sequences must stay aligned, because the Parcel carries no field names and any reordering shifts
 * every later read.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a JSON object without a given key, or
 * the no-argument constructor, leaves that amount null rather than zero.
 */
data class LineItemMonetaryValuesSchema(

    @field:SerializedName("amount_paid")
    var amountPaid: Double? = null,

    @field:SerializedName("price_effective")
    var priceEffective: Double? = null,

    @field:SerializedName("discount")
    var discount: Double? = null,

    @field:SerializedName("price_marked")
    var priceMarked: Double? = null,

    @field:SerializedName("coupon_discount")
    var couponDiscount: Double? = null,

    @field:SerializedName("cod_charges")
    var codCharges: Double? = null,

    @field:SerializedName("promo_discount")
    var promoDiscount: Double? = null,

    @field:SerializedName("gift_price")
    var giftPrice: Double? = null,

    @field:SerializedName("delivery_charges")
    var deliveryCharges: Double? = null,
) : Parcelable {

    /**
     * Returns 0 because every field is a Double and none is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, amountPaid 12.5 with priceEffective null writes 1, 12.5, then 0. The reader
     * then takes the 0 flag without reading a double for priceEffective and moves on to discount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        amountPaid?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            // A null value writes only the 0 flag and no placeholder double. A stored 0.0 stays
            // distinct from null because it writes flag 1 and then 0.0.
            dest.writeInt(0)
        }
        priceEffective?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        discount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        priceMarked?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        couponDiscount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        codCharges?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        promoDiscount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        giftPrice?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        // deliveryCharges comes last. A field added to the constructor needs its flag and value
        // appended here and a matching read at the same position in createFromParcel.
        deliveryCharges?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<LineItemMonetaryValuesSchema> {
        override fun createFromParcel(parcel: Parcel): LineItemMonetaryValuesSchema {
            // Any nonzero flag counts as present, and readDouble runs only in that case, mirroring
            // the writer.
            val amountPaid = if (parcel.readInt() == 0) null else parcel.readDouble()
            val priceEffective = if (parcel.readInt() == 0) null else parcel.readDouble()
            val discount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val priceMarked = if (parcel.readInt() == 0) null else parcel.readDouble()
            val couponDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val codCharges = if (parcel.readInt() == 0) null else parcel.readDouble()
            val promoDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val giftPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            val deliveryCharges = if (parcel.readInt() == 0) null else parcel.readDouble()
            return LineItemMonetaryValuesSchema(
                amountPaid,
                priceEffective,
                discount,
                priceMarked,
                couponDiscount,
                codCharges,
                promoDiscount,
                giftPrice,
                deliveryCharges,
            )
        }
        /**
         * Supplies arrays of this type for the framework, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<LineItemMonetaryValuesSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LineItemMonetaryValuesSchema> = Creator()
    }
}
