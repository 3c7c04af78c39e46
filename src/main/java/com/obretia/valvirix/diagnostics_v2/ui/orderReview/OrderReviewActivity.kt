/*
 * Shows a diagnostics order for review before payment: lab, slot, tests, patient, fasting notes,
 * price breakdown and coupon state, then hands off to a payment route. onCreate copies the cart
 * helper's selections into the view model's order request and registers observers that rebind the
 * views whenever the view model posts a review or coupon result. The setupObservers override
 * starts the first load and watches the cart, so that removing a test either reloads the review or
 * leaves for the home route when no tests remain. A pay click goes to the view model, and its
 * paymentGateway value then drives PaymentResultObserver, which builds the payment bundle and
 * routes. The delete dialog and the cart observer share deletedTestId to track a removal that is
 * still in progress.
 */
package com.obretia.valvirix.diagnostics_v2.ui.orderReview

import com.caldebex.valvirix.R
import diagnostics.formatAmount
import diagnostics.formatDiscount
import diagnostics.setCardBackground
import diagnostics.setVisible
import adapters.LabTestListAdapter
import dialogs.PromoCodeDialog
import dialogs.RemoveTestDialogFragment
import databinding.OrderReviewBinding
import viewmodel.DiagnosticsOrderReviewViewModel
import config.AppConfig
import models.CartItems
import models.OrderReviewResponse
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.obretia.valvirix.diagnostics_v2.ui.labTest.labTestListPage.LabTestListPage
import com.obretia.valvirix.diagnostics_v2.ui.rewards.DiagnosticRewardsActivity
import com.obretia.valvirix.diagnostics_v2.ui.selectLab.SelectLabActivity
import com.obretia.valvirix.diagnostics_v2.ui.selectPatient.SelectPatientActivity
import com.obretia.valvirix.base.BaseActivity
import base.ToolbarHelper
import router.AppRouter
import utils.AppLogger
import utils.AppPreferences
import utils.DiagnosticsCommonUtil
import utils.ImageBindingUtils
import commonutil.CommonUtils
import cart.DiagnosticsCartHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderReviewActivity : BaseActivity() {

    /**
     * Koin-provided view model holding the order request and the review, coupon, gateway and
     * cart-item LiveData that this screen observes.
     */
    private val viewModel by viewModel<DiagnosticsOrderReviewViewModel>()
    /**
     * Supplies the test ids, lab, slot and member used in the order request, and emits cartState
     * after a test is removed.
     */
    private val diagnosticsCartHelper: DiagnosticsCartHelper by inject()
    private lateinit var binding: OrderReviewBinding
    private val baserPref: AppPreferences by lazy { AppPreferences.getInstance(this) }
    private val diagnosticsCommonUtil: DiagnosticsCommonUtil by inject()
    /**
     * Id of a test whose removal is still pending. The delete dialog sets it and the cart observer
     * clears it once the cart no longer holds that test. An empty string means no removal is in
     * flight.
     */
    private var deletedTestId = ""
    /**
     * Kept so a later review without a warning can dismiss the indefinite warning snackbar.
     */
    private var snackbar: Snackbar? = null
    private val kCommonUtils: CommonUtils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_order_review_new
        )

        ToolbarHelper.setupToolbar(this,
            binding.toolbar,
            resources.getString(R.string.text_order_review), null
        )

        observeCouponState()

        // Copies the cart helper's current selections into the request. observeCartTests calls it
        // again before reloading after a removal.
        populateOrderRequest()

        observeOrderDetails()

        viewModel.paymentGateway.observe(this, PaymentResultObserver())

        binding.btnPay.setOnClickListener {
            // The view model picks the gateway. Navigation happens later, in
            // PaymentResultObserver, when paymentGateway posts a value.
            viewModel.onPayClicked()

            // Each analytics block has its own try, so an exception from reading the stored
            // details or sending the event is only logged and never stops the pay flow.
            try {
                val paymentDetails = kCommonUtils.getStoredObject(this,
                    "DIAGNOSTIC_PAYMENT_DETAILS",
                    OrderReviewResponse.PaymentDetails::class.java)
                analyticsHelper.commonDiagnosticsRevampClickEvent("dia_Pay", "Order Review Page", paymentDetails.toString(), diagnosticsCommonUtil.getCurrentPincode())
            }catch (e: Exception) {
                AppLogger.getInstance().logException("diagnosticsRevampPay_dia_Pay", e.message, e)
            }

            try {
                // Builds one map per test holding test_id and test_name, so two tests give two
                // maps. If the review, its order details, payment details or lab is null, a !!
                // throws and the catch below only logs, so this event is skipped.
                val itemList = mutableListOf<Map<String, Any?>>()
                if (viewModel.orderReview.value!!.orderDetails!!.tests != null && viewModel.orderReview.value!!.orderDetails!!.tests!!.isNotEmpty()) {
                    for (i in viewModel.orderReview.value!!.orderDetails!!.tests!!) {
                        val testObjects = hashMapOf<String, Any?>()
                        testObjects["test_id"] = i.testId
                        testObjects["test_name"] = i.name
                        itemList.add(testObjects)
                    }
                }
                val paymentDetails = kCommonUtils.getStoredObject(this,
                    "DIAGNOSTIC_PAYMENT_DETAILS",
                    OrderReviewResponse.PaymentDetails::class.java)
                clickEventHelper.trackPaymentEvent("dia_Pay",
                    "Order Review Page",
                    paymentDetails.toString(),
                    "${viewModel.orderReview.value!!.paymentDetails!!.payableAmount}",
                    "${viewModel.orderReview.value!!.orderDetails!!.lab!!.name}",
                    diagnosticsCommonUtil.getLocationName(),
                    itemList,
                    "${viewModel.orderReview.value!!.slotTime}")
            }catch (e: Exception) {
                AppLogger.getInstance().logException("diagnosticsRevampPay_dia_Pay", e.message, e)
            }

        }

        binding.addTests.setOnClickListener {
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_AddTest_OrderReview",
                    "Order Review Page", "", "", diagnosticsCommonUtil.getCurrentPincode(), diagnosticsCartHelper.testNames.orEmpty())
            }catch(e: Exception) {
                AppLogger.getInstance().logException("diagnosticsOrderReviewAddTestsClickEvent_dia_Page Back Button", e.message, e)
            }

            // Opens the test list for the same lab, flagged as started from this page.
            val intent = Intent(this@OrderReviewActivity, LabTestListPage::class.java)
            intent.putExtra("LAB_ID", diagnosticsCartHelper.labId)
            intent.putExtra("FROM_ORDER_REVIEW",true)
            startActivity(intent)
        }

        binding.changeLab.setOnClickListener {
            val i = Intent(this@OrderReviewActivity, SelectLabActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a SelectLabActivity already in the task and closes
            // the activities above it, including this one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(i)
            try {
                analyticsHelper.commonDiagnosticsRevampClickEvent("dia_Change_lab",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Change_lab", e.message, e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_Change_lab",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Change_lab", e.message, e)
            }
        }

        binding.changeSlot.setOnClickListener {
            // Changing the slot simply finishes this screen and returns to whichever activity lies
            // beneath it.
            finish()
            try {
                analyticsHelper.commonDiagnosticsRevampClickEvent("dia_Change_slot",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Change_slot", e.message, e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_Change_slot",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Change_slot", e.message, e)
            }
        }

        binding.myRewards.setOnClickListener {
            startActivity(Intent(this@OrderReviewActivity, DiagnosticRewardsActivity::class.java))
            try {
                analyticsHelper.commonDiagnosticsRevampClickEvent("dia_My_Rewards",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_My_Rewards", e.message, e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_My_Rewards",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_My_Rewards", e.message, e)
            }
        }

        binding.changeMember.setOnClickListener {
            val i = Intent(this@OrderReviewActivity, SelectPatientActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(i)
            try {
                analyticsHelper.commonDiagnosticsRevampClickEvent("dia_ChangeMem",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_ChangeMem", e.message, e)
            }
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_ChangeMem",
                    "Order Review Page")
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_ChangeMem", e.message, e)
            }
        }

    }

    /**
     * Packs the ids, payment payload, source type, tests and gateway for the payment screen. Any
     * exception is logged and yields null, which navigateToPayment treats as a reason not to
     * navigate. The coupon code is added only when couponDetails carries no error, whether that
     * error is null or empty.
     */
    private fun buildPaymentBundle(response: OrderReviewResponse, gatewayId: Int): Bundle? = try {
        bundleOf(
            "ORDER_ID" to response.orderId,
            "DIAGNOSTIC_PAYMENT_ID" to response.paymentId,
            "DIAGNOSTIC_USER_ID" to viewModel.orderRequest.userId,
            "DIAGNOSTIC_PAYMENT_DETAILS" to viewModel.paymentDetailsPayload,
            "KEY_DIAGNOSTIC_SOURCE_TYPE" to viewModel.orderRequest.sourceType,
            "DIAGNOSTIC_TEST_LIST" to response.orderDetails?.tests,
            "DIAGNOSTIC_GATEWAY_ID" to gatewayId
        ).apply {
            if (viewModel.couponDetails.value?.couponError.isNullOrEmpty())
                putString("DIAGNOSTIC_COUPON_CODE", viewModel.couponCode)
        }
    } catch (e: Exception) {
        Log.e("order_review", e.message ?: ""); null
    }

    private fun populateOrderRequest() {
        with(viewModel.orderRequest) {
            orderType = 3
            customerId = baserPref.userId
            // testIds is overwritten only when the helper has a list. A null list leaves the
            // request's earlier value in place.
            diagnosticsCartHelper.testIds?.let {
                testIds = it
            }
            source = AppConfig.currentSource()
            slot = diagnosticsCartHelper.selectedSlot
            labId = diagnosticsCartHelper.labId
            member = diagnosticsCartHelper.member
            memberId = diagnosticsCartHelper.member?.id
        }
    }

    private fun observeCartTests() {
        diagnosticsCartHelper.cartState.observe(this) { cartState ->
            if (deletedTestId.isNotEmpty() && cartState != null) {
                cartState.cartDetails?.items?.let {
                    // The removed test is still in the cart, so nothing changes yet.
                    if (it.any { checkPresent -> checkPresent.testId == deletedTestId }) return@observe

                    // The removal is now reflected in the cart. With tests left, the request is
                    // refilled and the review reloaded. With none left, the navigation route opens
                    // with FROM=diagnostic_home in a cleared task, and this screen finishes.
                    diagnosticsCartHelper.testIds?.remove(deletedTestId)
                    deletedTestId = ""

                    if (!diagnosticsCartHelper.testIds.isNullOrEmpty()) {
                        populateOrderRequest()
                        viewModel.loadOrderReview()
                    } else {
                        val intent = Intent().apply {
                            putExtra("FROM", "diagnostic_home")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        AppRouter.navigate(getString(R.string.route_navigation_activity),
                            intent,
                            this)
                        finish()
                    }
                }
            }
        }
    }

    private fun observeOrderDetails() {
        // Runs on every review the view model posts. A null review leaves all views as they were.
        viewModel.orderReview.observe(this) { orderDetailResponse ->
            if (orderDetailResponse != null)
                with(binding) {
                    setVisible(rlParent, true)

                    // Lab details.
                    orderDetailResponse.orderDetails?.lab?.let {
                        ImageBindingUtils.loadImage(ivLabIcon,
                            it.logo)
                        tvLabName.text = it.name
                        tvLabInfo.apply {
                            setVisible(this, it.info.isNotEmpty())
                            text = it.info
                        }
                        // The slot text is set only inside the lab block, so a review without a
                        // lab keeps the previous slot text.
                        tvSlot.text = orderDetailResponse.slotTime
                    }

                    // Test list.
                    orderDetailResponse.orderDetails?.tests?.let {
                        rvTests.layoutManager = LinearLayoutManager(this@OrderReviewActivity,
                            RecyclerView.VERTICAL,
                            false)
                        // A new adapter is created on every post. Its delete callback goes to
                        // onLabTestDeleteClicked.
                        val labTestListAdapter = LabTestListAdapter(::onLabTestDeleteClicked)
                        labTestListAdapter.submitList(it)
                        rvTests.adapter = labTestListAdapter
                    }

                    tvPatientName.text = orderDetailResponse.orderDetails?.patient?.name

                    // Joins title and subtitle on two lines, for example "Title\nSubtitle". A null
                    // title leaves the text null.
                    tvPatientDetails.text = orderDetailResponse
                        .orderDetails
                        ?.patient
                        ?.details
                        ?.title
                        ?.let {
                        "${it}\n${
                                orderDetailResponse
                                    .orderDetails!!
                                    .patient!!
                                    .details!!
                                    .subtitle
                        }"
                    }

                    // Upper-cases only the first character, so "self" becomes "Self".
                    tvPatientLabel.text = orderDetailResponse
                        .orderDetails
                        ?.patient
                        ?.details
                        ?.label
                        ?.replaceFirstChar { it.uppercase() }

                    // Fasting info.
                    if (orderDetailResponse.fastingInfo.isNullOrEmpty()) {
                        setVisible(cardFastingInfo, false)
                    }
                    else {
                        setVisible(cardFastingInfo, true)
                        tvFastingInfo.text = orderDetailResponse.fastingInfo
                    }

                    // Rebinds the amounts and resets the coupon block to its default state on
                    // every new review. The coupon observer sets it again on the next
                    // couponDetails post.
                    bindCouponDiscounts(orderDetailResponse.paymentDetails)
                    updateCouponView(0, null)

                    // Warning.
                    if (orderDetailResponse.warning?.hasWarning == true) {
                        setCardBackground(btnPay, R.color.colorGeyser)
                        btnPay.isClickable = false
                        tvPay.setTextColor(ContextCompat.getColor(this@OrderReviewActivity,
                            R.color.colorEbony80))
                        showErrorSnackBar(orderDetailResponse.warning.message)
                    } else {
                        setCardBackground(btnPay, R.color.tealish)
                        btnPay.isClickable = true
                        tvPay.setTextColor(ContextCompat.getColor(this@OrderReviewActivity,
                            R.color.white))
                        snackbar?.apply {
                            if (isShown) dismiss()
                        }
                    }
                }
        }

        // Tapping the coupon block opens the promo dialog, after first making sure cart items are
        // loaded.
        binding.couponLayout.root.setOnClickListener { checkCartAndShowPromo() }
    }

    private fun observeCouponState() {
        // An error takes priority. When couponError and discount are both set, state 2 is shown
        // and the amounts are not rebound. A discount alone rebinds the price breakdown before
        // showing state 1. Anything else shows the default entry row.
        viewModel.couponDetails.observe(this) { paymentDetails ->
            when {
                paymentDetails?.couponError != null -> updateCouponView(2, paymentDetails)

                paymentDetails?.discount != null -> {
                    bindCouponDiscounts(paymentDetails)
                    updateCouponView(1, paymentDetails)
                }

                else -> updateCouponView(0, null)
            }
        }
    }

    /**
     * @param couponState 0 -> default, 1 -> applied, 2 -> not-applied
     */
    private fun updateCouponView(couponState: Int, paymentDetails: OrderReviewResponse.PaymentDetails?) {
        // State 1 shows the status row with a tick, the view model's coupon code and the coupon
        // discount amount. State 2 shows a cancel icon and the error text and hides the amount.
        // Any other value shows the entry row and hides the status row.
        with(binding.couponLayout) {
            when(couponState) {
                1 -> { //applied
                    setVisible(vgEt, false)
                    setVisible(vgStatus, true)
                    setVisible(tvCouponAmount, true)
                    tvCouponStatus.text = getString(R.string.txt_coupon_applied, "${viewModel.couponCode}")
                    ivCouponStatus.setImageResource(R.drawable.ic_tick_cart)
                    tvCouponAmount.text = formatAmount(paymentDetails?.couponDiscount)
                    tvCouponMessage.text = getString(R.string.coupon_savings)
                }
                2 -> { //not-applied
                    setVisible(vgEt, false)
                    setVisible(vgStatus, true)
                    setVisible(tvCouponAmount, false)
                    tvCouponStatus.text = getString(R.string.txt_coupon_not_applied, "${viewModel.couponCode}")
                    ivCouponStatus.setImageResource(R.drawable.ic_cancel_small)
                    tvCouponMessage.text = paymentDetails?.couponError
                }
                else -> { //default
                    setVisible(vgEt, true)
                    tvEnterCoupon.text = getString(R.string.enter_coupon)
                    setVisible(vgStatus, false)
                }
            }
        }
    }

    private fun bindCouponDiscounts(paymentDetails: OrderReviewResponse.PaymentDetails?) {
        paymentDetails?.run {
            // The coupon discount row is visible only when couponDiscount is non-null.
            setVisible(binding.llCouponDiscount, couponDiscount != null)
            binding.tvTotalAmount.text = formatAmount(totalAmount)
            // Positive values use formatDiscount, while zero, negative or null values use
            // formatAmount. discount and otherDiscount are compared after toInt(), so 0.5 becomes
            // 0 and gets formatAmount. couponDiscount is compared as a double, so 0.5 gets
            // formatDiscount.
            binding.tvDiscount.text = if ((discount?.toInt() ?: 0) > 0)
                formatDiscount(discount) else formatAmount(discount)
            binding.tvCouponDiscount.text = if ((couponDiscount ?: 0.0) > 0)
                formatDiscount(couponDiscount) else formatAmount(couponDiscount)
            binding.tvOtherDiscount.text = if ((otherDiscount?.toInt() ?: 0) > 0)
                formatDiscount(otherDiscount) else formatAmount(otherDiscount)
            binding.tvExtraCharges.text = formatAmount(extraCharges)
            binding.tvPayableAmount.text = formatAmount(payableAmount)
            binding.tvSavings.text = formatAmount(savings)
            // The bottom payable text becomes null when payableAmount is null, whereas
            // tvPayableAmount always passes the value to formatAmount.
            binding.tvBottomPayableAmount.text = payableAmount?.let { formatAmount(it) }
        }
    }

    private fun onLabTestDeleteClicked(orderTest: OrderReviewResponse.OrderDetails.Test) {
        // The dialog's callback logs the event, records the pending id and asks the cart helper to
        // remove the test. The screen refreshes later, in observeCartTests, once cartState
        // changes.
        val ft = supportFragmentManager.beginTransaction()

        ft.add(RemoveTestDialogFragment{
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_Remove_OrderReview",
                    "Order Review Page", orderTest.name ?: "", "", diagnosticsCommonUtil.getCurrentPincode(), emptyList<Any>())
            }catch(e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Page Back Button", e.message, e)
            }
            // Set before removeTest, so that a cartState update caused by the removal finds the
            // pending id.
            deletedTestId = orderTest.testId ?: ""
            orderTest.testId?.let { diagnosticsCartHelper.removeTest(it) }
        }, "RemoveTestFragment")
        ft.commit()
    }

    override fun showApiError(isApi: Boolean) {
        // An API error swaps the main content for its own error view. showNetworkError below does
        // the same with the network error view.
        setVisible(binding.rlParent, !isApi)
        setVisible(binding.confirmationApiErrorView, isApi)
    }

    override fun showNetworkError(isNetwork: Boolean) {
        setVisible(binding.rlParent, !isNetwork)
        setVisible(binding.confirmationNetworkErrorView, isNetwork)
    }

    override fun setupObservers() {
        // Binds the progress bar to the view model's loading state, starts the first review load,
        // then begins watching the cart for removals.
        observeLoading(viewModel, binding.progressBar, null, null)
        viewModel.loadOrderReview()
        observeCartTests()
    }

    private fun showErrorSnackBar(message: String) {
        // Uses an indefinite snackbar that cannot be swiped away, anchored above bottomView and
        // allowing up to five lines. It stays until a review without a warning dismisses it.
        snackbar = Snackbar.make(binding.rlParent, message, Snackbar.LENGTH_INDEFINITE)
        snackbar?.apply {
            view?.setBackgroundColor(ContextCompat.getColor(this@OrderReviewActivity, R.color.colorDarkBlueGrey))
            setAnchorView(binding.bottomView)
            setBehavior(object : BaseTransientBottomBar.Behavior() {
                override fun canSwipeDismissView(child: View) = false
            })
            val snackTextView: TextView? = view?.findViewById(com.google.android.material.R.id.snackbar_text)
            snackTextView?.maxLines = 5
            show()
        }
    }

    private fun checkCartAndShowPromo() {
        // With no items loaded yet, this observes once: the observer removes itself on the first
        // value and opens the dialog, so later cart updates do not reopen it. An empty list
        // delivered by the fetch still opens the dialog.
        if (viewModel.cartItems.value.isNullOrEmpty()) {
            val observer = object : Observer<List<CartItems>> {
                override fun onChanged(value: List<CartItems>) {
                    viewModel.cartItems.removeObserver(this)
                    showPromoCodeDialog()
                }
            }

            viewModel.cartItems.observe(this, observer)
            viewModel.fetchCartItems()
        } else {
            showPromoCodeDialog()
        }
    }

    private fun showPromoCodeDialog() {
        // The dialog receives this screen's view model instance.
        val promoCodeDialog = PromoCodeDialog(viewModel)
        promoCodeDialog.show(supportFragmentManager, "DiagnosticsPromoCodeDialog")
    }

    /**
     * An inner class so it can reach the activity's view model and buildPaymentBundle.
     */
    private inner class PaymentResultObserver : Observer<Int> {
        override fun onChanged(value: Int) {
            navigateToPayment(value)
        }

        fun navigateToPayment(gatewayId: Int) {
            val response = viewModel.orderReview.value
            val bundle = if (response != null) {
                this@OrderReviewActivity.buildPaymentBundle(response, gatewayId)
            } else
                null

            // Navigates only with a non-null, non-empty bundle, nested under
            // DIAGNOSTIC_PAYMENT_BUNDLE. Gateway id 2 uses the jpg payment route, and every other
            // id uses the default payment route.
            if (bundle != null && !bundle.isEmpty) {
                val intent = Intent()
                intent.putExtra("DIAGNOSTIC_PAYMENT_BUNDLE", bundle)

                AppRouter.navigate(this@OrderReviewActivity.resources.getString(
                    if(gatewayId == 2) R.string.route_jpg_payment_activity else R.string.route_payment_activity),
                    intent,
                    this@OrderReviewActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button sends a back press through the dispatcher, logs the event and returns
        // true. Every other item returns false whatever super returned.
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            try {
                clickEventHelper.commonDiagnosticsRevampClickEvent("dia_Back Button_ordrvw",
                    "Order Review Page")
            }catch (e: Exception) {
                AppLogger.getInstance().logException("commonDiagnosticsRevampClickEvent_dia_Page Back Button", e.message, e)
            }
            return true
        }
        return false
    }

}
