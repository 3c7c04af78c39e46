package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import models.OfferItem

/** Offers on a booking: title and what it takes. */
class OffersAdapter(private val offers: List<OfferItem>) : RecyclerView.Adapter<CatalogRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CatalogRowHolder.create(parent)

    override fun onBindViewHolder(holder: CatalogRowHolder, position: Int) {
        holder.text.text = listOfNotNull(offers[position].title, offers[position].description).joinToString("\n")
    }

    override fun getItemCount() = offers.size
}
