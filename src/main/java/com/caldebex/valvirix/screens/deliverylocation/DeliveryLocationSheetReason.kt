package com.caldebex.valvirix.screens.deliverylocation

/** Why the delivery-location sheet asks the user to act: location is off, or was refused. */
enum class DeliveryLocationSheetReason {
    GPS_OFF,
    PERMISSION_DENIED
}
