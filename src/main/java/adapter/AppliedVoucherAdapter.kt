/*
 * Shows each applied voucher as a plain, padded TextView built in code, with the voucher's code
 * and its formatted amount. Tapping a row hands that voucher's description, which may be null, to
 * the listener.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.model.AppliedVoucher
import common.AppUtils

/** The vouchers applied to the payment: code and amount; a tapped one shows its description. */
class AppliedVoucherAdapter(
    private val vouchers: List<AppliedVoucher>,
    private val listener: Listener,
    private val paddingDp: Int
) : RecyclerView.Adapter<AppliedVoucherAdapter.ViewHolder>() {

    interface Listener {
        fun onMessageShown(message: String?)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The padding is given in dp and converted to pixels by screen density, then truncated: 10
         * dp at density 2.75 gives 27.5, which becomes 27 px.
         */
        val pad = (paddingDp * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply {
            setPadding(pad, pad, pad, pad)
            // The row spans the full width, so a tap anywhere across it reaches the click handler.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = vouchers[position]
        holder.text.text = holder.text.context.getString(R.string.payment_voucher_applied, voucher.code, AppUtils.formatAmount(voucher.amount))
        holder.text.setOnClickListener { listener.onMessageShown(voucher.description) }
    }

    override fun getItemCount(): Int = vouchers.size
}
