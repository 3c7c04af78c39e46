/*
 * Shows each string of the list as a plain TextView built in code, with no layout file.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The products a reward applies to, one line each. */
class RewardItemsAdapter(private val products: List<String>) : RecyclerView.Adapter<RewardItemsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The padding is in raw pixels (16 left and right, 8 top and bottom), not scaled by screen
     * density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = products[position]
    }

    override fun getItemCount() = products.size
}
