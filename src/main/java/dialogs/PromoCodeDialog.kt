package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.caldebex.valvirix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.DiagnosticsOrderReviewViewModel

/**
 * The coupon entry of the order review: the cart's tests, a code, and applying it to the order.
 * Recreated by the framework (rotation, process restore), it has no view model handed to it and
 * takes its screen's, the one OrderReviewActivity hands it.
 */
class PromoCodeDialog(private val handed: DiagnosticsOrderReviewViewModel? = null) : BottomSheetDialogFragment() {
    private val hostViewModel: DiagnosticsOrderReviewViewModel by activityViewModel()
    private val viewModel get() = handed ?: hostViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        viewModel.cartItems.value.orEmpty().forEach { item ->
            layout.addView(TextView(context).apply { text = item.testName })
        }
        val code = EditText(context).apply { id = R.id.et_coupon_code; setHint(R.string.enter_coupon) }
        layout.addView(code)
        layout.addView(Button(context).apply {
            id = R.id.btn_apply_coupon
            setText(R.string.text_apply_coupon)
            setOnClickListener {
                val entered = code.text.toString().trim()
                if (entered.isNotEmpty()) {
                    viewModel.applyCoupon(entered)
                    dismiss()
                }
            }
        })
        return layout
    }
}
