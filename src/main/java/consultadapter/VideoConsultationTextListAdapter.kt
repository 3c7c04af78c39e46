/*
 * Shows each option string in a platform one-line row and reports a tap to the Listener with that
 * row's text. The adapter only reads the list, so the list's order is the order shown.
 */
package consultadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The ways a consultation can be held (chat, audio, video): a tap picks one. */
class VideoConsultationTextListAdapter(
    private val options: List<String>,
    private val listener: Listener
) : RecyclerView.Adapter<VideoConsultationTextListAdapter.ViewHolder>() {

    /** Told which way was picked. */
    interface Listener {
        fun onConsultationModeSelected(selectedOption: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = options[position]
        // The position is captured at bind time, so the reported string is the one the row was
        // last bound with.
        holder.itemView.setOnClickListener { listener.onConsultationModeSelected(options[position]) }
    }

    override fun getItemCount() = options.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById<View>(android.R.id.text1) as TextView
    }
}
