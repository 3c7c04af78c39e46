/*
 * Holds the labs list set through setItems, replacing it whole and redrawing every row; each row
 * is a CatalogRowHolder whose text shows the lab's name and price.
 */
package lablist

import adapters.CatalogRowHolder
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import models.DiagnosticsTestItem

/** The labs that do a test, with their price for it, as the test's page lists them. */
class LabTestAdapter : RecyclerView.Adapter<CatalogRowHolder>() {

    private var items: List<DiagnosticsTestItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<DiagnosticsTestItem>) {
        this.items = items
        // The new list is not compared with the old one, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val item = items[position]
        // A null name or price is left out, so a row may show one part or nothing; the price
        // becomes a whole number with toInt behind a rupee sign, and parts are joined by two
        // spaces.
        holder.text.text = listOfNotNull(item.labName, item.price?.let { "₹" + it.toInt() }).joinToString("  ")
    }

    override fun getItemCount() = items.size
}
