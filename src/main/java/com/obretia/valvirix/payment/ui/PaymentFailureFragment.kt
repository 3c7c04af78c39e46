/*
 * Shows a failed-payment bottom sheet whose view model, set up from the fragment arguments and app
 * preferences, reports the user's choice back through ViewCallback. Each of retry, done and cancel
 * hides the progress bar, closes the sheet and forwards the same action to the hosting activity,
 * when that activity implements PaymentFailureListener. The sheet opens expanded and snaps back
 * from any drag, but a touch outside closes it.
 */
package com.obretia.valvirix.payment.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obretia.valvirix.base.BaseBottomSheetFragment
import utils.AppPreferences
import databinding.FragmentPaymentFailureBinding
import payment.R
import viewmodel.PaymentFailureViewModel

class PaymentFailureFragment : BaseBottomSheetFragment(), PaymentFailureViewModel.ViewCallback {

    private lateinit var mPaymentFailureViewModel: PaymentFailureViewModel
    private lateinit var mBinding: FragmentPaymentFailureBinding
    private var mPaymentFailureFragmentListener: PaymentFailureListener? = null
    /**
     * Kept from onAttach and returned by getHostContext; null before attachment.
     */
    private var mContext: Context? = null

    companion object {
        /**
         * Making the dialog appear on full screen & handle dismiss/slide of bottom sheet
         */
        private fun setupBottomSheetBehavior(paymentCardDetailDialog: PaymentFailureFragment, dialog: DialogInterface?) {
            // Unlike the card-details sheet, a touch outside closes this one; drags are still
            // turned back to expanded below.
            paymentCardDetailDialog.dialog?.setCanceledOnTouchOutside(true)
            val bottomSheetDialog: BottomSheetDialog? = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from<FrameLayout>(it).state = BottomSheetBehavior.STATE_EXPANDED
                val behaviour = BottomSheetBehavior.from<FrameLayout>(it)
                val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // NA
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
                behaviour.addBottomSheetCallback(bottomSheetBehaviorCallback)
            }
        }
    }

    interface PaymentFailureListener {
        fun onRetry()
        fun onDone()
        fun onCancelled()
    }

    /**
     * A payment page's side of the sheet: retry and cancel go back to the order (where paying
     * starts again), done goes home.
     */
    interface Listener : PaymentFailureListener {
        fun navigateToHome()
        fun goBack()

        /**
         * Retry and cancel both map to goBack, so an implementer that wants to tell them apart
         * must override them.
         */
        override fun onRetry() = goBack()
        override fun onDone() = navigateToHome()
        override fun onCancelled() = goBack()
    }

    /**
     * Each action first hides progress and closes the sheet, then notifies the activity; with no
     * listener only the closing happens.
     */
    override fun onCancelled() {
        dismissProgress()
        dismissAllowingStateLoss()
        mPaymentFailureFragmentListener?.onCancelled()
    }

    override fun onRetry() {
        dismissProgress()
        dismissAllowingStateLoss()
        mPaymentFailureFragmentListener?.onRetry()
    }

    override fun onDone() {
        dismissProgress()
        dismissAllowingStateLoss()
        mPaymentFailureFragmentListener?.onDone()
    }

    override fun getHostContext(): Context? {
        return mContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.mContext = context
            // The context is stored before the cast, so getHostContext works even when the
            // activity does not implement the listener; in that case the ClassCastException is
            // caught and the listener stays null.
            mPaymentFailureFragmentListener = activity as PaymentFailureListener?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { setupBottomSheetBehavior(this, it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<FragmentPaymentFailureBinding>(inflater, R.layout.fragment_payment_failure, container, false)
        mPaymentFailureViewModel = ViewModelProvider(this).get(PaymentFailureViewModel::class.java)
        // Passes this fragment as the callback, through which the view model reaches the
        // ViewCallback overrides in this class.
        mPaymentFailureViewModel.initialize(arguments, AppPreferences.getInstance(activity), this)
        mBinding.viewModel = mPaymentFailureViewModel
        return mBinding.root
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Hidden uses GONE, so the bar takes no space in the layout.
        mBinding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
