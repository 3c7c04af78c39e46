package com.obretia.valvirix.payment.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import common.AppUtils

/**
 * Asks before the saved card is removed from the payment: confirming pays the amount again with
 * another option, cancelling keeps the page as it is.
 */
class DeleteCardConfirmDialog(
    private val listener: Listener,
    private val grandTotal: Double
) : DialogFragment() {

    interface Listener {
        fun onRetryPayment()
        fun onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.payment_delete_card_confirm, AppUtils.formatAmount(grandTotal)))
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onRetryPayment() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onDismissed() }
            .create()
}
