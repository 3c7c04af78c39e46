package paymentdetails

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import com.google.gson.Gson
import paymentmodel.PaymentDetailItem

/** The payment's amount breakdown, one line per item. */
class PaymentDetailsFragment() : DialogFragment() {

    /**
     * The lines are kept in the arguments (as JSON), so that a dialog recreated by the framework
     * (rotation, process restore) still shows them.
     */
    constructor(details: List<PaymentDetailItem>) : this() {
        arguments = Bundle().apply { putString("PAYMENT_DETAILS", Gson().toJson(details)) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val details = Gson().fromJson(arguments?.getString("PAYMENT_DETAILS"), Array<PaymentDetailItem>::class.java).orEmpty()
        val pad = resources.getDimensionPixelSize(R.dimen.payment_row_padding)
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        details.forEach { item ->
            content.addView(TextView(requireContext()).apply { text = getString(R.string.payment_detail_line, item.label, item.amount) })
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_payment_details)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
