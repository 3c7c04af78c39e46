/*
 * Pairs a breadcrumb URL with an optional action and moves them through an Android Parcel. They
 * are read back in write order: the URL string, a presence flag, then the action's own layout.
 * Because the action in turn nests a page, a change to either nested type's parcel layout flows
 * into this one.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApplicationCollectionItemSeoBreadcrumbs(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("action")
    var action: ApplicationCollectionItemSeoAction? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationCollectionItemSeoBreadcrumbs> = Creator()
    }

    class Creator : Parcelable.Creator<ApplicationCollectionItemSeoBreadcrumbs> {
        /**
         * Arguments are read in the same order writeToParcel writes them, and swapping them would
         * misalign every later read.
         */
        override fun createFromParcel(parcelInput: Parcel): ApplicationCollectionItemSeoBreadcrumbs {
            return ApplicationCollectionItemSeoBreadcrumbs(
                parcelInput.readString(),
                if (parcelInput.readInt() == 0) null else ApplicationCollectionItemSeoAction.CREATOR.createFromParcel(parcelInput)
            )
        }

        override fun newArray(size: Int): Array<ApplicationCollectionItemSeoBreadcrumbs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcelOutput: Parcel, flags: Int) {
        parcelOutput.writeString(this.url)
        if (this.action == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            this.action!!.writeToParcel(parcelOutput, flags)
        }
    }

}
