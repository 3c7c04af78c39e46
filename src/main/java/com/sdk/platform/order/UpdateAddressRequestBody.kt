/*
 * Request body for an address update: an optional updated address schema plus address type and
 * address category strings. Gson serializes it to JSON, and the companion Parceler parcels it.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class UpdateAddressRequestBody(
    @SerializedName("updated_address")
    var updatedAddress: UpdatedAddressSchema? = null,

    @SerializedName("address_type")
    var addressType: String? = null,

    @SerializedName("address_category")
    var addressCategory: String? = null
) : Parcelable {
    companion object : Parceler<UpdateAddressRequestBody> {
        override fun UpdateAddressRequestBody.write(parcel: Parcel, flags: Int) {
            // The nested address sits behind a 0 or 1 flag, and the two strings follow it. create
            // reads the flag, the optional address, the type and the category in that order. With
            // a null address, write emits only 0, and the type string starts right after it.
            if (updatedAddress == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                updatedAddress!!.writeToParcel(parcel, flags)
            }
            parcel.writeString(addressType)
            parcel.writeString(addressCategory)
        }

        override fun create(parcel: Parcel): UpdateAddressRequestBody {
            return UpdateAddressRequestBody(
                updatedAddress = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        UpdatedAddressSchema.create(parcel)
                    }
                },
                addressType = parcel.readString(),
                addressCategory = parcel.readString()
            )
        }
    }
}
