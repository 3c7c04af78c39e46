/*
 * Shows the payment's coupons in a single-choice dialog and reports the tapped one to a
 * CouponListener. The constructor writes its inputs into the fragment arguments as JSON, and
 * onAttach reads them back before onCreateDialog builds the list. The listener comes from the
 * constructor or, after the framework recreates the dialog through the no-argument constructor,
 * from the parent fragment or the host.
 */
package coupon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.caldebex.valvirix.R
import com.google.gson.Gson
import consultation.CouponItem
import couponcallback.CouponListener

/** The coupons offered for the payment; the one picked goes to the listener. */
class CouponFragment() : DialogFragment() {

    private var coupons: List<CouponItem>? = null
    private var selectedCoupon: CouponItem? = null
    /**
     * Not kept in the arguments, so it is lost when the framework recreates the fragment; onAttach
     * then looks it up again.
     */
    private var listener: CouponListener? = null
    private var isDownPayment = false

    /**
     * The coupons are kept in the arguments (as JSON), so that a dialog recreated by the framework
     * (rotation, process restore) has them; the listener is then the parent fragment or host.
     */
    constructor(coupons: List<CouponItem>?, selectedCoupon: CouponItem?, listener: CouponListener?, isDownPayment: Boolean) : this() {
        this.listener = listener
        arguments = Bundle().apply {
            putString("COUPONS", Gson().toJson(coupons))
            putString("SELECTED_COUPON", Gson().toJson(selectedCoupon))
            putBoolean("IS_DOWN_PAYMENT", isDownPayment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null list is written as JSON null, which Gson reads back as null; onCreateDialog then
        // treats it like an empty list and shows the no-coupons message.
        coupons = Gson().fromJson(arguments?.getString("COUPONS"), Array<CouponItem>::class.java)?.toList()
        selectedCoupon = Gson().fromJson(arguments?.getString("SELECTED_COUPON"), CouponItem::class.java)
        isDownPayment = arguments?.getBoolean("IS_DOWN_PAYMENT") ?: false
        if (listener == null) listener = parentFragment as? CouponListener ?: context as? CouponListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = coupons.orEmpty()
        // A coupon with code SAVE10 and description "10% off" shows as "SAVE10 - 10% off"; with a
        // null or empty description it shows as just "SAVE10".
        val labels = list.map { if (it.description.isNullOrEmpty()) it.couponCode else "${it.couponCode} - ${it.description}" }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(R.string.payment_coupons_title)
        if (labels.isEmpty()) {
            builder.setMessage(R.string.payment_no_coupons)
        } else {
            // The pre-checked row is the one whose code equals the selected coupon's; with no
            // match indexOfFirst gives -1, so no row starts checked.
            builder.setSingleChoiceItems(labels, list.indexOfFirst { it.couponCode == selectedCoupon?.couponCode }) { dialog, which ->
                listener?.onCouponSelected(list[which])
                // The listener is told first, then the dialog closes, so one tap picks and closes.
                dialog.dismiss()
            }
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        const val TAG = "CouponFragment"
    }
}
