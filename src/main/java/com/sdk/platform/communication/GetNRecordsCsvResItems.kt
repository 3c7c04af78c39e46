package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings, not the property names, give the keys: phoneNumber uses "phone_number".
 */
@Parcelize
data class GetNRecordsCsvResItems(
    @field:SerializedName("phone_number") var phoneNumber: String? = null,
    @field:SerializedName("email") var email: String? = null,
    @field:SerializedName("firstname") var firstname: String? = null,
    @field:SerializedName("lastname") var lastname: String? = null,
    @field:SerializedName("orderid") var orderid: String? = null
): Parcelable {
}
