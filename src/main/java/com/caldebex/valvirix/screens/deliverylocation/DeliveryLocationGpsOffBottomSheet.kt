/*
 * The sheet's two arguments, a request type and a reason, are stored as strings in the fragment's
 * Bundle by newInstance and parsed back each time they are read, so they survive the fragment
 * being recreated. The Compose content turns a tap into one of two handlers, each of which marks
 * the sheet answered, passes the answer to MainActivity and dismisses. onDismiss runs after every
 * dismissal, including those two, and uses the answered flag to tell them apart from the user
 * simply closing the sheet.
 */
package com.caldebex.valvirix.screens.deliverylocation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldebex.valvirix.R
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.screens.activity.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked when the delivery location can't be read (location off, or its permission refused): the
 * user opens the settings or types a pin code. Closing the sheet otherwise keeps the default
 * city's pin code. Every answer goes back to MainActivity with the request type the sheet was
 * opened for.
 */
class DeliveryLocationGpsOffBottomSheet : BottomSheetDialogFragment() {

    /** Set once the user chose settings or a pin code, so the dismissal does not also apply the default. */
    private var answered = false

    /**
     * requireArguments throws when no Bundle was set, and valueOf throws for a missing name or a
     * name that matches no constant; runCatching catches both, so any of these cases becomes
     * USER_INITIATED.
     */
    private val requestType: LocationRequestType
        get() = runCatching { LocationRequestType.valueOf(requireArguments().getString(ARG_REQUEST_TYPE).orEmpty()) }
            .getOrDefault(LocationRequestType.USER_INITIATED)

    /**
     * Parsed the same way as requestType. A missing or unknown reason falls back to GPS_OFF, which
     * picks the location-off title and button texts.
     */
    private val reason: DeliveryLocationSheetReason
        get() = runCatching { DeliveryLocationSheetReason.valueOf(requireArguments().getString(ARG_REASON).orEmpty()) }
            .getOrDefault(DeliveryLocationSheetReason.GPS_OFF)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // remember keeps the typed pin and the error flag across recompositions of this
                // content only.
                var pin by remember { mutableStateOf("") }
                var showError by remember { mutableStateOf(false) }
                // This flag picks both the title and the settings button's label. Nothing else on
                // the sheet depends on the reason.
                val permissionDenied = reason == DeliveryLocationSheetReason.PERMISSION_DENIED
                Column(Modifier.fillMaxWidth().background(Color.White).padding(20.dp)) {
                    Text(
                        stringResource(if (permissionDenied) R.string.delivery_location_permission_title else R.string.delivery_location_gps_off_title),
                        fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color.Black,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(R.string.delivery_location_sheet_message), fontSize = 14.sp, color = Color.DarkGray)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = ::onOpenSettings, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(if (permissionDenied) R.string.open_settings else R.string.delivery_location_turn_on))
                    }
                    Spacer(Modifier.height(16.dp))
                    // Each edit keeps only digits and at most PIN_LENGTH of them, and clears the
                    // error. For example, typing "56a0012 3" leaves "560012", and pasting
                    // "5600123" leaves "560012".
                    OutlinedTextField(
                        value = pin,
                        onValueChange = { value ->
                            pin = value.filter { it.isDigit() }.take(PIN_LENGTH)
                            showError = false
                        },
                        label = { Text(stringResource(R.string.delivery_location_pin_hint)) },
                        isError = showError,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    if (showError) {
                        Text(stringResource(R.string.delivery_location_pin_invalid), color = Color(0xFFB00020), fontSize = 12.sp)
                    }
                    Spacer(Modifier.height(8.dp))
                    // A pin that fails isValidPin, for example "5600", only shows the error text.
                    // A valid one such as "560012" goes to onSubmitPin.
                    OutlinedButton(
                        onClick = { if (isValidPin(pin)) onSubmitPin(pin) else showError = true },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(stringResource(R.string.delivery_location_apply))
                    }
                }
            }
        }

    /**
     * answered has to be set before dismissAllowingStateLoss, because the dismissal calls
     * onDismiss. Without it, the default pin would also be applied after settings was chosen.
     */
    private fun onOpenSettings() {
        answered = true
        (activity as? MainActivity)?.onDeliveryGpsOffSheetOpenLocationSettings(requestType, reason)
        dismissAllowingStateLoss()
    }

    /**
     * Set before dismissing for the same reason as in onOpenSettings, so the typed pin is not
     * followed by the default one.
     */
    private fun onSubmitPin(pin: String) {
        answered = true
        (activity as? MainActivity)?.onDeliveryGpsOffSheetSubmitPin(pin, requestType)
        dismissAllowingStateLoss()
    }

    /**
     * This runs for back presses, outside taps and the sheet's own dismissals. When the host is
     * not a MainActivity, every callback here is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!answered) (activity as? MainActivity)?.onDeliveryGpsOffSheetDismissWithDefaultPin()
    }

    companion object {
        private const val ARG_REQUEST_TYPE = "request_type"
        private const val ARG_REASON = "reason"
        private const val PIN_LENGTH = 6

        /** A pin code is six digits. */
        fun isValidPin(pin: String): Boolean = pin.length == PIN_LENGTH && pin.all { it.isDigit() }

        /**
         * requestType is stored as given and only checked when read, so a name that is not a
         * LocationRequestType constant ends up as USER_INITIATED.
         */
        fun newInstance(requestType: String, reason: DeliveryLocationSheetReason) =
            DeliveryLocationGpsOffBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_REQUEST_TYPE, requestType)
                    putString(ARG_REASON, reason.name)
                }
            }
    }
}
