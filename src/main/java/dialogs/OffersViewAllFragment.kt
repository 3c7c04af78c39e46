package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.OffersAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import models.OfferItem

/** Every offer on a booking, in a sheet. */
class OffersViewAllFragment(private val offers: List<OfferItem>) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = OffersAdapter(offers)
        }
}
