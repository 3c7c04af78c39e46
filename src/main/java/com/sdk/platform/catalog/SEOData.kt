/*
 * Holds SEO data for an item: text fields, an optional Sitemap, and optional lists of breadcrumbs
 * and meta tags. writeToParcel writes nested objects by calling their own writeToParcel, and
 * Creator rebuilds them through their CREATORs in the same order. This makes the layout of this
 * class depend on the Parcel layouts of Sitemap, ApplicationItemSeoBreadcrumbs and Metatags.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class SEOData(
    @SerializedName("description") var description: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sitemap") var sitemap: Sitemap? = null,
    @SerializedName("breadcrumbs") var breadcrumbs: ArrayList<ApplicationItemSeoBreadcrumbs>? = null,
    @SerializedName("meta_tags") var metaTags: ArrayList<Metatags>? = null,
    @SerializedName("canonical_url") var canonicalUrl: String? = null

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(title)
        // The nested sitemap is written inline after a 1 flag, so Sitemap.CREATOR must read
        // exactly the ints and strings that its writeToParcel produced.
        if (sitemap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sitemap?.writeToParcel(dest, flags)
        }
        if (breadcrumbs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A list is written as flag 1, then its size, then each element. An empty list writes
            // 1, 0, so it comes back as an empty ArrayList rather than null.
            dest.writeInt(breadcrumbs?.size!!)
            breadcrumbs?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (metaTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(metaTags?.size!!)
            metaTags?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // canonicalUrl is written last, after both lists, so it is read only once every list
        // element has been consumed.
        dest.writeString(canonicalUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SEOData> = Creator()
    }

    class Creator : Parcelable.Creator<SEOData> {
        override fun createFromParcel(parcel: Parcel): SEOData {
            // Arguments are read in constructor order, which matches the write order: description,
            // title, sitemap, breadcrumbs, metaTags, canonicalUrl.
            return SEOData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Sitemap.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<ApplicationItemSeoBreadcrumbs>().apply {
                    // The range end parcel.readInt() is evaluated once before the loop starts, so
                    // the stored size limits how many elements are read.
                    for (i in 0 until parcel.readInt()) {
                        add(ApplicationItemSeoBreadcrumbs.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<Metatags>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(Metatags.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SEOData?> {
            return arrayOfNulls(size)
        }
    }
}
