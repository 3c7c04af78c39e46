package popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.kModel.ProductDetails

/**
 * Offers the quantity the pharmacy recommends for a product beside the one chosen: the answer
 * (true for the recommended quantity) goes to onChosen.
 */
class RecomQtyPopUp(
    private val recomQty: String,
    private val product: ProductDetails,
    private val onChosen: (Boolean) -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.storepages_recommended_quantity, recomQty, product.displayName ?: ""))
            .setPositiveButton(getString(R.string.storepages_add_quantity, recomQty)) { _, _ -> onChosen(true) }
            .setNegativeButton(getString(R.string.storepages_add_quantity, product.selectedQuantity.toString())) { _, _ -> onChosen(false) }
            .create()
}
