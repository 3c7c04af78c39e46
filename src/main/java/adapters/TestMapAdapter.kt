package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Tests by name with their parameters; shown expanded, each test lists its parameters under it,
 * else one line each.
 */
class TestMapAdapter(
    tests: Map<String, List<String>?>,
    private val pageName: String,
    private val isHorizontal: Boolean,
    private val isExpanded: Boolean
) : RecyclerView.Adapter<CatalogRowHolder>() {

    private val entries = tests.entries.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        val (name, parameters) = entries[position]
        holder.text.text = if (isExpanded && !parameters.isNullOrEmpty()) name + "\n" + parameters.joinToString("\n") { "• $it" } else name
    }

    override fun getItemCount() = entries.size
}
