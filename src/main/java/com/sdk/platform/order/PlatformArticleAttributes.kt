package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The PlatformArticleAttributes.
 *
 * @property currency The currency associated with the platform article.
 */
data class PlatformArticleAttributes(

    @SerializedName("currency")
    var currency: String? = null

) : Parcelable {

    /**
     * Writes the contents of the object to the provided [Parcel].
     *
     * @param dest The [Parcel] to which the object's state is written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(currency)
        }
    }

    /**
     * Describes the contents of this [Parcelable] object. This method is part of the
     * [Parcelable] interface and always returns 0.
     *
     * @return Always returns 0, indicating no special flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A [Parcelable.Creator] used to create instances of [PlatformArticleAttributes]
     * from a [Parcel] and to create arrays of [PlatformArticleAttributes].
     */
    class Creator : Parcelable.Creator<PlatformArticleAttributes> {

        /**
         * Creates a new instance of [PlatformArticleAttributes] from the given [Parcel].
         *
         * @param parcel The [Parcel] containing the serialized object.
         * @return A new [PlatformArticleAttributes] instance.
         */
        override fun createFromParcel(parcel: Parcel): PlatformArticleAttributes {
            // The single readString must mirror the single writeString in writeToParcel. A new
            // field needs a write and a read at the same position in both methods. A currency
            // written as null is read back as null.
            return PlatformArticleAttributes(parcel.readString())
        }

        /**
         * Creates a new array of [PlatformArticleAttributes].
         *
         * @param size The size of the array to create.
         * @return An array of the specified size.
         */
        override fun newArray(size: Int): Array<PlatformArticleAttributes?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * A static [Parcelable.Creator] instance used to create instances of [PlatformArticleAttributes]
         * from a [Parcel] and to create arrays of [PlatformArticleAttributes].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformArticleAttributes> = Creator()
    }

}
