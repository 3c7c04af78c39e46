/*
 * Fetches city details for a pin code and reports the outcome through pinCodeResponse. A 200 or
 * 201 response is wrapped with dataStateWrapper, and the city and state are read from the first
 * result's parents. If there is no serviceability slug, that data is posted directly. Otherwise it
 * goes to getPinCodeServiceability, either after being posted here or in place of that post. A
 * failed response or an exception becomes an errorStateWrapper post, and the finally block clears
 * pinCodeInFlight when it still equals requestedPin.
 */
package com.caldebex.valvirix.screens.activity

import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.sdk.application.logistic.PincodeData
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import org.json.JSONException
import org.json.JSONObject

suspend fun MainActivityRepository.getPinCodeCity(
    pinCode: String,
    requestedPin: String,
    serviceabilitySlug: String?,
    emitLogisticsToLiveDataFirst: Boolean
) {
    try {
        // When the client or its logistic module is null, nothing is posted; the finally block
        // still runs and can clear the in-flight marker.
        val presetValue = SdkClient.applicationClient?.logistic?.getPincodeCity(pinCode) ?: return
        try {
            // A response counts as a success on 200 or 201 with a body; a HEAD request is also
            // accepted with no body.
            if ((presetValue.code() == 200 || presetValue.code() == 201)
                && (presetValue.body() != null || presetValue.raw()
                    .request.method == "HEAD")
            ) {
                val data =
                    dataStateWrapper(Event(presetValue.body(), presetValue.headers()))
                val pinCodeDetailsResult: PincodeDetailsResult? =
                    (data?.data as Event<*>?)?.peekContent() as PincodeDetailsResult?
                val pinCodeList: List<PincodeData>? = pinCodeDetailsResult?.data
                // A null or empty result list posts nothing, so observers get no update for this
                // request.
                if (null != pinCodeList?.getOrNull(0)) {
                    val pinCodeData = pinCodeList?.get(0)
                    val city: String? = pinCodeData?.parents?.find { it.subType == "city" }
                        ?.displayName
                    val state: String? = pinCodeData?.parents?.find { it.subType == "state" }
                        ?.displayName
                    // With a null or empty slug, the serviceability check is skipped and only the
                    // pin code data is posted.
                    if (serviceabilitySlug.isNullOrEmpty()) {
                        pinCodeResponse.postValue(data)
                        return
                    }
                    val locationDetails = XLocationDetails(
                        pinCode,
                        pinCodeData?.metaCode?.countryCode,
                        city.orEmpty(),
                        state.orEmpty()
                    )
                    // The last argument to getPinCodeServiceability is the inverse of this flag:
                    // false after posting the data here, true when it was not posted.
                    if (emitLogisticsToLiveDataFirst) {
                        pinCodeResponse.postValue(data)
                        getPinCodeServiceability(data, locationDetails, serviceabilitySlug, false)
                    } else {
                        getPinCodeServiceability(data, locationDetails, serviceabilitySlug, true)
                    }
                }
            } else {
                val fdkErrorJsonString =
                    if (presetValue.errorBody() != null) presetValue.errorBody()!!
                        .string() else ""
                // A blank error body becomes "{}" so that it parses, while a body that is not a
                // JSON object throws JSONException, which is handled below.
                var errorResponse = JSONObject(fdkErrorJsonString.ifBlank { "{}" }).toString()
                val fdkError = HttpClient.gson.fromJson(errorResponse, FdkError::class.java)
                fdkError.status = presetValue.code()
                // An empty body still reads as an error to the pincode sheet, which looks at the message.
                if (fdkErrorJsonString.isBlank()) fdkError.message = "Something went wrong"
                fdkError.rawErrorString = errorResponse
                pinCodeResponse.postValue(errorStateWrapper(fdkError))
            }
        } catch (e: JSONException) {
            // An unparsable error body is reported with a fixed message and status 500.
            e.printStackTrace()
            pinCodeResponse.postValue(
                errorStateWrapper(
                    FdkError(
                        exception = e.javaClass.canonicalName,
                        message = "Something went wrong",
                        status = 500
                    )
                )
            )
        } catch (e: Exception) {
            // Any other failure is reported with its own message and status 500.
            e.printStackTrace()
            pinCodeResponse.postValue(
                errorStateWrapper(
                    FdkError(
                        message = e.message,
                        status = 500
                    )
                )
            )
        }
    } finally {
        // Clear the in-flight marker only if it still belongs to this request
        if (pinCodeInFlight == requestedPin) pinCodeInFlight = null
    }
}
