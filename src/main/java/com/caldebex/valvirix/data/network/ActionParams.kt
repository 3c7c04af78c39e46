/*
 * Holds the display and event settings that arrive as JSON, with each property tied to its key by
 * Gson's SerializedName, and carries them between Android components as a Parcelable.
 * writeToParcel flattens every property into the Parcel in declaration order, and the private
 * Parcel constructor reads them back in exactly that order, reached through the CREATOR companion.
 * Because a Parcel is read positionally, the write sequence and the read sequence form one shared
 * format. Any property added, removed or reordered must change both sides at the same position, or
 * every later value is read from the wrong offset.
 */
package com.caldebex.valvirix.data.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Most flags default to false and most texts to null, so a JSON payload that omits a key leaves
 * that default in place. The pinCode property is bound to the lowercase key "pincode", so renaming
 * the property does not change the JSON it reads. contentItems defaults to an empty list rather
 * than null, which the parcel format below relies on.
 */
data class ActionParams(
        @SerializedName("title") var title: String? = null,
        @SerializedName("searchBox") var searchBox: Boolean = false,
        @SerializedName("searchIcon") var searchIcon: Boolean = false,
        @SerializedName("wishlistIcon") var wishlistIcon: Boolean = false,
        @SerializedName("cartIcon") var cartIcon: Boolean = false,
        @SerializedName("notifyIcon") var notifyIcon: Boolean = false,
        @SerializedName("isHomePage") var isHomePage: Boolean = false,
        @SerializedName("isPaymentPage") var isPaymentPage: Boolean = false,
        @SerializedName("backTo") var backTo: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("hide") var hide: Boolean = false,
        @SerializedName("cartCount") var cartCount: String? = null,
        @SerializedName("isNewProductAdded") var isNewProductAdded: Boolean = false,
        @SerializedName("subTitle") var subTitle: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("fileURL") var fileURL: String? = null,
        @SerializedName("fileName") var fileName: String? = null,
        @SerializedName("visible") var visible: String? = null,
        @SerializedName("myOrderFilterIcon") var myOrderFilterIcon: Boolean = false,
        @SerializedName("hint") var hint: String? = null,
        @SerializedName("pincode") var pinCode: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("state") var state: String? = null,
        @SerializedName("base64") var base64: String? = null,
        @SerializedName("menuList") var menuList: ArrayList<ActionMenu>? = null,
        @SerializedName("isMenu") var isMenu: Boolean = false,
        @SerializedName("appBarColor") var appBarColor: String? = null,
        @SerializedName("onBackJsFunction") var onBackJsFunction: String? = null,
        @SerializedName("transactionId") var transactionId: String? = null,
        @SerializedName("currency") var currency: String? = null,
        @SerializedName("revenue") var revenue: Double? = null,
        @SerializedName("shipping") var shipping: Double? = null,
        @SerializedName("eventName") var eventName: String? = null,
        @SerializedName("branchType") var branchType: String? = null,
        @SerializedName("contentItems") var contentItems: ArrayList<ContentItem> = ArrayList(),
        @SerializedName("fName") var fName: String? = null,
        @SerializedName("pinCodeVisibility") var pinCodeVisibility: Boolean? = null,
        @SerializedName("pinCodePrefix") var pinCodePrefix: String? = null,
        @SerializedName("pinCodeValue") var pinCodeValue: String? = null,
        @SerializedName("deliveryTimeMinutes") var deliveryTimeMinutes: Int? = null,
        @SerializedName("eta") var eta: String? = null,
        @SerializedName("orderId") var orderId: String? = null,
        @SerializedName("toolBarColor") var toolBarColor: String? = null,
        @SerializedName("pinCodeBarColor") var pinCodeBarColor: String? = null

) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<ActionMenu>(size).apply {
                    // The list is rebuilt only when the presence flag was nonzero; the following
                    // int is the element count. For example, flag 1 then count 2 reads two
                    // ActionMenu records in the order they were written.
                    repeat(size) { add(ActionMenu.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { size ->
                ArrayList<ContentItem>(size).apply {
                    // Unlike menuList, no presence flag precedes this count, because writeToParcel
                    // always writes contentItems.size; a count of 0 yields an empty list, never
                    // null.
                    repeat(size) { add(ContentItem.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }


    // Writes the properties in the same order the private constructor reads them. Strings go
    // through writeString, which records null itself, so only the nullable numbers, the nullable
    // Boolean and menuList need an explicit presence int. Booleans are written as 1 or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (searchBox) 1 else 0)
        dest.writeInt(if (searchIcon) 1 else 0)
        dest.writeInt(if (wishlistIcon) 1 else 0)
        dest.writeInt(if (cartIcon) 1 else 0)
        dest.writeInt(if (notifyIcon) 1 else 0)
        dest.writeInt(if (isHomePage) 1 else 0)
        dest.writeInt(if (isPaymentPage) 1 else 0)
        dest.writeString(backTo)
        dest.writeString(type)
        dest.writeInt(if (hide) 1 else 0)
        dest.writeString(cartCount)
        dest.writeInt(if (isNewProductAdded) 1 else 0)
        dest.writeString(subTitle)
        dest.writeString(message)
        dest.writeString(fileURL)
        dest.writeString(fileName)
        dest.writeString(visible)
        dest.writeInt(if (myOrderFilterIcon) 1 else 0)
        dest.writeString(hint)
        dest.writeString(pinCode)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(base64)
        // Copied into a local so the null check and the size and loop below all see the same list.
        val menuList = this.menuList
        if (menuList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For a two-item list the stream holds 1, 2, then each item's own fields written by
            // its writeToParcel; a null list writes only 0.
            dest.writeInt(menuList.size)
            for (item in menuList) {
                // Each item writes its own fields inline, and the constructor reads them back with
                // ActionMenu.CREATOR, so the two formats must agree.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isMenu) 1 else 0)
        dest.writeString(appBarColor)
        dest.writeString(onBackJsFunction)
        dest.writeString(transactionId)
        dest.writeString(currency)
        // A revenue of 12.5 is written as 1 followed by 12.5; null is written as a lone 0, which
        // the constructor maps back to null.
        val revenue = this.revenue
        if (revenue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(revenue)
        }
        val shipping = this.shipping
        if (shipping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(shipping)
        }
        dest.writeString(eventName)
        dest.writeString(branchType)
        // The size is written with no presence flag, matching the unconditional read in the
        // constructor.
        dest.writeInt(contentItems.size)
        for (item in contentItems) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(fName)
        // Three states are preserved: null writes 0, false writes 1 then 0, true writes 1 then 1.
        val pinCodeVisibility = this.pinCodeVisibility
        if (pinCodeVisibility == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pinCodeVisibility) 1 else 0)
        }
        dest.writeString(pinCodePrefix)
        dest.writeString(pinCodeValue)
        // A delivery time of 45 writes 1 then 45, so a stored 0 minutes stays distinct from an
        // absent value.
        val deliveryTimeMinutes = this.deliveryTimeMinutes
        if (deliveryTimeMinutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deliveryTimeMinutes)
        }
        dest.writeString(eta)
        dest.writeString(orderId)
        dest.writeString(toolBarColor)
        dest.writeString(pinCodeBarColor)
    }

    // Returning 0 reports no special contents such as file descriptors in the flattened data.
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable.Creator used by the Android framework to rebuild instances; createFromParcel
    // delegates to the private constructor so the read order lives in one place.
    companion object CREATOR : Parcelable.Creator<ActionParams> {
        override fun createFromParcel(parcel: Parcel): ActionParams {
            return ActionParams(parcel)
        }

        /**
         * Supplies a typed array of the requested length, filled with nulls, for Parcel to fill
         * when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<ActionParams?> {
            return arrayOfNulls(size)
        }
    }


}
