/*
 * Describes a target page as a params map, an optional query, a type and a URL, mapped from JSON
 * keys, and copies it through an Android Parcel. The map goes first as a presence flag, an entry
 * count and then key and value pairs. The query's flag and fields follow, then the two strings.
 * createFromParcel rebuilds the values in that exact order, so any added field needs matching
 * writes and reads.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class ApplicationCollectionItemSeoPage(
    @SerializedName("params")
    var params: HashMap<String, Any?>? = null,
    @SerializedName("query")
    var query: PageQuery? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationCollectionItemSeoPage> = Creator()
    }

    class Creator : Parcelable.Creator<ApplicationCollectionItemSeoPage> {
        // Keys are stored as read, a null key included.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcelInput: Parcel): ApplicationCollectionItemSeoPage {
            return ApplicationCollectionItemSeoPage(
                if (parcelInput.readInt() == 0) {
                    null
                } else {
                    val tmpParamsData = parcelInput.readInt()
                    // The entry count written by writeToParcel sizes the map and bounds the loop
                    // below, so reading stops after exactly that many pairs.
                    val tmpParams = HashMap<String?, Any?>(tmpParamsData)
                    var i = 0
                    while (i != tmpParamsData) {
                        val tmpParamsKey = parcelInput.readString()
                        // readValue uses this class's loader to rebuild values that writeValue
                        // tagged with their type.
                        val tmpParamsValue = parcelInput.readValue(ApplicationCollectionItemSeoPage::class.java.classLoader)
                        tmpParams[tmpParamsKey] = tmpParamsValue
                        i++
                    }
                    tmpParams as HashMap<String, Any?>
                },
                if (parcelInput.readInt() == 0) null else PageQuery.CREATOR.createFromParcel(parcelInput),
                parcelInput.readString(),
                parcelInput.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplicationCollectionItemSeoPage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcelOutput: Parcel, flags: Int) {
        if (this.params == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            // For params {"a": 1, "b": "x"} the output is 1, 2, "a", 1, "b", "x", with each value
            // carrying its writeValue type tag.
            parcelOutput.writeInt(this.params!!.size)
            for (tmpParamsEntryInput in this.params!!.entries) {
                parcelOutput.writeString(tmpParamsEntryInput.key)
                parcelOutput.writeValue(tmpParamsEntryInput.value)
            }
        }
        if (this.query == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            this.query!!.writeToParcel(parcelOutput, flags)
        }
        parcelOutput.writeString(this.type)
        parcelOutput.writeString(this.url)
    }

}
