/*
 * Groups articles under one fulfillment location with its tags and type, for Gson and Parcel
 * transport. The articles list is written as a presence flag, a count, then each
 * PlatformLocationArticle in turn. Creator reads them back in that exact order through
 * PlatformLocationArticle.CREATOR. The location id uses the same flag-then-value scheme, and tags
 * and type rely on Parcel's own null handling.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PlatformLocationArticles(

	@field:SerializedName("articles")
	var articles: ArrayList<PlatformLocationArticle>? = null,

	@field:SerializedName("fulfillment_location_id")
	var fulfillmentLocationId: Int? = null,

	@field:SerializedName("fulfillment_tags")
	var fulfillmentTags: ArrayList<String>? = null,

	@field:SerializedName("fulfillment_type")
	var fulfillmentType: String? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			if (articles == null) writeInt(0) else {
				writeInt(1)
				// With two articles the parcel gets 1, then 2, then both articles' fields back to
				// back.
				writeInt(articles!!.size)
				articles?.forEach { e -> e.writeToParcel(parcel, flags) }
			}

			if (fulfillmentLocationId == null) writeInt(0) else {
				writeInt(1)
				writeInt(fulfillmentLocationId!!)
			}

			writeStringList(fulfillmentTags)
			writeString(fulfillmentType)
		}
	}

	class Creator : Parcelable.Creator<PlatformLocationArticles> {
		override fun createFromParcel(parcel: Parcel): PlatformLocationArticles {
			return PlatformLocationArticles(
				if (parcel.readInt() == 0) null else
					ArrayList<PlatformLocationArticle>().apply {
						// List(n) only runs add n times and its result is dropped; a count of 0
						// gives an empty, non-null list.
						List(parcel.readInt()) { e -> this.add(PlatformLocationArticle.CREATOR.createFromParcel(parcel)) }
					},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.createStringArrayList() as ArrayList<String>?,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PlatformLocationArticles?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlatformLocationArticles> = Creator()
	}
}
