package adapters

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obretia.valvirix.base.model.MstarAlgoliaResult
import models.OfferItem

/**
 * One line a row: the offers on a booking (title and what it takes), or the products of a list page of
 * the search index (their names), which hand the product on to onItemClick as a "product" click.
 */
class OffersAdapter private constructor(
    private val rows: MutableList<Any>,
    private var userData: List<Any?>,
    private val onItemClick: ((Any, String, Int) -> Unit)?
) : RecyclerView.Adapter<CatalogRowHolder>() {

    private var fragmentManager: FragmentManager? = null

    constructor(offers: List<OfferItem>) : this(offers.toMutableList<Any>(), emptyList(), null)

    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        results: MutableList<MstarAlgoliaResult>,
        selectedFilters: ArrayList<String>,
        banners: ArrayList<Any?>,
        userData: List<Any?>,
        pageName: String,
        onItemClick: (Any, String, Int) -> Unit
    ) : this(results.toMutableList<Any>(), userData, onItemClick)

    fun setFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    /** Another page of results: added below those shown, or in their place with clear. */
    fun updateList(more: List<MstarAlgoliaResult>, clear: Boolean, userData: List<Any?>) {
        if (clear) {
            rows.clear()
        }
        rows.addAll(more)
        this.userData = userData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        when (val row = rows[position]) {
            is OfferItem -> holder.text.text = listOfNotNull(row.title, row.description).joinToString("\n")
            is MstarAlgoliaResult -> {
                holder.text.text = row.name
                holder.text.setOnClickListener { onItemClick?.invoke(row, "product", holder.bindingAdapterPosition) }
            }
        }
    }

    override fun getItemCount(): Int = rows.size
}
