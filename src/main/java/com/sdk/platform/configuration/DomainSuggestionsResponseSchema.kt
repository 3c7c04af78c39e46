/*
 * Wraps the list of DomainSuggestion entries returned under the "domains" key and makes it
 * parcelable. Each element is written by its own writeToParcel and read back through
 * DomainSuggestion.CREATOR, so this parcel's layout depends on DomainSuggestion keeping its writer
 * and reader in step.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DomainSuggestionsResponseSchema(

    @SerializedName("domains")
    var domains: ArrayList<DomainSuggestion>? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainSuggestionsResponseSchema> = DomainSuggestionsResponseSchema.Creator()
    }

    class Creator : Parcelable.Creator<DomainSuggestionsResponseSchema> {
        override fun createFromParcel(parcel: Parcel): DomainSuggestionsResponseSchema {
            return DomainSuggestionsResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<DomainSuggestionsResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else ArrayList<DomainSuggestion>().apply {
            parcel.readInt().let { size ->
                for(x in 0 until size) {
                    DomainSuggestion.CREATOR.createFromParcel(parcel).let { item ->
                        add(item)
                    }
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        domains.let { list ->
            if(list == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
