/*
 * Holds a menu configuration: sales channel, other-seller and footer content, a business-account
 * flag, and company- and application-level item lists. Gson deserializes it from JSON, and it is
 * carried across Android components as a Parcelable. writeToParcel prefixes every field with an
 * int flag, 0 for null and 1 for present, followed by the value. Lists also write their size, and
 * each element goes through its own type's writeToParcel. createFromParcel reads flags and values
 * back in exactly the same sequence, so any field added or moved must change identically on both
 * sides.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuSchema(
    @SerializedName("sales_channel") var salesChannel: SalesChannelSchema? = null,
    @SerializedName("other_seller") var otherSeller: OtherSellerSchema? = null,
    @SerializedName("footer_content") var footerContent: FooterContentSchema? = null,
    @SerializedName("can_create_business_account") var canCreateBusinessAccount: Boolean? = null,
    @SerializedName("company_level") var companyLevel: ArrayList<CompanyLevelMenuItemSchema>? = null,
    @SerializedName("application_level") var applicationLevel: ArrayList<ApplicationLevelMenuItemSchema>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (salesChannel == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            salesChannel!!.writeToParcel(dest, flags)
        }

        if (otherSeller == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            otherSeller!!.writeToParcel(dest, flags)
        }

        if (footerContent == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            footerContent!!.writeToParcel(dest, flags)
        }

        if (canCreateBusinessAccount == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            // The Boolean is stored as a second int, so a present false writes 1 then 0, while a
            // null writes only 0.
            dest.writeInt(if (canCreateBusinessAccount!!) 1 else 0)
        }

        if (companyLevel == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            // The element count is written before the elements so the reader knows how many to
            // read. An empty list writes 1 then 0 and no elements.
            dest.writeInt(companyLevel!!.size)
            companyLevel!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (applicationLevel == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(applicationLevel!!.size)
            applicationLevel!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<MenuSchema> {
        override fun createFromParcel(parcel: Parcel):MenuSchema {
            // This value is read before the constructor call but is still the first read, and it
            // is salesChannel's presence flag, not a size.
            val size1 = parcel.readInt()
            // Kotlin evaluates named arguments in the order they are written here, which keeps the
            // parcel reads aligned with the write order.
            return MenuSchema(
                salesChannel =  if (size1 != 0) SalesChannelSchema.CREATOR.createFromParcel(parcel) else null,
                otherSeller = if (parcel.readInt() != 0) OtherSellerSchema.CREATOR.createFromParcel(parcel) else null,
                footerContent = if (parcel.readInt() != 0) FooterContentSchema.CREATOR.createFromParcel(parcel) else null,
                canCreateBusinessAccount = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                companyLevel = if (parcel.readInt() != 0) {
                    val size2 = parcel.readInt()
                    ArrayList<CompanyLevelMenuItemSchema>(size2).apply {
                        repeat(size2) {
                            add(CompanyLevelMenuItemSchema.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                applicationLevel = if (parcel.readInt() != 0) {
                    val size3 = parcel.readInt()
                    ArrayList<ApplicationLevelMenuItemSchema>(size3).apply {
                        repeat(size3) {
                            add(ApplicationLevelMenuItemSchema.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<MenuSchema?> {
            return arrayOfNulls(size)
        }
    }
}
