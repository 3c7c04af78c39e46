/*
 * Shows each health concern's name as a text row and passes the tapped concern to the handler set
 * through setOnItemClick.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import models.HealthConcern

/** The health concerns in a grid; a concern tapped goes to the click set. */
class HealthConcernAdapter(private val concerns: MutableList<HealthConcern>) : RecyclerView.Adapter<CatalogRowHolder>() {

    private var onItemClick: ((HealthConcern) -> Unit)? = null

    fun setOnItemClick(onItemClick: (HealthConcern) -> Unit) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val concern = concerns[position]
        holder.text.text = concern.name
        // The handler is looked up at tap time, so a handler set after binding still applies. Taps
        // made before any handler is set do nothing.
        holder.text.setOnClickListener { onItemClick?.invoke(concern) }
    }

    override fun getItemCount() = concerns.size
}
