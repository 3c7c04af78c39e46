/*
 * Holds an app's feature configuration, mapped from JSON keys by Gson through the SerializedName
 * annotations, and lets it pass between Android components as a Parcelable. writeToParcel writes
 * every field in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together. Nullable nested sections and the Int field are
 * written after a 1 or 0 presence flag, while the strings are written directly.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFeature(
    @field:SerializedName("product_detail") var productDetail: ProductDetailFeature? = null,
    @field:SerializedName("landing_page") var landingPage: LandingPageFeature? = null,
    @field:SerializedName("registration_page") var registrationPage: RegistrationPageFeature? = null,
    @field:SerializedName("home_page") var homePage: HomePageFeature? = null,
    @field:SerializedName("common") var common: CommonFeature? = null,
    @field:SerializedName("cart") var cart: CartFeature? = null,
    @field:SerializedName("qr") var qr: QrFeature? = null,
    @field:SerializedName("pcr") var pcr: PcrFeature? = null,
    @field:SerializedName("order") var order: OrderFeature? = null,
    @field:SerializedName("buybox") var buybox: BuyboxFeature? = null,
    @field:SerializedName("delivery_strategy") var deliveryStrategy: DeliveryStrategy? = null,
    @field:SerializedName("fulfillment_option") var fulfillmentOption: FulfillmentOption? = null,
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("app") var app: String? = null,
    @field:SerializedName("created_at") var createdAt: String? = null,
    @field:SerializedName("modified_at") var modifiedAt: String? = null,
    @field:SerializedName("__v") var v: Int? = null
) : Parcelable {

    /**
     * Writes the fields in the same order that createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nested section writes a 1 flag and then hands its own data to the section's
        // writeToParcel; a null section writes only 0. For example, a null landingPage adds a
        // single 0, and the reader then skips LandingPageFeature.CREATOR.
        productDetail?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        landingPage?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        registrationPage?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        homePage?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        common?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        cart?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        qr?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        pcr?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        order?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        buybox?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        deliveryStrategy?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        fulfillmentOption?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
        // The strings need no flag, because writeString accepts null and readString returns it.
        dest.writeString(id)
        dest.writeString(app)
        dest.writeString(createdAt)
        dest.writeString(modifiedAt)
        // v uses the same flag followed by its value: v = 3 writes 1 then 3, while null writes
        // only 0.
        v?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable loading looks up.
     */
    companion object CREATOR : Parcelable.Creator<AppFeature> {
        /**
         * Reads each value in write order: a 0 flag gives null, and any other flag calls the
         * section's CREATOR. The arguments are positional, so they must follow the constructor's
         * parameter order.
         */
        override fun createFromParcel(parcel: Parcel): AppFeature = AppFeature(
            if (parcel.readInt() == 0) null else ProductDetailFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LandingPageFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else RegistrationPageFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HomePageFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CommonFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CartFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else QrFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PcrFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OrderFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BuyboxFeature.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DeliveryStrategy.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FulfillmentOption.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<AppFeature?> = arrayOfNulls(size)
    }
}
