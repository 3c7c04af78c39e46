/*
 * Gson shapes of the integrity API: the nonce reply (result.id), the request pairing that nonce
 * with its signed token, and the verdict reply. The nested result and id are nullable, so a reply
 * lacking them parses to null rather than failing.
 */
package com.caldebex.valvirix.helpers.integrity.network

import com.google.gson.annotations.SerializedName

class IntegrityUniqueIdResponse(@SerializedName("result") val result: IntegrityUniqueIdResult?)

class IntegrityUniqueIdResult(@SerializedName("id") val id: String?)

class IntegrityDeviceStatusRequest(
    @SerializedName("nonce") val nonce: String,
    @SerializedName("token") val token: String
)

class IntegrityDeviceStatusResponse(@SerializedName("result") val result: IntegrityDeviceStatusResult)

/**
 * The server's verdict; the signed token (jwsData) is attached before the verdict is passed on.
 */
class IntegrityDeviceStatusResult(
    @SerializedName("integrityStatus") val integrityStatus: Boolean,
    @SerializedName("message") val message: String?
) {
    @SerializedName("jwsData")
    private var jwsData: String? = null

    fun setJwsData(token: String) {
        jwsData = token
    }

    fun getJwsData(): String? = jwsData
}
