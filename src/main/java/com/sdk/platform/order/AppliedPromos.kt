/*
 * Carries one applied promotion's fields, which Gson fills from JSON keys named in the
 * annotations, and passes it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor reads them back in exactly that
 * order, so the two must change together. Each nullable number, boolean or list is preceded by a
 * presence int: 0 means null and 1 means present.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.cart.AppliedFreeArticles

data class AppliedPromos(
    @SerializedName("promotion_type")
    var promotionType: String? = null,

    @SerializedName("promotion_name")
    var promotionName: String? = null,

    @SerializedName("discount_rules")
    var discountRules: ArrayList<DiscountRules>? = null,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("article_quantity")
    var articleQuantity: Int? = null,

    @SerializedName("buy_rules")
    var buyRules: ArrayList<BuyRules>? = null,

    @SerializedName("promo_id")
    var promoId: String? = null,

    @SerializedName("mrp_promotion")
    var mrpPromotion: Boolean? = null,

    @SerializedName("applied_free_articles")
    var appliedFreeArticles: ArrayList<AppliedFreeArticles>? = null
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel writes it. A present list is rebuilt by reading
     * its size and then that many elements, so a list written empty comes back empty rather than
     * null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()
    , parcel.run { if (readInt() == 0) null else ArrayList<DiscountRules>().apply { repeat(readInt()) { add(DiscountRules.CREATOR.createFromParcel(parcel)) } } }
    , if(parcel.readInt() == 0)null else parcel.readDouble()
    , if(parcel.readInt() == 0)null else parcel.readInt()
    , parcel.run { if (readInt() == 0) null else ArrayList<BuyRules>().apply { repeat(readInt()) { add(BuyRules.CREATOR.createFromParcel(parcel)) } } }, parcel.readString()
    , if (parcel.readInt() == 0)null else parcel.readInt() != 0, parcel.run {
        if (readInt() == 0) null else ArrayList<AppliedFreeArticles>().apply {
            repeat(readInt()) {
                add(AppliedFreeArticles.CREATOR.createFromParcel(this@run))
            }
        }
    })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promotionType)
        dest.writeString(promotionName)
        // Layout for two rules is 1, then 2, then each rule's own fields. A null list writes only
        // 0.
        if (discountRules == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeInt(discountRules!!.size);for (i in discountRules!!) i.writeToParcel(dest, flags) }
        if (amount == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeDouble(amount!!) }
        if (articleQuantity == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeInt(articleQuantity!!) }
        if (buyRules == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeInt(buyRules!!.size);for (i in buyRules!!) i.writeToParcel(dest, flags) }
        dest.writeString(promoId)
        // The boolean goes out as an int after its flag, so false writes 1 then 0.
        if (mrpPromotion == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeInt(if(mrpPromotion == true) 1 else 0) }
        if (appliedFreeArticles == null) { dest.writeInt(0) } else { dest.writeInt(1);dest.writeInt(appliedFreeArticles!!.size);for (i in appliedFreeArticles!!) i.writeToParcel(dest, flags) }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppliedPromos> {
            override fun createFromParcel(parcel: Parcel): AppliedPromos {
                return AppliedPromos(parcel)
            }

            override fun newArray(size: Int): Array<AppliedPromos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
