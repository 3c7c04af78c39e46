/*
 * Carries a journey, per-location article groups, a serviceability target and a payment mode, with
 * Gson key mapping and Parcel support. writeToParcel and Creator.createFromParcel keep one field
 * order. Nested lists and objects delegate to the writeToParcel and CREATOR of
 * PlatformLocationArticles and PlatformShipmentsToServiceability on the same parcel, so the whole
 * tree lands in one flat stream.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PlatformShipmentsRequestSchema(

	@field:SerializedName("journey")
	var journey: String? = null,

	@field:SerializedName("location_articles")
	var locationArticles: ArrayList<PlatformLocationArticles>? = null,

	@field:SerializedName("to_serviceability")
	var toServiceability: PlatformShipmentsToServiceability? = null,

	@field:SerializedName("payment_mode")
	var paymentMode: String? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeString(journey)

			// A null list writes just 0; otherwise 1, the size, then each group, which in turn
			// nests its own articles.
			if (locationArticles == null) writeInt(0) else {
				writeInt(1)
				writeInt(locationArticles!!.size)
				locationArticles?.forEach { e -> e.writeToParcel(parcel, flags) }
			}

			if (toServiceability == null) writeInt(0) else {
				writeInt(1)
				toServiceability!!.writeToParcel(parcel, flags)
			}

			writeString(paymentMode)
		}
	}

	class Creator : Parcelable.Creator<PlatformShipmentsRequestSchema> {
		override fun createFromParcel(parcel: Parcel): PlatformShipmentsRequestSchema {
			return PlatformShipmentsRequestSchema(
				parcel.readString(),

				if (parcel.readInt() == 0) null else
					ArrayList<PlatformLocationArticles>().apply {
						// Each group reads its full nested content before the next starts,
						// matching the write loop above.
						List(parcel.readInt()) { e -> this.add(PlatformLocationArticles.CREATOR.createFromParcel(parcel)) }
					},

				if (parcel.readInt() == 0) null else PlatformShipmentsToServiceability.CREATOR.createFromParcel(parcel),

				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PlatformShipmentsRequestSchema?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlatformShipmentsRequestSchema> = Creator()
	}
}
