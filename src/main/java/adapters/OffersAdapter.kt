package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.base.model.MstarAlgoliaResult

/**
 * The products of a list page of the search index, one row each (its name), which hand the
 * product on to onItemClick as a "product" click.
 */
class OffersAdapter(
    private val context: Context,
    private val results: MutableList<MstarAlgoliaResult>,
    selectedFilters: ArrayList<String>,
    banners: ArrayList<Any?>,
    private var userData: List<Any?>,
    pageName: String,
    private val onItemClick: (Any, String, Int) -> Unit
) : RecyclerView.Adapter<OffersAdapter.ResultHolder>() {

    private var fragmentManager: FragmentManager? = null

    fun setFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    /** Another page of results: added below those shown, or in their place with clear. */
    fun updateList(more: List<MstarAlgoliaResult>, clear: Boolean, userData: List<Any?>) {
        if (clear) {
            results.clear()
        }
        results.addAll(more)
        this.userData = userData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder =
        ResultHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val result = results[position]
        holder.row.text = result.name
        holder.row.setOnClickListener { onItemClick(result, "product", holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = results.size

    class ResultHolder(val row: TextView) : RecyclerView.ViewHolder(row as View)
}
