/*
 * Shows filter options as text rows and makes the one at selectedPosition bold; the selection
 * starts at the first option. A tap moves the selection, redraws the old and new rows, then
 * reports the new position to onSelected.
 */
package adapters

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The options of a diagnostics filter (the sections packages are listed under); the one picked shows bold. */
class FilterOptionAdapter(
    private val options: List<String>,
    private val isHorizontal: Boolean = false,
    private val onSelected: (Int) -> Unit
) : RecyclerView.Adapter<CatalogRowHolder>() {

    private var selectedPosition = 0

    /**
     * This only stores the position; each row takes the new value when it is next bound.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        holder.text.text = options[position]
        holder.text.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            val previous = selectedPosition
            // bindingAdapterPosition is read when the row is tapped, so it matches the row's
            // current place.
            selectedPosition = holder.bindingAdapterPosition
            // Both rows are redrawn so the old one loses bold and the new one gains it. Tapping
            // the already-selected row redraws it twice with no visible change.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onSelected(selectedPosition)
        }
    }

    override fun getItemCount() = options.size
}
