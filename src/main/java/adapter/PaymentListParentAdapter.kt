/*
 * Lists payment categories, each as a vertical row that is rebuilt on every bind: a bold heading,
 * then one text view per option. The chosen option is held in two places, the pair of category and
 * option indexes and the isChecked flag on every option. Tapping an option runs choose, which
 * calls resetSelection to update both and redraw the list. Only then does it send the tracking
 * event and the chosen option to the listener, in that order.
 */
package adapter

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.model.PaymentGatewayList
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory

/**
 * The payment page's options: one row per category (its name, then its options); a tapped option
 * is marked as chosen and handed to the page.
 */
class PaymentListParentAdapter(
    private val listener: Listener,
    private val gatewayList: List<PaymentGatewayList>,
    private val cardsValidity: Boolean,
    private val isPhonePeActive: Boolean,
    private val isDortaRixBankSignActive: Boolean,
    private val isDortaRixPaymentLink: Boolean
) : RecyclerView.Adapter<PaymentListParentAdapter.ViewHolder>() {

    interface Listener {
        fun selectPaymentCategory(item: PaymentGatewaySubCategory?)
        fun selectPaymentGatewayDetail(paymentGatewayDetail: PaymentGatewaySubCategory)
        fun trackPaymentMethodSelected(paymentGateway: PaymentGatewaySubCategory?, paymentLink: String?)
        fun onNewCardAdded(newCardDetail: Bundle?)
    }

    /**
     * Indexes into gatewayList and into that category's options; -1 in both means nothing is
     * chosen.
     */
    private var selectedParent = -1
    private var selectedChild = -1

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.row.context
        val category = gatewayList[position]
        // Rows are recycled, so the previous category's views must go first, or a reused row would
        // show two categories' options.
        holder.row.removeAllViews()
        // With a padding of 16 px, the heading gets 16 px on three sides and 8 px below, and each
        // option is indented 32 px with 8 px above and below.
        val pad = context.resources.getDimensionPixelSize(R.dimen.payment_row_padding)
        holder.row.addView(TextView(context).apply {
            text = category.displayName
            setTypeface(typeface, Typeface.BOLD)
            setPadding(pad, pad, pad, pad / 2)
        })
        // A category whose option list is null shows only its heading.
        category.subCategory.orEmpty().forEachIndexed { index, option ->
            val chosen = position == selectedParent && index == selectedChild
            // Only the option matching both indexes is marked. With indexes 1 and 2, that is the
            // third option of the second category.
            holder.row.addView(TextView(context).apply {
                text = option.displayName
                isSelected = chosen
                setPadding(pad * 2, pad / 2, pad, pad / 2)
                setBackgroundColor(ContextCompat.getColor(context, if (chosen) R.color.payment_option_selected else R.color.payment_option))
                // The category position is read at tap time, while the option index is the one
                // captured at bind.
                setOnClickListener { choose(holder.bindingAdapterPosition, index, option) }
            })
        }
    }

    private fun choose(parent: Int, child: Int, option: PaymentGatewaySubCategory) {
        resetSelection(option, parent, child)
        // The tracking event gets an empty link before the option is handed on.
        listener.trackPaymentMethodSelected(option, "")
        listener.selectPaymentCategory(option)
    }

    /** Marks the given option as chosen (none for -1) and redraws the list. */
    fun resetSelection(option: PaymentGatewaySubCategory?, parent: Int, child: Int) {
        // Every option in every category is unchecked except the one identical (===) to option, so
        // an equal copy does not count. With null, every option ends up unchecked.
        gatewayList.forEach { category -> category.subCategory.orEmpty().forEach { it.isChecked = it === option } }
        selectedParent = parent
        selectedChild = child
        // The whole list is redrawn because the previously chosen option may be in another
        // category's row.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gatewayList.size
}
