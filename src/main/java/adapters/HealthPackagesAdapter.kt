/*
 * Shows a lab's packages as rows of name and rupee price. A tap starts the package details page by
 * class name, with the package's name as package_name.
 */
package adapters

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cart.DiagnosticsCartHelper
import models.TestItem

/** A lab's health packages; a package tapped opens its details. */
class HealthPackagesAdapter(
    private val packages: List<TestItem>,
    private val cartHelper: DiagnosticsCartHelper,
    private val labId: Int
) : RecyclerView.Adapter<CatalogRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val item = packages[position]
        // A missing name or price is left out, so only the parts that exist are joined by the
        // double space.
        holder.text.text = listOfNotNull(item.name, item.price?.let { "₹" + it.toInt() }).joinToString("  ")
        holder.text.setOnClickListener {
            it.context.startActivity(Intent().setClassName(it.context, PACKAGE_DETAILS_PAGE).putExtra("package_name", item.name))
        }
    }

    override fun getItemCount() = packages.size
}
