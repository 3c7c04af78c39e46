/*
 * Shows popular packages as one-line rows of name and rupee price. The secondary constructor
 * flattens each group's package list in order, treats a null list as empty, and leaves
 * onPackageClick null. With no onPackageClick, a tap starts the PACKAGE_DETAILS_PAGE class with
 * the package name as the "package_name" extra. Otherwise the tapped package goes to that
 * function.
 */
package adapters

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cart.DiagnosticsCartHelper
import models.PopularPackageDetails
import models.PopularPackageItem

/** Popular packages, every group's in turn; a package tapped opens its details. */
class PopularPackagesAdapter(
    private val packages: List<PopularPackageDetails>,
    private val cartHelper: DiagnosticsCartHelper,
    private val onPackageClick: ((PopularPackageDetails) -> Unit)?,
    private val pageName: String,
    private val labName: String
) : RecyclerView.Adapter<CatalogRowHolder>() {

    constructor(groups: List<PopularPackageItem>, cartHelper: DiagnosticsCartHelper, fragmentManager: FragmentManager) :
        this(groups.flatMap { it.packages.orEmpty() }, cartHelper, null, "", "")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val item = packages[position]
        // The price goes through toInt before the rupee sign is added. Either part is dropped when
        // null, and two spaces join name and price.
        holder.text.text = listOfNotNull(item.packageName, item.price?.let { "₹" + it.toInt() }).joinToString("  ")
        holder.text.setOnClickListener {
            val click = onPackageClick
            if (click != null) click(item)
            else it.context.startActivity(Intent().setClassName(it.context, PACKAGE_DETAILS_PAGE).putExtra("package_name", item.packageName))
        }
    }

    override fun getItemCount() = packages.size
}
