/*
 * Shows each included test as its name, with the parameters it measures joined by commas on a
 * second line.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import models.IncludedTest

/** The tests a package includes, each with the parameters it measures. */
class IncludedTestsAdapter(private val tests: List<IncludedTest>) : RecyclerView.Adapter<CatalogRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val test = tests[position]
        // A null or empty parameter list is dropped, so such a test shows only its name on one
        // line.
        holder.text.text = listOfNotNull(test.name, test.parameters?.takeIf { it.isNotEmpty() }?.joinToString(", "))
            .joinToString("\n")
    }

    override fun getItemCount() = tests.size
}
