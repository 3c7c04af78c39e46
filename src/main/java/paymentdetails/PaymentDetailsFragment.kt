package paymentdetails

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import paymentmodel.PaymentDetailItem

/** The payment's amount breakdown, one line per item. */
class PaymentDetailsFragment(
    private val hostContext: Context,
    private val details: List<PaymentDetailItem>
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pad = resources.getDimensionPixelSize(R.dimen.payment_row_padding)
        val content = LinearLayout(hostContext).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        details.forEach { item ->
            content.addView(TextView(hostContext).apply { text = getString(R.string.payment_detail_line, item.label, item.amount) })
        }
        return AlertDialog.Builder(hostContext)
            .setTitle(R.string.text_payment_details)
            .setView(content)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
