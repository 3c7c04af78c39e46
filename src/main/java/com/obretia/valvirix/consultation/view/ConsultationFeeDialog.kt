/*
 * Asks the member to pay a consultation fee in a two-button alert. The amount comes from the fee
 * request. Paying calls the listener with onPaymentScreen(true) and then a Bundle of payment
 * details, and cancelling calls onDialogDismissed.
 */
package com.obretia.valvirix.consultation.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import consultrequest.ConsultationFeeRequest
import models.PrescriptionInfo

/**
 * The consultation's fee: paying hands the payment's details to the chat, which opens the
 * payment screen.
 */
class ConsultationFeeDialog(
    private val hostContext: Context,
    private val listener: Listener,
    private val consultationCharges: ConsultationFeeRequest,
    private val prescribedMedicineInfo: PrescriptionInfo?
) : DialogFragment() {

    /** Told what the member chose. */
    interface Listener {
        fun onPaymentDetails(paymentOptionDetails: Bundle)
        fun onDialogDismissed()
        fun onPaymentScreen(isOpenPaymentScreen: Boolean)
    }

    /**
     * The amount text is formatted with hostContext, the context passed in, while the dialog
     * itself is built on requireContext(). Closing with back runs neither button, so no listener
     * method is called.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_consultation_fee_title)
            .setMessage(hostContext.getString(R.string.text_consultation_fee_amount, consultationCharges.getAmount()))
            .setPositiveButton(R.string.text_make_payment) { _, _ ->
                listener.onPaymentScreen(true)
                // This comes after onPaymentScreen(true), so the listener knows the payment screen
                // is wanted before it gets the details.
                listener.onPaymentDetails(Bundle().apply {
                    putString("CONSULTATION_ID", consultationCharges.getConsultationId())
                    // The payment page reads the amount under TOTAL_AMOUNT and the patient under USER_ID.
                    putDouble("TOTAL_AMOUNT", consultationCharges.getAmount())
                    // The patient id is read from ChatStore when the button is tapped, not taken
                    // from the fee request.
                    putString("USER_ID", consultchat.ChatStore.getPatientId())
                    putString("COUPON", consultationCharges.getCoupon())
                })
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onDialogDismissed() }
            .create()

    companion object {
        const val TAG = "ConsultationFeeDialog"
    }
}
