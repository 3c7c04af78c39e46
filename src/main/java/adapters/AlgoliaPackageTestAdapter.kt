/*
 * Binds diagnostics catalog items to one-line rows of name, lab name and rupee price. A tap starts
 * either the package details page or the lab test page by class name, passing the item's name and
 * the reference page. The setters let the items and listingType be replaced after construction,
 * and binding reads items by position.
 */
package adapters

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cart.DiagnosticsCartHelper
import models.DiagnosticsTestItem

/**
 * The rows of a catalog listing (a lab's or a section's packages, a health concern's tests): name,
 * lab and price; a package tapped opens its details, a test its product page.
 */
class AlgoliaPackageTestAdapter(
    private var items: List<DiagnosticsTestItem>,
    private val cartHelper: DiagnosticsCartHelper,
    private val labId: Int = 0,
    private val childFragmentManager: FragmentManager,
    private val testDetailsPageRefIntent: String,
    private var listingType: String = ""
) : RecyclerView.Adapter<CatalogRowHolder>() {

    fun setItems(items: List<DiagnosticsTestItem>) {
        this.items = items
    }

    fun setListingType(listingType: String) {
        this.listingType = listingType
    }

    fun setSortKey(sortKey: String) {
        listingType = sortKey
    }

    fun setSortOption(sortOption: String) = setSortKey(sortOption)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val item = items[position]
        // listOfNotNull drops a missing name, lab or price, so the double-space separator only
        // appears between parts that exist. A test with no lab shows the name and the price alone.
        holder.text.text = listOfNotNull(item.name, item.labName, item.price?.let { "₹" + it.toInt() }).joinToString("  ")
        holder.text.setOnClickListener {
            // Only a type exactly equal to "Package" (case-sensitive) opens the package page.
            // Every other type, null included, is treated as a test.
            val intent = if (item.type == "Package") {
                Intent().setClassName(it.context, PACKAGE_DETAILS_PAGE).putExtra("package_name", item.name)
            } else {
                Intent().setClassName(it.context, LAB_TEST_PRODUCT_PAGE).putExtra("TEST_NAME", item.name)
            }
            // REF_PAGE is added after both branches, so either page learns which screen opened it.
            intent.putExtra("REF_PAGE", testDetailsPageRefIntent)
            it.context.startActivity(intent)
        }
    }

    override fun getItemCount() = items.size
}
