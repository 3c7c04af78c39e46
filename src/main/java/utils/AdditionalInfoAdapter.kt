/*
 * Lists a map's entries in a RecyclerView, one "key: value" text row per entry, taken from a list
 * of the entries made at construction.
 */
package utils

import adapters.CatalogRowHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A test's attributes, one "name: value" row each (the page's name changes nothing). */
class AdditionalInfoAdapter(attributes: Map<String, String>, @Suppress("UNUSED_PARAMETER") pageName: String) : RecyclerView.Adapter<CatalogRowHolder>() {

    /**
     * Entries in the map's iteration order, so a position picks the same row on every bind.
     */
    private val rows = attributes.entries.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        holder.text.text = "${rows[position].key}: ${rows[position].value}"
    }

    override fun getItemCount() = rows.size
}
