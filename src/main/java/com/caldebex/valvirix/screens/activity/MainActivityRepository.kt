package com.caldebex.valvirix.screens.activity

import androidx.lifecycle.MutableLiveData
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.sdk.application.cart.Address
import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Results of updatedAddress reach observers only through updateAddressResponse, as either a
 * dataStateWrapper or an errorStateWrapper value.
 */
class MainActivityRepository {
    val updateAddressResponse = MutableLiveData<Any>()

    suspend fun updatedAddress(
        address: Address
    ) {
        // This changes the caller's Address object too, and the request always sends it flagged as
        // the default address.
        address.apply {
            defaultAddress = true
        }
        // If the client or its cart is null, nothing is posted and observers see no update at all.
        SdkClient.getApplicationClient()?.cart?.apply {
            updateAddress(
                id = address.id.orEmpty(),
                body = address
            )?.run {
                try {
                    // Only 200 and 201 count as success. Any other code, including other 2xx
                    // codes, takes the error branch.
                    if (code() == 200 || code() == 201) {
                        // A HEAD request legitimately comes back without a body
                        if (body() != null || raw().L().g() == "HEAD") {
                            val body = body()
                            val headers = headers()
                            updateAddressResponse.postValue(
                                dataStateWrapper(
                                    Event(
                                        response = body,
                                        headers = headers
                                    )
                                )
                            )
                        } else {
                            // An empty or missing error body becomes "", and JSONObject("") throws
                            // JSONException. That lands in the 500 catch below.
                            val errorString = errorBody()?.string().orEmpty()
                            errorString.apply {
                                // Parsing and re-serialising rejects bodies that are not a JSON
                                // object before Gson sees them.
                                val err = JSONObject(errorString).toString()
                                val errorModel = HttpClient.gson.j(err, FdkError::class.java)
                                    .apply {
                                        // The HTTP status from the response replaces any status in
                                        // the parsed body.
                                        status = code()
                                        rawErrorString = err
                                    }
                                updateAddressResponse.postValue(
                                    errorStateWrapper(
                                        errorModel
                                    )
                                )
                            }
                        }
                    } else {
                        val errorString = errorBody()?.string().orEmpty()
                        errorString.apply {
                            val err = JSONObject(errorString).toString()
                            val errorModel = HttpClient.gson.j(err, FdkError::class.java)
                                .apply {
                                    status = code()
                                    rawErrorString = err
                                }
                            updateAddressResponse.postValue(
                                errorStateWrapper(
                                    errorModel
                                )
                            )
                        }
                    }
                } catch (ex: JSONException) {
                    // JSON failures are reported with a fixed message and the exception class
                    // name, not the server's text.
                    ex.printStackTrace()
                    updateAddressResponse.postValue(
                        errorStateWrapper(
                            FdkError(
                                code = 500,
                                message = "Something went wrong",
                                errorType = ex::class.java.canonicalName
                            )
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // The message may be null for exceptions raised without one.
                    updateAddressResponse.postValue(
                        errorStateWrapper(
                            FdkError(
                                code = 500,
                                message = ex.message
                            )
                        )
                    )
                }
            }
        }
    }
}
