package com.caldebex.valvirix.screens.deliverylocation

import com.caldebex.valvirix.grimlock.network.SdkClient
import com.sdk.application.cart.GetAddressesResult
import com.sdk.common.Event
import com.sdk.common.FdkError
import com.sdk.common.HttpClient
import kotlin.coroutines.cancellation.CancellationException

/** The signed-in customer's saved addresses, read from the platform's cart service. */
class DeliveryLocationRepository {

    /** The addresses, or the error (status -1 when there is no client yet, 500 when the call fails). */
    suspend fun fetchAddresses(): Pair<Event<GetAddressesResult>?, FdkError?> {
        val cart = SdkClient.getApplicationClient()?.cart
            ?: return Pair(null, FdkError(message = "Not connected", status = -1))
        return try {
            val response = cart.getAddresses()
            if (response.isSuccessful && response.body() != null) {
                Pair(Event(response.body(), response.headers()), null)
            } else {
                val body = response.errorBody()?.string().orEmpty()
                val error = runCatching { HttpClient.gson.fromJson(body, FdkError::class.java) }.getOrNull() ?: FdkError()
                Pair(null, error.apply { status = response.code(); rawErrorString = body })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Pair(null, FdkError(message = e.message, status = 500))
        }
    }
}
