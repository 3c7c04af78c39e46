/*
 * Shows ProblemOption answers in platform checkable rows, the check mark read from each option's
 * own selected flag. In multi mode the flag is flipped on the option itself before the ChatView
 * hears of it, so the state survives row recycling. In single mode nothing is changed here and the
 * screen alone decides.
 */
package consultadapter

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import consultmodel.ProblemOption
import consultview.ChatView

/**
 * The answers of a question that takes several: a tap checks or unchecks one and tells the screen.
 * With single set, a tap picks that one answer.
 */
class MultiChoiceListAdapter(
    private val context: Context,
    private val application: Application,
    private val options: List<ProblemOption>,
    private val view: ChatView,
    private val single: Boolean
) : RecyclerView.Adapter<MultiChoiceListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.text.text = option.getName()
        // Read on every bind, so a recycled row shows this option's state rather than the previous
        // option's.
        holder.text.isChecked = option.getSelected()
        holder.itemView.setOnClickListener {
            if (single) {
                view.onProblemSelected(option)
            } else {
                // Flips the flag and redraws the check at once, so onOptionChecked receives the
                // option with its new value.
                option.setSelected(!option.getSelected())
                holder.text.isChecked = option.getSelected()
                view.onOptionChecked(option)
            }
        }
    }

    override fun getItemCount() = options.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: CheckedTextView = itemView.findViewById<View>(android.R.id.text1) as CheckedTextView
    }
}
