/*
 * Decides off the main thread whether a delivery location still has to be fetched, adopting a
 * default address as a side effect.
 */
package com.caldebex.valvirix.screens.deliverylocation

import com.caldebex.valvirix.data.DataManager
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeliveryLocationEligibility(
    private val dataManager: DataManager,
    private val deliveryLocationRepository: DeliveryLocationRepository
) {
    suspend fun shouldFetchDeliveryLocation() = withContext(Dispatchers.IO) {
        val hasExistingSelectedAddress = dataManager.selectedAddress != null

        return@withContext when {

            hasExistingSelectedAddress -> false

            // Without a user, fetch when no pin code is set or the current one was autofetched.
            dataManager.user == null -> {
                dataManager.pinCode.isBlank() || dataManager.isDeliveryPinAutofetched
            }

            else -> {
                // A missing response or address list becomes empty, so no default is found and the
                // result is true.
                val defaultAddressId =
                    deliveryLocationRepository.fetchAddresses().first?.peekContent()?.address.orEmpty()
                        .firstOrNull { it.isDefaultAddress == true }

                if (defaultAddressId != null) {
                    // Later calls then stop at the first branch and return false.
                    dataManager.selectedAddress = defaultAddressId
                    false
                } else {
                    true
                }
            }
        }
    }
}
