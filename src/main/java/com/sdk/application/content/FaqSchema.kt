/*
 * Holds one FAQ entry that Gson fills from JSON keys such as "_id", and carries it across Android
 * Parcels. The parcel stores only values, not names, so writeToParcel and CREATOR.createFromParcel
 * must visit the fields in the same order.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaqSchema(
    @SerializedName("slug")
    var slug:String ?= null,
    @SerializedName("application")
    var application:String ?= null,
    @SerializedName("_id")
    var id:String ?= null,
    @SerializedName("question")
    var question:String ?= null,
    @SerializedName("answer")
    var answer:String ?= null,
    @SerializedName("tags")
    var tags:ArrayList<String> ?= null
):Parcelable{

    /**
     * Writes five strings and then the tag list. Parcel records a null string or a null list as
     * null, so nulls come back as null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(application)
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaqSchema> {
        /**
         * Reads values by position into slug, application, id, question, answer and tags, so
         * swapping two readString calls would silently swap those fields.
         */
        override fun createFromParcel(parcel: Parcel): FaqSchema {
            return FaqSchema(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FaqSchema?> {
            return arrayOfNulls(size)
        }
    }
}
