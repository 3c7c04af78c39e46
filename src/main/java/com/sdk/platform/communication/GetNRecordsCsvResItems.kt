package com.sdk.platform.communication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JsonKey strings, not the property names, give the keys: phoneNumber uses "phone_number".
 */
@Parcelize
data class GetNRecordsCsvResItems(
    @field:JsonKey("phone_number") var phoneNumber: String? = null,
    @field:JsonKey("email") var email: String? = null,
    @field:JsonKey("firstname") var firstname: String? = null,
    @field:JsonKey("lastname") var lastname: String? = null,
    @field:JsonKey("orderid") var orderid: String? = null
): Parcelable {
}
