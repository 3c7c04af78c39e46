/*
 * Carries a content page's fields between Gson JSON, using the SerializedName keys, and Android
 * Parcels. writeToParcel flattens the properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order straight into the constructor
 * arguments, so the two methods share one positional layout. Nullable objects, booleans, maps and
 * lists are preceded by an int flag, 0 for null and 1 for present, while strings and the tag list
 * carry their own null marker.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.content.Author
import com.sdk.application.content.Asset

/**
 * Every property is optional and mutable, so Gson or callers can fill any subset, and null stays
 * distinct from empty across a parcel round trip.
 */
data class PagePayload(
        @SerializedName("_schedule")
        var schedule:CronSchedule?=null,
        @SerializedName("application")
        var application:String?=null,
        @SerializedName("author")
        var author:Author?=null,
        @SerializedName("_custom_json")
        var customJson:HashMap<String,Any?>?=null,
        @SerializedName("orientation")
        var orientation:String?=null,
        @SerializedName("content")
        var content:ArrayList<HashMap<String,Any?>>?=null,
        @SerializedName("feature_image")
        var featureImage:Asset?=null,
        @SerializedName("published")
        var published:Boolean?=null,
        @SerializedName("reading_time")
        var readingTime:String?=null,
        @SerializedName("slug")
        var slug:String?=null,
        @SerializedName("tags")
        var tags:ArrayList<String>?=null,
        @SerializedName("seo")
        var seo:SEO?=null,
        @SerializedName("title")
        var title:String?=null
):Parcelable{
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flagged block writes a lone 0 for null, or 1 followed by the payload; the reader
        // must consume exactly the same ints or every later field shifts.
        schedule.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                // Nested types append their own layout here, and their CREATOR must read it back
                // symmetrically.
                it.writeToParcel(parcel, flags)
            }

        }
        parcel.writeString(application)
        author.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }

        }
        // The layout is flag, entry count, then key and value per entry; values go through
        // writeValue, so each must be a type Parcel can marshal.
        customJson.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.entries.forEach {
                    parcel.writeString(it.key)
                    parcel.writeValue(it.value)
                }
            }

        }
        parcel.writeString(orientation)
        // Each inner map gets its own entry count before its pairs so the reader knows where it
        // ends; for example, maps with 3 and 1 entries write 1, 2, 3, three key/value pairs, 1,
        // one pair.
        content.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for(i in it){
                    parcel.writeInt(i.size)
                    i.entries.forEach {
                        parcel.writeString(it.key)
                        parcel.writeValue(it.value)
                    }
                }
            }

        }
        featureImage.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }

        }
        // A Boolean becomes flag plus value: null gives 0, false gives 1 then 0, and true gives 1
        // then 1.
        published.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(if(it) 1 else 0)
            }

        }
        parcel.writeString(readingTime)
        parcel.writeString(slug)
        // writeStringList records null itself, so tags need no flag, and createStringArrayList
        // restores it.
        parcel.writeStringList(tags)
        seo.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }

        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PagePayload> {
        // Keys are read as written, a null key included, so the value is always consumed from the parcel
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PagePayload {
            // Arguments are evaluated left to right, matching the write order, so reordering
            // properties or arguments breaks decoding of every field after the change.
            return PagePayload(
                    if(parcel.readInt()==0)null else
                        CronSchedule.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if(parcel.readInt()==0)null else
                        Author.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt()==0)null else {
                        val length = parcel.readInt()
                        val map = HashMap<String?, Any?>(length)
                        for (i in 0 until length)
                            // readValue uses this class's loader to rebuild any custom Parcelable
                            // values.
                            map[parcel.readString()] = parcel.readValue(PagePayload::class.java.classLoader)
                        // The map is built with nullable keys and then cast unchecked, hence the
                        // suppression above.
                        map as HashMap<String, Any?>
                    },
                    parcel.readString(),
                    if(parcel.readInt()==0)null else {
                        val length = parcel.readInt()
                        val list = ArrayList<HashMap<String, Any?>>(length)
                        for (i in 0 until length) {
                            val sizeItem = parcel.readInt()
                            val map = HashMap<String?, Any?>(sizeItem)
                            for (item in 0 until sizeItem)
                                map[parcel.readString()] = parcel.readValue(PagePayload::class.java.classLoader)
                            list.add(map as HashMap<String, Any?>)
                        }
                        list
                    },
                    if(parcel.readInt()==0)null else
                        Asset.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt()==0)null else (parcel.readInt()!=0),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if(parcel.readInt()==0)null else
                        SEO.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                    )
        }

        /**
         * Sizes the array for Parcelable arrays, and its entries stay null until filled.
         */
        override fun newArray(size: Int): Array<PagePayload?> {
            return arrayOfNulls(size)
        }
    }
}
