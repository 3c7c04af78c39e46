/*
 * Holds a set of nested fields mapped from JSON by Gson and moves them across Android Parcels.
 * writeToParcel emits the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order through the companion helpers readBenefits and readVideoUrl, so the writer and
 * the reader must always change together. Nullable nested lists and the screenshots object carry a
 * presence flag before their contents, while plain string lists rely on Parcel's own null marker.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Details (

    @SerializedName("benefits") val benefits : ArrayList<Benefits>? = null,
    @SerializedName("demo_url") val demoUrl : String? = null,
    @SerializedName("description") val description : String? = null,
    @SerializedName("integration") val integration : ArrayList<String>? = null,
    @SerializedName("video_url") val videoUrl : ArrayList<HashMap<String,Any?>>? = null,
    @SerializedName("youtube") val youtube : ArrayList<String>? = null,
    @SerializedName("screenshots") val screenshots : Screenshots? = null
):Parcelable {
    /**
     * Arguments follow the write order in writeToParcel. Each read consumes bytes, so one mismatch
     * misaligns every later field. Screenshots is null when its flag reads 0.
     */
    constructor(parcel: Parcel) : this(
        readBenefits(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        readVideoUrl(parcel),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) Screenshots.CREATOR.createFromParcel(parcel) else null)

    // Nullable lists and objects are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (benefits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells readBenefits how many Benefits records follow inline, each with no
            // per-item flag.
            parcel.writeInt(benefits.size)
            for (item in benefits) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(demoUrl)
        parcel.writeString(description)
        // writeStringList encodes null as a -1 length, so no flag is needed, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(integration)
        if (videoUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two maps, the first holding one entry, the layout is 1, 2, 1, key, value, then
            // the second map's count and its entries.
            parcel.writeInt(videoUrl.size)
            for (map in videoUrl) {
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    // writeValue tags each value with its type, and values Parcel cannot marshal
                    // make this throw at runtime.
                    parcel.writeValue(value)
                }
            }
        }
        parcel.writeStringList(youtube)
        if (screenshots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screenshots.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0



    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details = Details(parcel)
        override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)

        /**
         * Returns null on a 0 flag. Otherwise it reads the count and builds that many Benefits
         * through the creator that parcelize resolves. A count of 0 yields an empty list, so null
         * and empty stay distinct.
         */
        private fun readBenefits(parcel: Parcel): ArrayList<Benefits>? {
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val list = ArrayList<Benefits>(size)
            for (index in 0 until size) {
                list.add(parcelableCreator<Benefits>().createFromParcel(parcel))
            }
            return list
        }

        /**
         * Rebuilds each map from its entry count followed by key/value pairs. Keys are asserted
         * non-null, which holds for data from writeToParcel because the maps' keys are non-null
         * Strings. Values are read with Details' class loader.
         */
        private fun readVideoUrl(parcel: Parcel): ArrayList<HashMap<String, Any?>>? {
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val list = ArrayList<HashMap<String, Any?>>(size)
            for (index in 0 until size) {
                val entryCount = parcel.readInt()
                val map = HashMap<String, Any?>(entryCount)
                for (entry in 0 until entryCount) {
                    map[parcel.readString()!!] = parcel.readValue(Details::class.java.classLoader)
                }
                list.add(map)
            }
            return list
        }
    }
}
