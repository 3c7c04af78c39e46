package com.caldebex.valvirix.ui

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import com.CaldeBex.Valvirix.R
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MstarBanner
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity
import ff.HomeViewModel
import ff.ProductUpdateCallback
import hg.DiagnosticApiFailure
import hg.HomeEventData
import jf.AppUtils
import tf.AppLogger
import tf.AppPreferences
import we.NetworkChecker
import xe.ArticleAdapter
import xe.BannerListener
import xe.CategoryAdapter
import xe.ConcernSlidesAdapter
import xe.ConsultationMenuAdapter
import xe.ExtraLimitedDealAdapter
import xe.ExtraTrendingNowAdapter
import xe.HomeGridAdapter
import za.HomeActionListener
import ze.HomeFragmentBinding

class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback, HomeGridAdapter.HomeGridListener, HomeActionListener,
    ArticleAdapter.ArticleListener, CategoryAdapter.CartActionListener, BannerListener.BannerClickListener,
    ConsultationMenuAdapter.ConsultationMenuListener, ConcernSlidesAdapter.HomeSectionListener {

    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mViewModel: HomeViewModel
    private lateinit var appUpdateInfoTask: ib.e<AppUpdateInfo>
    private lateinit var appUpdateManager: AppUpdateManager
    private var isTimerCanceled: Boolean = false
    private var isExtraTimerCanceled: Boolean = false
    private var isExtraTimerThreeCanceled: Boolean = false
    private var mExtraTrendingNowAdapter: ExtraTrendingNowAdapter? = null
    private var mExtraLimitedTimeDealAdapter: ExtraLimitedDealAdapter? = null
    private var mExtraLimitedTimeDealThreeAdapter: ExtraLimitedDealAdapter? = null
    /**
     * These flags are cleared by resetExtraSections along with the page numbers.
     */
    private var mIsAllExtraTrendingAdapterInitialized = false
    private var mIsAllExtraLimitedAdapterInitialized = false
    private var mIsAllExtraLimitedThreeAdapterInitialized = false
    private lateinit var mPreference: AppPreferences
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var mListener: ProductUpdateCallback? = null
    private var consultationLinkType: String? = null
    /**
     * Registered in the field initializer so that registration happens while the fragment is
     * created, before it starts; AndroidX rejects registering a launcher after that point.
     */
    private var locationResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onLocationActivityResult(it)
        }

    /**
     * Forwards each diagnostic API failure to the view model.
     */
    private inner class FirstObserver : Observer<DiagnosticApiFailure> {
        override fun onChanged(failure: DiagnosticApiFailure) {
            mViewModel.handleDiagnosticApiFailure(failure)
        }
    }

    /**
     * Forwards each home event to the view model.
     */
    private inner class ViewModelObserver : Observer<HomeEventData> {
        override fun onChanged(event: HomeEventData) {
            mViewModel.handleHomeEvent(event)
        }
    }

    private fun onOfferIconClicked(view: View) {
        onConsultationTagClick(view)
    }

    private fun showDiagnosisSection(pConfigurationResponse: ConfigurationResponse) {
        // The section shows only when the diagnosis config has its enable flag set and a non-empty
        // slide list; every other case falls through and hides it.
        if (activity != null && pConfigurationResponse.getResult() != null &&
            pConfigurationResponse.getResult().getConfigDetails()?.getDiagnosisConfigs() != null &&
            pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.isEnableFlag() == true
        ) {
            val slidesList = pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.getSlidesList()
            if (slidesList != null && slidesList.isNotEmpty()) {
                mBinding.diagnosisLayout.setVisibility(View.VISIBLE)
                mBinding.diagnosisDivider.setVisibility(View.VISIBLE)
                mBinding.diagnosisTitle.text = pConfigurationResponse.getResult().getConfigDetails()?.getDiagnosisConfigs()?.getTitle2() ?: ""
                mBinding.diagnosisList.setLayoutManager(createHorizontalLayoutManager())
                val bannerListener = BannerListener(activity, pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.getSlidesList(), true, true, this)
                mBinding.diagnosisList.setAdapter(bannerListener)
                mBinding.diagnosisList.l(DiagnosisScrollListener(pConfigurationResponse, this))
                mBinding.diagnosisViewAll.setOnClickListener { openDiagnosticHome(it) }
                // Returns early so the hide steps below run only when the section is not shown.
                return
            }
        }
        mBinding.diagnosisLayout.setVisibility(View.GONE)
        mBinding.diagnosisDivider.setVisibility(View.GONE)
    }

    private fun openDiagnosticHome(view: View) {
        activity?.let {
            startActivity(Intent(it, DiagnosticHomeActivity::class.java))
        }
    }

    private fun redirectToSignIn() {
        startActivity(Intent(activity, SignInActivity::class.java))
        activity?.let {
            // Finishing the host activity after starting sign-in keeps it off the back stack.
            it.finish()
        }
    }

    private fun requestLocationPermission() {
        // The activity makes the request, so the result is delivered to the activity's permission
        // callback, not the fragment's.
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            209
        )
    }

    /**
     * The three init flags and the three page numbers are reset together, so the next load
     * rebuilds each extra section from page 1.
     */
    private fun resetExtraSections() {
        mIsAllExtraLimitedAdapterInitialized = false
        mIsAllExtraTrendingAdapterInitialized = false
        mIsAllExtraLimitedThreeAdapterInitialized = false
        mViewModel.setExtraLimitedDealPage(1)
        mViewModel.setExtraTrendingPage(1)
        mViewModel.setExtraLimitedDealThreePage(1)
    }

    private fun setDefaultPincode(response: ConfigurationResponse) {
        try {
            val pDefaultPincode = response.getResult()?.getConfigDetails()?.getDefaultHomePincode()
            // The config's default pincode wins when it is non-empty; otherwise the bundled
            // resource pincode is used.
            val pincodeToSet = if (!pDefaultPincode.isNullOrEmpty()) pDefaultPincode else activity?.resources?.getString(R.string.text_mumbai_pin_code)
            pincodeToSet?.let {
                mViewModel.updatePincode(it)
            }
            mPreference.setHomePincode(pincodeToSet)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            AppLogger.getInstance().logError("HomeFragmentV2_setDefaultAddress", e.message, e)
        }
    }

    private fun onSectionTwoClick(view: View) {
        openLimitedDeal(2)
    }

    private fun onSectionThreeClick(view: View) {
        openLimitedDeal(3)
    }

    private fun playJsonAnimation(jsonString: String?) {
        if (jsonString != null && AppUtils.isValidJson(jsonString)) {
            // The cache key is the JSON text's hash, so the same animation string reuses one cache
            // entry across calls.
            mBinding.jsonAnimation.setAnimationFromJson(jsonString, jsonString.hashCode().toString())
            if (!mBinding.jsonAnimation.p()) {
                mBinding.jsonAnimation.r()
            }
        } else {
            // Null or invalid JSON hides the animation view instead of playing it.
            mBinding.jsonAnimation.visibility = View.GONE
        }
    }

    private fun playSecondJsonAnimation(jsonString: String?) {
        if (jsonString != null && AppUtils.isValidJson(jsonString)) {
            mBinding.secondJsonAnimation.setAnimationFromJson(jsonString, jsonString.hashCode().toString())
            if (!mBinding.secondJsonAnimation.p()) {
                mBinding.secondJsonAnimation.r()
            }
        } else {
            mBinding.secondJsonAnimation.visibility = View.GONE
        }
    }

    private fun onViewAllBannerClick(model: MStarBasicResponseTemplateModel, view: View) {
        val bannerModel = MstarBanner()
        bannerModel.setUrl(model.getResult().getPromotionBanners().getViewAll())
        // The view-all banner always opens with the "custom" link type.
        bannerModel.setLinktype("custom")
        openBanner(bannerModel)
    }

    private fun onFreeDeliveryBannerClick(configResponse: ConfigurationResponse, view: View) {
        val banner = MstarBanner()
        // Setting link type
        val linkType: String? = configResponse.getResult().getConfigDetails().getFreeHomeDeliBannerConfig().getProductDetails()
            .get(0).getLinktype()
        // A null link type falls back to "custom" and a null URL to empty, and an empty URL opens
        // nothing.
        banner.setLinktype(linkType ?: "custom")
        val url: String? = configResponse.getResult().getConfigDetails().getFreeHomeDeliBannerConfig().getProductDetails()
            .get(0).getUrl()
        banner.setUrl(url ?: "")
        if (banner.getUrl().isNotEmpty()) {
            AppUtils.openBannerLink(requireContext(), banner, activity)
        }
    }

    private fun onBannerClick(banner: MstarBanner, view: View) {
        AppUtils.openBannerLink(activity, banner, activity)
    }

    private fun onUpdateClick(view: View) {
        checkAppUpdate()
    }

    private fun onCloseOfferClick(view: View) {
        // The dismissal is also recorded on the shared NetworkChecker instance, not just by hiding
        // this view.
        NetworkChecker.getInstance().setBannerDismissed(true)
        mBinding.dismissibleBanner.setVisibility(View.GONE)
    }

    private fun onSectionOneClick(view: View) {
        openLimitedDeal(1)
    }

    private fun setupClickListeners() {
        mBinding.pincodeLayout.setOnClickListener { view: View ->
            showPincodeDialog(view)
        }
        mBinding.swipeRefreshLayout.setSwipeableChildren(R.id.offer_view, R.id.emergency_message_container)
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorMediumPink))
        mBinding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        mBinding.locationButton.setOnClickListener { view: View ->
            onLocationButtonClick(view)
        }
    }

    private fun showPincodeDialog(view: View) {
        val dialog = PincodeSelectionPopupDialog()
        dialog.setCallBack(this)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(dialog, getString(R.string.text_pin_code_selection_popup_dialog))
            .j()
    }

    private fun onRefresh() {
        reloadHomeData()
    }

    /**
     * A null location means no fix was available, so the device location settings are checked
     * instead.
     */
    private fun onLocationReceived(location: Location?) {
        if (location != null) {
            val address = reverseGeocode(location.latitude, location.longitude)
            applyAddressDetails(address)
        } else {
            checkLocationSettings()
        }
    }

    private fun onLocationButtonClick(view: View) {
        refreshLocation(view)
    }

    private fun hasLocationPermission(): Boolean {
        return activity != null && ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun setValvirixLogo() {
        try {
            // This can run before the preference field is set elsewhere, so it is fetched here on
            // demand.
            if (!this::mPreference.isInitialized) {
                mPreference = AppPreferences.getInstance(activity)
            }
            // Gson returns null for null JSON input, which the safe call below treats as having no
            // logo config.
            val mConfigResponse = Gson().fromJson(
                mPreference.getConfigurationJson(),
                ConfigurationResponse::class.java
            )
            if (activity != null && mConfigResponse?.getResult() != null
                && mConfigResponse.getResult().getConfigDetails() != null
                && mConfigResponse.getResult().getConfigDetails().getNmsLogo() != null
                && !mConfigResponse.getResult().getConfigDetails().getNmsLogo().getLogoHomePage().isNullOrEmpty()
            ) {
                // The remote logo loads only when a non-empty home-page logo URL is configured.
                Glide.with(requireActivity()).load(mConfigResponse.getResult().getConfigDetails().getNmsLogo().getLogoHomePage()).H0(
                    Glide.with(mBinding.valvirixLogo).load(R.drawable.ic_valvirix_logo_3)
                ).into(mBinding.valvirixLogo)
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError("setValvirixLogo", e.message, e)
        }
    }

    /**
     * all() returns true on an empty array, so an empty grantResults (for example, an interrupted
     * request) counts as every permission granted.
     */
    private fun allPermissionsGranted(@NonNull grantResults: IntArray): Boolean {
        return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    private fun setupOfferMenuItem(menu: Menu) {
        val menuItem: MenuItem = menu.findItem(R.id.allOffer)
        menuItem.setActionView(R.layout.home_action_view)
        // The action view was set just above, so the non-null assertion holds here.
        menuItem.getActionView()!!.findViewById<View>(R.id.offer_image_view_icon).startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake))
        menuItem.getActionView()!!.findViewById<View>(R.id.offer_image_view_icon).setOnClickListener { view: View ->
            onOfferClick(view)
        }
    }

    // Value followed by its unit and a space, or an empty string when the value is not positive.
    private fun formatQuantity(quantity: Int, unit:String?):String{
        // For example, (2, "kg") gives "2kg " and (0, "kg") gives "". A null unit is appended as
        // the text "null".
        if (quantity<=0)
            return ""
        return quantity.toString()+unit+" " }


    private fun checkAppUpdate() {
        val task: ib.e<AppUpdateInfo> = appUpdateInfoTask
        // A successful lookup starts the flexible flow; a failure is only logged.
        task.d { appUpdateInfo: AppUpdateInfo -> startFlexibleUpdate(appUpdateInfo) }.b { e: Exception -> logException(e) }
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // The activity is passed, so the result for this request code goes to the activity.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, requireActivity(),
                REQUEST_CODE_FOR_FLEXIBLE
            )
            // Runs only when starting the update flow did not throw.
            onFlexibleUpdateStarted()
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun logException(e: Exception) {
        e.printStackTrace()
    }

    companion object {
        private const val REQUEST_CODE_FOR_FLEXIBLE = 556
    }
}
