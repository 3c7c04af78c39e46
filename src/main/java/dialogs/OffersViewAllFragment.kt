package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.OffersAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import models.OfferItem

/**
 * Every offer on a booking, in a sheet. They are kept in the arguments, so a sheet recreated by the
 * framework (rotation, process restore) shows them again.
 */
class OffersViewAllFragment() : BottomSheetDialogFragment() {

    constructor(offers: List<OfferItem>) : this() {
        arguments = bundleOf("offers" to Gson().toJson(offers))
    }

    private val offers get() = Gson().fromJson(requireArguments().getString("offers"), Array<OfferItem>::class.java).toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = OffersAdapter(offers)
        }
}
