package com.caldebex.valvirix.screens.activity

import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.data.network.models.cart.XLocationDetails
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.helpers.PincodeETAManager
import com.sdk.application.cart.Address
import kotlin.jvm.internal.Ref

/**
 * Saves the chosen delivery location: the address (when one was chosen), its pin code and city,
 * and the location the platform's requests carry.
 */
internal suspend fun applyAddressSelection(
    selectedAddress: Address?,
    activity: MainActivity,
    setAsDefaultAddress: Boolean?,
    fallbackCity: String?,
    newPinCode: Ref.ObjectRef<String>
) {
    val dataManager = activity.dataManager
    selectedAddress?.let { dataManager.selectedAddress = it }
    val city = selectedAddress?.city ?: fallbackCity ?: ""
    dataManager.pinCode = newPinCode.element
    dataManager.city = city
    dataManager.setXLocationDetails(XLocationDetails(newPinCode.element, null, city, selectedAddress?.state))
    if (setAsDefaultAddress == true && selectedAddress != null && selectedAddress.isDefaultAddress != true) {
        activity.mainActivityViewModel.updateAddress(selectedAddress.apply { isDefaultAddress = true })
    }
}

/** The settings' default city and pin code, for a user with no delivery location yet. */
internal fun setDefaultCityPinCodeFromProps(activity: MainActivity, props: ConfigValues.Props) {
    if (activity.dataManager.pinCode.isNotBlank()) {
        activity.updateCityAndPinCodeViews(null, activity.dataManager.pinCode, activity.dataManager.city, null)
        return
    }
    val pinCode = props.default_pincode ?: return
    activity.updateCityAndPinCodeViews(null, pinCode, props.default_city, false)
}

fun applyPinCodeDeliveryEtaBadge(activity: MainActivity) = activity.applyPinCodeDeliveryEtaBadge()

/** The delivery bar's pin code with the delivery time the page gave for it, when there is one. */
@JvmName("showPinCodeDeliveryEtaBadge")
fun MainActivity.applyPinCodeDeliveryEtaBadge() {
    val textPinCode = mainActivityBinding?.lytPinCodeBar?.textPinCode ?: return
    val pinCode = dataManager.pinCode.trim()
    val eta = PincodeETAManager.getEta(pinCode)
    textPinCode.text = if (eta.isNullOrBlank()) pinCode else "$pinCode · $eta"
}

/** The page's "UpdateETA" action: the delivery time for a pin code, shown on the delivery bar. */
fun handleUpdateETA(activity: MainActivity, actionParams: ActionParams?) {
    val params = actionParams ?: return
    val pinCode = params.pinCode ?: params.pinCodeValue ?: activity.dataManager.pinCode
    val eta = params.eta ?: params.deliveryTimeMinutes?.let { "$it min" } ?: return
    PincodeETAManager.setEta(pinCode.trim(), eta)
    activity.runOnUiThread { activity.applyPinCodeDeliveryEtaBadge() }
}
