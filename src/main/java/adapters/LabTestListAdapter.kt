/*
 * Shows lab tests as rows built in code: a horizontal line with the name filling the spare width,
 * then the formatted price and a remove link. Submitted lists are diffed by ListAdapter, which
 * matches rows on testId and treats a row as unchanged while its price also matches. So a test
 * renamed under the same id and price keeps its old text. A tap on remove passes the bound Test to
 * onDelete, and the rows change only when a new list is submitted.
 */
package adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldebex.valvirix.R
import diagnostics.formatAmount
import models.OrderReviewResponse.OrderDetails.Test

/** The order review's tests, each with its price at the lab and a remove link handed to onDelete. */
class LabTestListAdapter(private val onDelete: (Test) -> Unit) :
    ListAdapter<Test, LabTestListAdapter.Holder>(object : DiffUtil.ItemCallback<Test>() {
        /**
         * Identity is the test id alone, so a test whose price changes keeps its row and is
         * rebound rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Test, newItem: Test) = oldItem.testId == newItem.testId
        override fun areContentsTheSame(oldItem: Test, newItem: Test) = oldItem.testId == newItem.testId && oldItem.price == newItem.price
    }) {

    class Holder(val row: LinearLayout, val name: TextView, val price: TextView, val remove: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; setPadding(16, 12, 16, 12) }
        /**
         * Width 0 with weight 1 lets the name take whatever the price and remove views leave,
         * which pushes them to the right edge.
         */
        val name = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val price = TextView(context)
        val remove = TextView(context).apply { id = R.id.tv_remove_test; setText(R.string.text_remove_test); setPadding(24, 0, 0, 0) }
        row.addView(name)
        row.addView(price)
        row.addView(remove)
        return Holder(row, name, price, remove)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val test = getItem(position)
        holder.name.text = test.name
        holder.price.text = formatAmount(test.price)
        // The listener captures this bind's Test, so a recycled row reports the test it currently
        // shows.
        holder.remove.setOnClickListener { onDelete(test) }
    }
}
