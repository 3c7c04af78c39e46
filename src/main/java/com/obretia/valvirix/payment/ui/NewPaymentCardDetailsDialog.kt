/*
 * Collects a new payment card's number, expiry, CVV and holder name in a full-height bottom sheet
 * and hands them to the caller for payment. Text watchers format the number and expiry as the user
 * types and copy each field into one shared Bundle; the view model reaches back into this class
 * through dismissDialog and submitPayment. submitPayment checks the Bundle field by field with
 * CardValidator and marks the first bad field. Only when all fields pass does it close the sheet
 * and pass the Bundle, plus the save-card choice, to CardDetailsCallback. The callback and total
 * arrive only through the secondary constructor, so a sheet rebuilt through the no-argument one
 * closes itself.
 */
package com.obretia.valvirix.payment.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obretia.valvirix.base.BaseBottomSheetFragment
import utils.AppLogger
import databinding.DialogNewCardDetailsBinding
import payment.CardValidator
import payment.CardValidityRules
import payment.R
import common.AppUtils
import viewmodel.NewPaymentCardDetailsDialogViewModel

class NewPaymentCardDetailsDialog() : BaseBottomSheetFragment(), NewPaymentCardDetailsDialogViewModel.ViewCallback {

    /**
     * Group separator for the card number; the watcher both inserts it and uses it to tell a
     * separator from a digit at each group boundary.
     */
    private val space = ' '

    private lateinit var mBinding: DialogNewCardDetailsBinding
    /**
     * Null when the sheet is rebuilt through the no-argument constructor, which onCreateView
     * treats as a reason to close.
     */
    private var mCallback: CardDetailsCallback? = null
    /**
     * Amount shown on the pay button; stays 0.0 unless the secondary constructor set it.
     */
    private var mGrandTotal = 0.0
    /**
     * Mirrors the save-card switch and is written into the Bundle as saveToLocker only at
     * submission.
     */
    private var mIsSaveCard = false
    /**
     * Filled by the text watchers under the keys cardNumber, CARD_VALIDITY, CARD_CVV and
     * nameOnCard, then read by validateCardDetails; the same instance is passed to
     * onCardDetailsSubmitted.
     */
    private val mCardDetails = Bundle()

    constructor(callback: CardDetailsCallback?, grandTotal: Double) : this() {
        this.mCallback = callback
        this.mGrandTotal = grandTotal
    }

    /**
     * Implemented by the caller: it supplies the expiry rules used in validation and receives the
     * Bundle once every field passes.
     */
    interface CardDetailsCallback {
        fun getValidityRules(): CardValidityRules
        fun onCardDetailsSubmitted(cardDetails: Bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ResponsiveDialogStyle)

        dialog.setOnShowListener { setupBottomSheetBehavior(this, it) }

        // Back is handled on key release only: the up event closes through dismissDialog and is
        // consumed, while the down event returns false and falls through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismissDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate<DialogNewCardDetailsBinding>(inflater, R.layout.dialog_new_card_details, container, false)
        // A missing callback means nothing could receive the card details, so the sheet asks to
        // close; the view is still built and returned below.
        if (mCallback == null) {
            dismissAllowingStateLoss()
        }
        val paymentCardDetailViewModel = ViewModelProvider(this).get(NewPaymentCardDetailsDialogViewModel::class.java)

        addCardTextWatchers()

        setupPayButtonAndSaveToggle()

        // Registers this fragment as the view model's ViewCallback, through which dismissDialog
        // and submitPayment are reached.
        paymentCardDetailViewModel.setCallback(this)

        mBinding.viewModel = paymentCardDetailViewModel

        return mBinding.root
    }

    private fun setupPayButtonAndSaveToggle() {
        // Sets the default amount label at once, since the switch listener below fires only on a
        // change.
        mBinding.payButton.text = String.format(getString(R.string.text_pay_rs), AppUtils.formatAmount(mGrandTotal))
        mBinding.saveCardSwitch.setOnCheckedChangeListener { _, isChecked ->
            mIsSaveCard = isChecked
            // With saving on, the label drops the amount; turning it off restores the same
            // formatted total as above.
            if (isChecked) {
                mBinding.payButton.text = getString(R.string.text_add_and_pay)
            } else {
                mBinding.payButton.text = String.format(getString(R.string.text_pay_rs), AppUtils.formatAmount(mGrandTotal))
            }
        }
    }

    private fun addCardTextWatchers() {
        mBinding.cardNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                // Insert a space after every group of four digits
                if (!TextUtils.isEmpty(text.toString()) && text.length > 0 && text.length % 5 == 0) {
                    val c = text[text.length - 1]
                    if (space == c) {
                        text.delete(text.length - 1, text.length)
                    } else if (Character.isDigit(c) && TextUtils.split(text.toString(), space.toString()).size <= 3) {
                        text.insert(text.length - 1, space.toString())
                    }
                }
                // Stored with its separators, exactly as displayed.
                mCardDetails.putString("cardNumber", text.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.cardNumberLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        mBinding.expiryEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                mCardDetails.putString("CARD_VALIDITY", text.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.expiryLayout.error = null
                // Both checks below run only when before is 0, so deleting characters, including
                // the slash, never reformats the text.
                var expiry = s.toString()
                var isValid = true
                // Pad a single-digit month with a leading zero
                if (!TextUtils.isEmpty(expiry) && expiry.length == 1 && before == 0) {
                    try {
                        // Digits 2 to 9 cannot begin a two-digit month, so they are padded; 0 and
                        // 1 are left alone because 01 to 12 may follow. Because expiry now holds
                        // the padded value, the block below runs in this same call, so typing 5
                        // ends as 05/. A non-digit throws and is only logged.
                        if (Integer.parseInt(expiry) < 10 && Integer.parseInt(expiry) != 1 && Integer.parseInt(expiry) != 0) {
                            expiry = "0$expiry"
                            mBinding.expiryEdit.setText(expiry)
                        }
                    } catch (nfEx: NumberFormatException) {
                        nfEx.printStackTrace()
                        AppLogger.getInstance().log("NewPaymentCardDetailsDialog_onText_length1&0", nfEx.message, nfEx)
                    }
                }

                // Append the separator once a valid month is entered
                if (!TextUtils.isEmpty(expiry) && expiry.length == 2 && before == 0) {
                    try {
                        // Months outside 1 to 12, such as 00 or 13, get no slash and are flagged;
                        // a valid month such as 07 becomes 07/ with the cursor moved to the end.
                        if (Integer.parseInt(expiry) < 1 || Integer.parseInt(expiry) > 12) {
                            isValid = false
                        } else {
                            val updatedExpiry = "$expiry/"
                            mBinding.expiryEdit.setText(updatedExpiry)
                            mBinding.expiryEdit.setSelection(updatedExpiry.length)
                        }
                    } catch (nfEx: NumberFormatException) {
                        nfEx.printStackTrace()
                        AppLogger.getInstance().log("NewPaymentCardDetailsDialog_onText_length2&0", nfEx.message, nfEx)
                    }
                }
                if (!isValid) {
                    // This error goes on the edit field itself, whereas the layout error cleared
                    // at the top of this method is the one validateCardDetails sets.
                    mBinding.expiryEdit.error = getString(R.string.invalid_expiry_date)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        mBinding.cvvEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                mCardDetails.putString("CARD_CVV", text.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.cvvLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        mBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                mCardDetails.putString("nameOnCard", text.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.nameLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Closes without requiring saved state, so it can still be called after the host has saved its
     * state.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun submitPayment() {
        // On failure nothing happens apart from the error that validateCardDetails shows.
        if (validateCardDetails(mCardDetails)) {
            // The sheet is closed first, then saveToLocker is added, so the callback receives the
            // four fields plus the switch state in one Bundle.
            dismissDialog()
            mCardDetails.putBoolean("saveToLocker", mIsSaveCard)
            mCallback?.onCardDetailsSubmitted(mCardDetails)
        }
    }

    private fun validateCardDetails(cardDetails: Bundle?): Boolean {
        // Checks run in the order number, expiry, CVV, name and stop at the first failure, so only
        // one field shows an error per attempt. A key never written by its watcher is checked as
        // an empty string.
        return when {
            cardDetails != null -> {
                when {
                    !CardValidator.isValidCardNumber(cardDetails.getString("cardNumber")
                            ?: "") -> {
                        mBinding.cardNumberLayout.error = getString(R.string.invalid_card_number)
                        false
                    }
                    !CardValidator.isValidExpiry(cardDetails.getString("CARD_VALIDITY")
                            ?: "", mCallback?.getValidityRules()) -> {
                        mBinding.expiryLayout.error = getString(R.string.invalid_expiry_date)
                        false
                    }
                    !CardValidator.isValidCvv(cardDetails.getString("CARD_CVV") ?: "") -> {
                        mBinding.cvvLayout.error = getString(R.string.invalid_cvv)
                        false
                    }
                    !CardValidator.isValidName(cardDetails.getString("nameOnCard") ?: "") -> {
                        mBinding.nameLayout.error = getString(R.string.invalid_card_name)
                        false
                    }
                    else -> true
                }
            }
            else -> false
        }
    }

    companion object {

        /**
         * Making the dialog appear on full screen & handle dismiss/slide of bottom sheet
         */
        private fun setupBottomSheetBehavior(paymentCardDetailDialog: NewPaymentCardDetailsDialog, dialog: DialogInterface?) {
            // Touching outside does not close this sheet; the soft keyboard is shown and the
            // window resizes around it so the fields stay visible.
            paymentCardDetailDialog.dialog?.setCanceledOnTouchOutside(false)
            paymentCardDetailDialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            val bottomSheetDialog: BottomSheetDialog? = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                // Opens fully at once instead of at the peek height.
                BottomSheetBehavior.from<FrameLayout>(it).state = BottomSheetBehavior.STATE_EXPANDED

                val behaviour = BottomSheetBehavior.from<FrameLayout>(it)
                val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // NA
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any drag is turned back to expanded, so the sheet cannot be swiped away;
                        // it closes through back or dismissDialog.
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
                behaviour.addBottomSheetCallback(bottomSheetBehaviorCallback)
            }
        }
    }

}
