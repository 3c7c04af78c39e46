package com.obretia.valvirix.payment.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import common.AppUtils

/**
 * Asks before the saved card is removed from the payment: confirming pays the amount again with
 * another option, cancelling keeps the page as it is.
 */
class DeleteCardConfirmDialog() : DialogFragment() {

    private var listener: Listener? = null
    private var grandTotal = 0.0

    /**
     * The amount is kept in the arguments too, so that a dialog recreated by the framework
     * (rotation, process restore) has it; the listener is then the parent fragment or host.
     */
    constructor(listener: Listener, grandTotal: Double) : this() {
        this.listener = listener
        arguments = Bundle().apply { putDouble("GRAND_TOTAL", grandTotal) }
    }

    interface Listener {
        fun onRetryPayment()
        fun onDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        grandTotal = arguments?.getDouble("GRAND_TOTAL") ?: 0.0
        if (listener == null) listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.payment_delete_card_confirm, AppUtils.formatAmount(grandTotal)))
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onRetryPayment() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onDismissed() }
            .create()
}
