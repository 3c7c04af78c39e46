/*
 * Carries the fields of a coupon update, mapped to JSON keys through Gson's SerializedName, and
 * lets the object pass through an Android Parcel. writeToParcel writes every field in declaration
 * order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * always be changed together. Each nullable nested object and the Int count is preceded by a 0 or
 * 1 presence flag. Strings and the tags list write no flag, because Parcel encodes their null
 * itself. Android finds the reader through the static CREATOR field.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.cart.Ownership

/**
 * Every property is nullable and defaults to null, so CouponUpdate() builds an empty update, and
 * the wire name can differ from the property, as schedule maps to "_schedule".
 */
data class CouponUpdate(
    @field:SerializedName("date_meta") var dateMeta: CouponDateMeta? = null,
    @field:SerializedName("ownership") var ownership: Ownership? = null,
    @field:SerializedName("author") var author: CouponAuthor? = null,
    @field:SerializedName("state") var state: State? = null,
    @field:SerializedName("restrictions") var restrictions: Restrictions? = null,
    @field:SerializedName("validation") var validation: Validation? = null,
    @field:SerializedName("action") var action: CouponAction? = null,
    @field:SerializedName("tags") var tags: ArrayList<String>? = null,
    @field:SerializedName("_schedule") var schedule: CouponSchedule? = null,
    @field:SerializedName("rule") var rule: ArrayList<Rule>? = null,
    @field:SerializedName("display_meta") var displayMeta: DisplayMeta? = null,
    @field:SerializedName("code") var code: String? = null,
    @field:SerializedName("coupon_type") var couponType: String? = null,
    @field:SerializedName("coupon_prefix") var couponPrefix: String? = null,
    @field:SerializedName("coupon_counts") var couponCounts: Int? = null,
    @field:SerializedName("reason") var reason: String? = null,
    @field:SerializedName("type_slug") var typeSlug: String? = null,
    @field:SerializedName("identifiers") var identifiers: Identifier? = null,
    @field:SerializedName("validity") var validity: Validity? = null,
    @field:SerializedName("rule_definition") var ruleDefinition: RuleDefinition? = null
) : Parcelable {
    /**
     * Returning 0 means no flags such as CONTENTS_FILE_DESCRIPTOR are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object gets the same pattern: a null dateMeta writes a single 0, while a present
     * one writes 1 followed by its own contents, with flags passed through unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (dateMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dateMeta!!.writeToParcel(dest, flags)
        }
        if (ownership == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ownership!!.writeToParcel(dest, flags)
        }
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author!!.writeToParcel(dest, flags)
        }
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            state!!.writeToParcel(dest, flags)
        }
        if (restrictions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            restrictions!!.writeToParcel(dest, flags)
        }
        if (validation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            validation!!.writeToParcel(dest, flags)
        }
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        // No presence flag is written here, because writeStringList records a null list itself and
        // createStringArrayList returns null for it.
        dest.writeStringList(tags)
        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            schedule!!.writeToParcel(dest, flags)
        }
        // The list is written as a flag, then its size, then each element, so two rules give 1, 2,
        // rule0, rule1. An empty list writes 1, 0 and so reads back as empty, not null.
        if (rule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rule!!.size)
            for (i in rule!!) {
                i.writeToParcel(dest, flags)
            }
        }
        if (displayMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            displayMeta!!.writeToParcel(dest, flags)
        }
        // writeString records null itself, so these strings need no flag and readString returns
        // null for them.
        dest.writeString(code)
        dest.writeString(couponType)
        dest.writeString(couponPrefix)
        // writeInt has no null form, so a count of 5 is written as 1 then 5, while null is written
        // as just 0.
        if (couponCounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(couponCounts!!)
        }
        dest.writeString(reason)
        dest.writeString(typeSlug)
        if (identifiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            identifiers!!.writeToParcel(dest, flags)
        }
        if (validity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            validity!!.writeToParcel(dest, flags)
        }
        if (ruleDefinition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ruleDefinition!!.writeToParcel(dest, flags)
        }
    }

    /**
     * A field read out of order shifts every later read onto the wrong bytes, so this sequence
     * must match writeToParcel field by field.
     */
    class Creator : Parcelable.Creator<CouponUpdate> {
        override fun createFromParcel(parcel: Parcel): CouponUpdate {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // parcel is consumed top to bottom as listed here.
            return CouponUpdate(
                dateMeta = if (parcel.readInt()==0) null else CouponDateMeta.CREATOR.createFromParcel(
                    parcel
                ),
                ownership = if (parcel.readInt() == 0) null else Ownership.CREATOR.createFromParcel(
                    parcel
                ),
                author = if (parcel.readInt() == 0) null else CouponAuthor.CREATOR.createFromParcel(
                    parcel
                ),
                state = if (parcel.readInt() == 0) null else State.CREATOR.createFromParcel(parcel),
                restrictions = if (parcel.readInt() == 0) null else Restrictions.CREATOR.createFromParcel(
                    parcel
                ),
                validation = if (parcel.readInt() == 0) null else Validation.CREATOR.createFromParcel(
                    parcel
                ),
                action = if (parcel.readInt() == 0) null else CouponAction.CREATOR.createFromParcel(
                    parcel
                ),
                tags = parcel.createStringArrayList(),
                schedule = if (parcel.readInt() == 0) null else CouponSchedule.CREATOR.createFromParcel(
                    parcel
                ),
                rule = if (parcel.readInt() == 0) null else ArrayList<Rule>().apply {
                    // The flag has already been read, so this reads the size and then exactly that
                    // many Rule entries into the new list.
                    repeat(parcel.readInt()) { add(Rule.CREATOR.createFromParcel(parcel)) }
                },
                displayMeta = if (parcel.readInt() == 0) null else DisplayMeta.CREATOR.createFromParcel(
                    parcel
                ),
                code = parcel.readString(),
                couponType = parcel.readString(),
                couponPrefix = parcel.readString(),
                couponCounts = if (parcel.readInt() == 0) null else parcel.readInt(),
                reason = parcel.readString(),
                typeSlug = parcel.readString(),
                identifiers = if (parcel.readInt() == 0) null else Identifier.CREATOR.createFromParcel(
                    parcel
                ),
                validity = if (parcel.readInt() == 0) null else Validity.CREATOR.createFromParcel(
                    parcel
                ),
                ruleDefinition = if (parcel.readInt() == 0) null else RuleDefinition.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Only slots are allocated here, and every element starts as null.
         */
        override fun newArray(size: Int): Array<CouponUpdate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponUpdate> = Creator()
    }
}
