/*
 * Holds one promotion, with its fields mapped from JSON keys by Gson, and turns it into an Android
 * Parcel and back. writeToParcel writes the fields in the order they are declared, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must always
 * change together. The nested buy rules and both lists are each preceded by an int flag: 0 means
 * null, 1 means present. Each list then also writes its size, followed by each element in its own
 * parcel form.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor,
 * and a field missing from the JSON stays null.
 */
data class PromotionOffer(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("buy_rules")
    var buyRules: BuyRuleItemCriteria? = null,

    @SerializedName("offer_text")
    var offerText: String? = null,

    @SerializedName("promotion_type")
    var promotionType: String? = null,

    @SerializedName("promotion_name")
    var promotionName: String? = null,

    @SerializedName("promotion_group")
    var promotionGroup: String? = null,

    @SerializedName("valid_till")
    var validTill: String? = null,

    @SerializedName("discount_rules")
    var discountRules: ArrayList<DiscountOfferRule>? = null,

    @SerializedName("free_gift_items")
    var freeGiftItems: ArrayList<FreeGiftItems>? = null,

    @SerializedName("description")
    var description: String? = null

)  : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        // The flag comes first so the reader knows whether a nested BuyRuleItemCriteria record
        // follows or whether to move on to offerText.
        if (buyRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buyRules!!.writeToParcel(dest, flags)
        }
        dest.writeString(offerText);
        dest.writeString(promotionType);
        dest.writeString(promotionName);
        dest.writeString(promotionGroup);
        dest.writeString(validTill);

        // A list of two rules writes 1, 2 and then two rule records. An empty list writes 1, 0 and
        // reads back as an empty list, not as null.
        if (discountRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountRules!!.size)
            for (model in discountRules!!) {
                model.writeToParcel(dest, flags)
            }
        }

        if (freeGiftItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeGiftItems!!.size)
            for (model in freeGiftItems!!) {
                model.writeToParcel(dest, flags)
            }

        }
        // description is written last, so it must also be read last in createFromParcel.
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<PromotionOffer> {
        override fun createFromParcel(parcel: Parcel): PromotionOffer {

            // Named arguments are evaluated in the order they are written at the call site, so
            // each parcel.read call here runs in the exact order of writeToParcel.
            return PromotionOffer(
                id = parcel.readString(),
                buyRules = if (parcel.readInt() == 0) null else BuyRuleItemCriteria.CREATOR.createFromParcel(
                    parcel
                ),
                offerText = parcel.readString(),
                promotionType = parcel.readString(),
                promotionName = parcel.readString(),
                promotionGroup = parcel.readString(),
                validTill = parcel.readString(),
                discountRules = if (parcel.readInt() == 0) null else {
                    // The size is read only after a nonzero flag, which matches the writer, since
                    // it writes a size only for a non-null list.
                    val size = parcel.readInt()
                    val list = ArrayList<DiscountOfferRule>(size)
                    for (i in 0 until size) {
                        list.add(DiscountOfferRule.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                freeGiftItems = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<FreeGiftItems>(size)
                    for (i in 0 until size) {
                        list.add(FreeGiftItems.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                description = parcel.readString(),

            )
        }

        override fun newArray(size: Int): Array<PromotionOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionOffer> = Creator()
    }
}
