/*
 * Groups the author, title and feature image of a content page, each optional, for Gson mapping
 * and Parcel transport. Every field is a nested object, so writeToParcel emits a 0 or 1 flag per
 * field and, on 1, hands the parcel to that object's own writeToParcel. createFromParcel mirrors
 * this with each type's CREATOR, in the order author, title, featureImage. Author is imported from
 * the application content package, while Title and FeatureImage resolve in this package.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.content.Author

data class ResourceJsonSchemaType(

/**
 * Details of the author who wrote the content page
 */
@SerializedName("author")
var author: Author? = null,

/**
 * Title of the content page
 */
@SerializedName("title")
var title: Title? = null,

/**
 * Feature image of the content page
 */
@SerializedName("feature_image")
var featureImage: FeatureImage? = null):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (author == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            author!!.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            title!!.writeToParcel(parcel, flags)
        }
        if (featureImage == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            featureImage!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceJsonSchemaType> {
        override fun createFromParcel(parcel: Parcel): ResourceJsonSchemaType {
            // When all three fields are null, the parcel holds just three zero ints, 0, 0, 0, and
            // each argument yields null without calling any CREATOR.
            return ResourceJsonSchemaType(
                if (parcel.readInt() == 0) {
                    null
                } else
                    Author.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else
                    Title.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else
                    FeatureImage.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResourceJsonSchemaType?> {
            return arrayOfNulls(size)
        }
    }

}
