/*
 * Carries an action type string and an optional nested page, filled from JSON through the Gson key
 * names, and copies both to and from an Android Parcel. writeToParcel writes the type, then an int
 * flag, and then the page's own fields only when the flag is 1. createFromParcel reads in that
 * same order, so the two methods must change together.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationCollectionItemSeoAction(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("page")
    var page: ApplicationCollectionItemSeoPage? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationCollectionItemSeoAction> = Creator()
    }

    class Creator : Parcelable.Creator<ApplicationCollectionItemSeoAction> {
        override fun createFromParcel(parcelInput: Parcel): ApplicationCollectionItemSeoAction {
            return ApplicationCollectionItemSeoAction(
                parcelInput.readString(),
                if (parcelInput.readInt() == 0) null else ApplicationCollectionItemSeoPage.CREATOR.createFromParcel(parcelInput)
            )
        }

        override fun newArray(size: Int): Array<ApplicationCollectionItemSeoAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcelOutput: Parcel, flags: Int) {
        parcelOutput.writeString(this.type)
        // A null page is sent as flag 0 alone, so the reader returns null without calling the page
        // creator.
        if (this.page == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            this.page!!.writeToParcel(parcelOutput, flags)
        }
    }

}
