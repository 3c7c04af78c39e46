package coupon

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import consultation.CouponItem
import couponcallback.CouponListener

/** The coupons offered for the payment; the one picked goes to the listener. */
class CouponFragment(
    private val coupons: List<CouponItem>?,
    private val selectedCoupon: CouponItem?,
    private val listener: CouponListener?,
    private val isDownPayment: Boolean
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = coupons.orEmpty()
        val labels = list.map { if (it.description.isNullOrEmpty()) it.couponCode else "${it.couponCode} - ${it.description}" }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(R.string.payment_coupons_title)
        if (labels.isEmpty()) {
            builder.setMessage(R.string.payment_no_coupons)
        } else {
            builder.setSingleChoiceItems(labels, list.indexOfFirst { it.couponCode == selectedCoupon?.couponCode }) { dialog, which ->
                listener?.onCouponSelected(list[which])
                dialog.dismiss()
            }
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        const val TAG = "CouponFragment"
    }
}
