package com.caldebex.valvirix.grimlock.model

/** Where the address sheet was opened from; value is the type the page's "showAddressPopup" names. */
enum class PinCodeDialogType(val value: String) {
    HOME("home"),
    REVIEW("review")
}
