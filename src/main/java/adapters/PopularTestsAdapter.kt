/*
 * Shows tests as one-line rows of name and rupee price, with no click handling. The secondary
 * constructor sets labId to 0, and @JvmOverloads also gives Java callers a form without pageName,
 * which defaults to empty.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cart.DiagnosticsCartHelper
import models.TestItem

/** Tests of a lab or a package's page, with their prices. */
class PopularTestsAdapter @JvmOverloads constructor(
    private val tests: List<TestItem>,
    private val cartHelper: DiagnosticsCartHelper,
    private val labId: Int,
    private val pageName: String = ""
) : RecyclerView.Adapter<CatalogRowHolder>() {

    constructor(tests: List<TestItem>, cartHelper: DiagnosticsCartHelper, pageName: String) : this(tests, cartHelper, 0, pageName)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val test = tests[position]
        // Either part is dropped when null, the price goes through toInt before the rupee sign,
        // and two spaces join the parts.
        holder.text.text = listOfNotNull(test.name, test.price?.let { "₹" + it.toInt() }).joinToString("  ")
    }

    override fun getItemCount() = tests.size
}
