/*
 * Holds a pricing banner record with separate web and mobile media, a publish state, creator and
 * modifier records, timestamps as strings and a "__v" number, which Gson fills before the record
 * is passed through a Parcel. writeToParcel writes the id first. Each nullable field then goes out
 * either as a 0 marker or as a 1 marker plus its value, while strings go straight through
 * writeString. PricingBannerSchemaCreator reads in the same order, so adding or moving a field
 * means editing both sides at the same position.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PricingBannerSchema(
    @SerializedName("_id") private var id : String? = null,
    @SerializedName("web_banner") private var webBanner : MediaSchema? = null,
    @SerializedName("mobile_banner") private var mobileBanner : MediaSchema? = null,
    @SerializedName("published") private var published : Boolean? = null,
    @SerializedName("created_by") private var createdBy : CreatedBySchema? = null,
    @SerializedName("modified_by") private var modifiedBy : CreatedBySchema? = null,
    @SerializedName("created_on") private var createdOn : String? = null,
    @SerializedName("modified_on") private var modifiedOn : String? = null,
    @SerializedName("__v") private var v : Int? = null

) : Parcelable {
    override fun toString(): String {
        return "PricingBannerSchema(id=$id, webBanner=$webBanner, mobileBanner=$mobileBanner, published=$published, createdBy=$createdBy, modifiedBy=$modifiedBy, createdOn=$createdOn, modifiedOn=$modifiedOn, v=$v)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // Both banners use the same marker scheme one after the other. Swapping their order
            // here without swapping the reads would exchange web and mobile on the receiving side.
            webBanner.let { banner ->
                if (banner == null) writeInt(0)
                else {
                    writeInt(1)
                    banner.writeToParcel(dest,flags)
                }
            }
            mobileBanner.let { banner ->
                if (banner == null) writeInt(0)
                else{
                    writeInt(1)
                    banner.writeToParcel(dest,flags)
                }
            }
            published.let { isPublished ->
                if (isPublished == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (isPublished) 1 else 0)
                }
            }
            // createdBy and modifiedBy share the CreatedBySchema type, so the types would not
            // catch a mismatch in their order, and the two would silently swap.
            createdBy.let { createdBy ->
                if (createdBy == null) writeInt(0)
                else {
                    writeInt(1)
                    createdBy.writeToParcel(dest,flags)
                }
            }
            modifiedBy.let { modifiedBy ->
                if (modifiedBy == null) writeInt(0)
                else {
                    writeInt(1)
                    modifiedBy.writeToParcel(dest,flags)
                }
            }
            writeString(createdOn)
            writeString(modifiedOn)
            // v is an Int here and goes out through writeInt. A value of 3 writes the pair 1, 3,
            // and null writes only 0.
            v.let { v ->
                if (v == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(v)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingBannerSchema> = PricingBannerSchemaCreator()
    }

    class PricingBannerSchemaCreator : Parcelable.Creator<PricingBannerSchema> {
        override fun createFromParcel(parcel: Parcel): PricingBannerSchema {
            // createdOn and modifiedOn are read with readString directly, with no marker,
            // mirroring the plain writeString calls above.
            return PricingBannerSchema(
                parcel.readString(),
                if (parcel.readInt()!= 0) MediaSchema.CREATOR.createFromParcel(parcel)else null,
                if (parcel.readInt()!= 0) MediaSchema.CREATOR.createFromParcel(parcel)else null,
                if (parcel.readInt()!= 0) parcel.readInt() != 0 else null,
                if (parcel.readInt()!= 0) CreatedBySchema.CREATOR.createFromParcel(parcel)else null,
                if (parcel.readInt()!= 0) CreatedBySchema.CREATOR.createFromParcel(parcel)else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()!= 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<PricingBannerSchema?> {
            return arrayOfNulls(size)
        }
    }

}
