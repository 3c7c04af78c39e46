/*
 * Shows one reward coupon and the products attached to it. onCreate passes a DealsBanner from the
 * launching intent to RewardDetailViewModel, and loadData asks the view model to load the details.
 * The RewardDetails emitted by its LiveData fill the screen: the first coupon supplies the title,
 * validity, code and expiry, and any products fill a vertical list. The coupon code starts masked
 * with asterisks; a Show/Hide label toggles it, and a copy button puts it on the clipboard and
 * sends two click events. System back and the toolbar up button both go through one dispatcher
 * callback, which opens the home route in a new task when the intent carries the my-rewards flag.
 */
package com.obretia.valvirix.diagnostics_v2.ui.rewards

import adapter.RewardItemsAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import baseui.BaseDiagnosticsActivity
import cart.DiagnosticsCartHelper
import com.obretia.valvirix.diagnostics_v2.R
import com.obretia.valvirix.diagnostics_v2.databinding.ActivityDiagRewardDetailBinding
import commonutil.CommonUtils
import views.setVisible
import model.RewardDetails
import com.obretia.valvirix.diagnostic.model.DealsBanner
import router.AppRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.AppLogger
import utils.DateUtils
import viewmodel.RewardDetailViewModel

class DiagRewardDetailActivity : BaseDiagnosticsActivity() {

    private val rewardDetailViewModel: RewardDetailViewModel by viewModel()
    private val diagnosticsCartHelper: DiagnosticsCartHelper by inject()
    private val kCommonUtils: CommonUtils by inject()
    private lateinit var activityDiagnosticRewardDetailBinding: ActivityDiagRewardDetailBinding
    /**
     * One shared instance, used both when details are applied and when the code is hidden again,
     * so the masked state always uses the same object.
     */
    private val astrixTransformationMethod = AstrixTransformationMethod()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set the layout
        activityDiagnosticRewardDetailBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_diag_reward_detail)
        //setup the toolbar
        setupToolbar(
            activityDiagnosticRewardDetailBinding.toolBar,
            getString(R.string.txt_reward_details), R.drawable.ic_arrow_back_new
        )
        // Making the toolbar the support action bar is what delivers its navigation icon to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(activityDiagnosticRewardDetailBinding.toolBar)
        restoreRewardFromIntent()
        // Replaces the default back handling. The activity always finishes, and only when launched
        // with the my-rewards flag does it open the home route first.
        onBackPressedDispatcher.addCallback {
            if (isFromMyRewardDetails) {
                navigateToHome()
            }
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Sends the up button through the dispatcher so it takes the same path as system
                // back.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadData() {
        // initialize data -> assign to views and register observers
        rewardDetailViewModel.apply {
            bindLoadingState(
                this,
                activityDiagnosticRewardDetailBinding.progressBar,
                diagnosticsCartHelper.getLoadingLiveData(), diagnosticsCartHelper.getErrorLiveData())
        }.also {
            // Loading is requested before the observer is registered; LiveData still hands its
            // current value to an observer that registers later.
            rewardDetailViewModel.loadRewardDetails()
        }
        observeRewardDetails()
    }

    private fun observeRewardDetails() {
        // Null emissions are skipped, so the views keep whatever they last showed.
        rewardDetailViewModel.rewardDetailsLiveData().observe(this) { rewardDetail ->
            rewardDetail?.let {
                applyRewardDetails(it)
            }
        }
    }

    override fun showNetworkError(show: Boolean) {
        activityDiagnosticRewardDetailBinding.apply {
            // Content and the network error view are shown as opposites. This method does not
            // touch the API error view.
            coordinateLayoutTop.setVisible(!show)
            rewardDetailNetworkErrorView.setVisible(show)
        }
    }

    override fun showApiError(show: Boolean) {
        activityDiagnosticRewardDetailBinding.apply {
            coordinateLayoutTop.setVisible(!show)
            rewardDetailApiErrorView.setVisible(show)
        }
    }

    private fun restoreRewardFromIntent() {
        intent?.also {
            // Without this extra, no reward item is set on the view model.
            if (it.hasExtra("DIA_KEY_INTENT_REWARD")) {
                rewardDetailViewModel.setRewardItem(
                    kCommonUtils.getIntentData(
                        this, "DIA_KEY_INTENT_REWARD", DealsBanner::class.java
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Companion functions have no activity instance, so the binding and activity are passed
         * in. The state is read from the label text: while it reads the "show" string, the code is
         * currently masked.
         */
        private fun toggleCouponVisibility(
            binding: ActivityDiagRewardDetailBinding, activity: DiagRewardDetailActivity, view: View,
        ) {
            if (binding.tvShowHide.text == activity.getString(R.string.txt_show)) {
                binding.tvShowHide.text = activity.getString(R.string.txt_hide)
                // HideReturnsTransformationMethod only maps line returns, so the code becomes
                // readable.
                binding.tvCouponCode.transformationMethod = HideReturnsTransformationMethod()
            } else {
                binding.tvCouponCode.transformationMethod =
                    activity.astrixTransformationMethod
                binding.tvShowHide.text = activity.getString(R.string.txt_show)
            }
        }

        private fun copyCouponCode(
            binding: ActivityDiagRewardDetailBinding, activity: DiagRewardDetailActivity,
            view: View,
        ) {
            // An empty code, such as the "" set when the coupon has none, copies nothing and sends
            // no events.
            if (!binding.tvCouponCode.text.isNullOrEmpty()) {
                val clipboard: ClipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("CouponCode", binding.tvCouponCode.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.text_coupon_copied),
                    Toast.LENGTH_SHORT
                ).show()
                // Each analytics call has its own try, so a failure in the first does not stop the
                // second, and neither failure undoes the copy or the toast.
                try {
                    activity.analytics().commonDiagnosticsRevampClickEvent(
                        "dia_RewardCopy", "Rewards Page",
                        binding.tvCouponCode.text.toString(), null)
                } catch (e: Exception) {
                    AppLogger.getInstance().logError(
                        "commonDiagnosticsRevampClickEvent_dia_RewardCopy",
                        e.message, e)
                }
                try {
                    activity.clickEventHelper.commonDiagnosticsRevampClickEvent(
                        "dia_RewardCopy", "Rewards Page",
                        binding.tvCouponCode.text.toString())
                } catch (e: Exception) {
                    AppLogger.getInstance().logError(
                        "commonDiagnosticsRevampClickEvent_dia_RewardCopy",
                        e.message, e)
                }
            }
        }
    }
    @SuppressLint("SuspiciousIndentation")
    private fun applyRewardDetails(rewardDetails: RewardDetails){
        activityDiagnosticRewardDetailBinding.let { binding ->
            if (!rewardDetails.coupons.isNullOrEmpty()) {
                binding.txtReward.text =
                    rewardDetails.coupons?.firstOrNull()?.title?.takeIf { !it.isNullOrEmpty() }
                        ?: ""
            }
            binding.txtValidity2.text = rewardDetails.coupons?.firstOrNull()?.validity
                ?.takeIf { !it.isNullOrEmpty() }
                ?: ""
            binding.tvCouponCode.text = rewardDetails.coupons?.firstOrNull()?.couponCode
                ?.takeIf { !it.isNullOrEmpty() }
                ?: ""
            // The input is expected as yyyy-MM-dd'T'HH:mm:ss and is shown as day, short month and
            // 12-hour time. A null or empty expiry clears the label.
            binding.tvExpires.text = rewardDetails.coupons?.firstOrNull()?.expiryDate.let {
                if (it.isNullOrEmpty()) { "" } else { "Expires on: " + DateUtils.getInstance().convertDateFormat(rewardDetails.coupons?.firstOrNull()?.expiryDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, hh:mm a") }
            }
            // The code is masked again each time details are applied.
            binding.tvCouponCode.transformationMethod = astrixTransformationMethod
            binding.tvShowHide.setOnClickListener {
                toggleCouponVisibility(binding, this@DiagRewardDetailActivity, it)
            }
            binding.tvCopy.setOnClickListener {
                copyCouponCode(binding, this@DiagRewardDetailActivity, it)
            }
            // The adapter is set only for a non-empty product list; a null or empty list leaves
            // the RecyclerView as it was.
            rewardDetails.products.takeIf { !it.isNullOrEmpty() }?.also { rewardProducts ->
                binding.rvProducts.adapter = RewardItemsAdapter(rewardProducts)
                binding.rvProducts.layoutManager = LinearLayoutManager(this@DiagRewardDetailActivity, RecyclerView.VERTICAL, false)
            }
        }
    }

    // Custom transformation method for masking characters with asterisks
    class AstrixTransformationMethod : PasswordTransformationMethod() {
        /**
         * The parent returns text that replaces each character with a bullet, and the wrapper
         * turns those bullets into asterisks.
         */
        override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
            val transformation = super.getTransformation(source, view)
            return MaskedCharSequence(transformation)
        }

        /**
         * Maps characters as they are read, so it follows whatever the wrapped sequence holds at
         * that moment.
         */
        inner class MaskedCharSequence(private val source: CharSequence) : CharSequence {
            override val length: Int
                get() = source.length

            /**
             * For a wrapped value of bullet, bullet, "A", get(0) returns '*' and get(2) returns
             * 'A'.
             */
            override fun get(index: Int): Char = if (source[index] == '•') '*' else source[index]
            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
                source.subSequence(startIndex, endIndex)
        }
    }

    private fun navigateToHome() {
        val rewardIntent = Intent()
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so the routed screen becomes the
        // root and back does not return here.
        rewardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppRouter.navigate(getString(R.string.route_navigation_activity), rewardIntent, this)
    }

    // check if navigated from My Rewards screen
    private val isFromMyRewardDetails
        get() = (intent != null && intent.extras != null && intent.hasExtra("HOME_FLAG_FROM_MY_REWARD_DETAILS") && intent.getBooleanExtra(
            "HOME_FLAG_FROM_MY_REWARD_DETAILS", false
        ))

}
