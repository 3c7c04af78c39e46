/*
 * Builds and drives the home screen. onCreateView inflates the binding, loads preferences and
 * creates a HomeViewModel scoped to this fragment. The view model then calls back through the
 * listener methods here, and each one shows or hides one section based on a configuration or
 * section response. Wherever configuration is needed, its JSON is read from AppPreferences and
 * parsed with Gson. The location flow runs from onCurrentLocationClick through the permission
 * check, the settings check, a last or current fix and reverse geocoding, and ends with the view
 * model's city filter and pincode. Three countdown timers stop through flags that onPause sets and
 * onResume clears.
 */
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
import com.caldebex.valvirix.R
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MstarBanner
import com.obretia.valvirix.diagnostic.ui.DiagnosticHomeActivity
import ff.HomeViewModel
import viewmodel.ProductUpdateCallback
import hg.DiagnosticApiFailure
import hg.HomeEventData
import common.AppUtils
import utils.AppLogger
import utils.AppPreferences
import we.NetworkChecker
import adapter.ArticleAdapter
import xe.BannerSlidesAdapter
import xe.CategoryAdapter
import xe.ConcernSlidesAdapter
import xe.ConsultationMenuAdapter
import xe.ExtraLimitedDealAdapter
import xe.ExtraTrendingNowAdapter
import adapter.HomeGridAdapter
import za.HomeActionListener
import ze.HomeFragmentBinding
import adapter.BannerAdapter
import com.caldebex.valvirix.kPages.generics.GenericHomePageActivity
import com.obretia.valvirix.consultation.Constants
import com.obretia.valvirix.consultation.view.ConsultationUploadActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import config.AppConfig
import java.util.HashMap
import java.util.Locale
import router.AppRouter
import utils.AccountManager
import state.AnalyticsTracker
import utils.DateTimeUtils
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.obretia.valvirix.base.model.MStarCartDetails
import com.obretia.valvirix.base.model.MStarProductDetails
import common.CommonUtils
import com.obretia.valvirix.base.model.ConcernSlides
import com.obretia.valvirix.base.model.MStarAddressModel
import text.HtmlTextHelper
import common.AddressUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.obretia.valvirix.base.model.MstarWellnessSectionDetails
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.RequestListener
import deeplink.DeepLinkUtils
import deeplink.NavigationUtils
import com.bumptech.glide.load.engine.GlideException
import adapter.ProductCardStyle
import utils.NetworkUtils
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import android.content.Context
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MstarValvirixOffer
import hg.UserDataResponse
import com.google.android.gms.tasks.Task
import common.CartManager
import xe.OfferAdapter
import android.graphics.Color
import android.text.Html
import com.obretia.valvirix.base.model.HomeBannerHealthStore
import com.obretia.valvirix.base.model.MStarCustomerDetails
import com.obretia.valvirix.base.model.PrimeContentHome
import helper.DateUtils
import com.obretia.valvirix.base.view.SnackbarUtils
import helper.ProductNavigator

/**
 * This fragment creates, handles and manages home screen
 */
class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(), HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeCallback, HomeGridAdapter.HomeGridListener, HomeActionListener,
    ArticleAdapter.ArticleListener, CategoryAdapter.CartActionListener, BannerSlidesAdapter.BannerClickListener,
    ConsultationMenuAdapter.ConsultationMenuListener, ConcernSlidesAdapter.HomeSectionListener {
    /**
     * Assigned in onCreateView before any other use. Every view reference goes through it, so
     * touching it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: HomeFragmentBinding

    /**
     * Set inside createViewModel, which onCreateView calls. The click handlers, location callbacks
     * and section setters all call into it, so none of them may run before the view is created.
     */
    private lateinit var mViewModel: HomeViewModel

    /**
     * Obtained once in onViewCreated. checkAppUpdate adds its listeners to this same task instead
     * of asking the manager for a new one.
     */
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>

    /**
     * Created in onViewCreated, where the fragment also registers itself as the install-state
     * listener. onDestroyView unregisters it, and so does the INSTALLED status in
     * onInstallStateUpdate.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Checked on each tick of the timer started by startPromoCountdown. onPause sets it so that
     * timer cancels, and onResume clears it before the home data is loaded again.
     */
    private var isTimerCanceled: Boolean = false

    /**
     * Same rule for the timer of startOfferCountdown, which the second limited-deal section
     * starts.
     */
    private var isExtraTimerCanceled: Boolean = false

    /**
     * Same rule for the timer of startDealCountdown, which the third limited-deal section starts.
     */
    private var isExtraTimerThreeCanceled: Boolean = false

    /**
     * Kept across responses, so later pages of the trending section go to updateList on the
     * existing adapter instead of building a new one.
     */
    private var mExtraTrendingNowAdapter: ExtraTrendingNowAdapter? = null

    /**
     * Reused the same way by setExtraLimitedDealProductAdapter.
     */
    private var mExtraLimitedTimeDealAdapter: ExtraLimitedDealAdapter? = null

    /**
     * Reused the same way by showExtraLimitedDealThree, which feeds the kept adapter through
     * updateProducts.
     */
    private var mExtraLimitedTimeDealThreeAdapter: ExtraLimitedDealAdapter? = null

    /**
     * True once the trending adapter is built. resetExtraSections sets it back to false, so the
     * next response builds a fresh adapter even though the old one is still referenced.
     */
    private var mIsAllExtraTrendingAdapterInitialized = false

    /**
     * Same role for the second limited-deal adapter.
     */
    private var mIsAllExtraLimitedAdapterInitialized = false

    /**
     * Same role for the third limited-deal adapter.
     */
    private var mIsAllExtraLimitedThreeAdapterInitialized = false

    /**
     * Assigned by initPreference in onCreateView and again in onResume. setValvirixLogo also fills
     * it if it is still unset.
     */
    private lateinit var mPreference: AppPreferences

    /**
     * Null until onViewCreated. The location requests call it with ?., so a request made before
     * then does nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Only the callback of the latest add or remove is kept. onProductClicked reports the updated
     * product to it.
     */
    private var mListener: ProductUpdateCallback? = null

    /**
     * Set by onConsultationLinkReceived just before the view model call. openConsultationLink
     * later parses it as a Uri.
     */
    private var consultationLinkType: String? = null

    /**
     * Registered in the field initializer so that registration happens while the fragment is
     * created, before it starts; AndroidX rejects registering a launcher after that point.
     * The result goes to onLocationSettingsResult.
     */
    private var locationResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationSettingsResult(result)
        }

    private inner class FirstObserver : Observer<DiagnosticApiFailure> {
        /**
         * Failures go straight to the view model; the fragment does no handling of its own.
         */
        override fun onChanged(failure: DiagnosticApiFailure) {
            mViewModel.handleDiagnosticApiFailure(failure)
        }
    }

    private inner class ViewModelObserver : Observer<HomeEventData> {
        /**
         * Home events are forwarded to the view model in the same way.
         */
        override fun onChanged(event: HomeEventData) {
            mViewModel.handleHomeEvent(event)
        }
    }

    private fun onOfferIconClicked(view: View) {
        // Used as the concern section's view-all action, so that tap goes to the consultation home
        // route. Which analytics event is sent depends on the tapped view's tag.
        onConsultationClick(view)
    }

    private fun showDiagnosisSection(pConfigurationResponse: ConfigurationResponse) {
        // Called from both branches of setConcernSection, so the diagnosis block is decided on its
        // own configuration whether or not the concern block shows. It appears only when the host
        // activity exists, the diagnosis flag is true and the slides list is non-empty. Every
        // other case, including a null anywhere in the chain, falls through to hiding the layout
        // and its divider.
        if (activity != null && pConfigurationResponse.getResult() != null &&
            pConfigurationResponse.getResult().getConfigDetails()?.getDiagnosisConfigs() != null &&
            pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.isEnableFlag() == true
        ) {
            val slidesList = pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.getSlidesList()
            if (slidesList != null && slidesList.isNotEmpty()) {
                mBinding.diagnosisLayout.setVisibility(View.VISIBLE)
                mBinding.diagnosisDivider.setVisibility(View.VISIBLE)
                // A missing second title becomes an empty string rather than leaving the previous
                // text in place.
                mBinding.diagnosisTitle.text = pConfigurationResponse.getResult().getConfigDetails()?.getDiagnosisConfigs()?.getTitle2() ?: ""
                mBinding.diagnosisList.setLayoutManager(createHorizontalLayoutManager())
                val diagnosisAdapter = BannerSlidesAdapter(activity, pConfigurationResponse.getResult().getConfigDetails().getDiagnosisConfigs()?.getSlidesList(), true, true, this)
                mBinding.diagnosisList.setAdapter(diagnosisAdapter)
                mBinding.diagnosisList.addOnScrollListener(DiagnosisScrollListener(pConfigurationResponse, this))
                mBinding.diagnosisViewAll.setOnClickListener { openDiagnosticHome(it) }
                // Returning here keeps the shared hide code below for the failure paths only.
                return
            }
        }
        mBinding.diagnosisLayout.setVisibility(View.GONE)
        mBinding.diagnosisDivider.setVisibility(View.GONE)
    }

    private fun openDiagnosticHome(view: View) {
        // Does nothing while the fragment is detached.
        activity?.let {
            startActivity(Intent(it, DiagnosticHomeActivity::class.java))
        }
    }

    private fun redirectToSignIn() {
        // Finishing the host activity after starting sign-in removes it from the back stack.
        // Pressing back on the sign-in screen therefore does not return to this home screen.
        startActivity(Intent(activity, SignInActivity::class.java))
        activity?.let {
            it.finish()
        }
    }

    private fun requestLocationPermission() {
        // The request code 209 is the value onRequestPermissionsResult matches to go on to
        // checkLocationSettings.
        ActivityCompat.requestPermissions(
            requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            209
        )
    }

    private fun resetExtraSections() {
        // Clearing the three flags makes the next response for each extra section build a new
        // adapter, and the page counters go back to 1 so paging restarts. reloadHomeData and
        // onResume both call this before loading.
        mIsAllExtraLimitedAdapterInitialized = false
        mIsAllExtraTrendingAdapterInitialized = false
        mIsAllExtraLimitedThreeAdapterInitialized = false
        mViewModel.setExtraLimitedDealPage(1)
        mViewModel.setExtraTrendingPage(1)
        mViewModel.setExtraLimitedDealThreePage(1)
    }

    private fun setDefaultPincode(response: ConfigurationResponse) {
        // Prefers the configured default pincode. An empty or missing one falls back to the
        // pincode string resource, which is null only when the fragment is detached. The view
        // model is updated only with a non-null value. An IllegalStateException from the chain is
        // logged and stops the method.
        try {
            val pDefaultPincode = response.getResult()?.getConfigDetails()?.getDefaultHomePincode()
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
        // Second limited-deal section. Its view-all link is wired in
        // setExtraLimitedDealProductAdapter.
        openLimitedDeal(2)
    }

    private fun onSectionThreeClick(view: View) {
        // Third limited-deal section. Its view-all link is wired in showExtraLimitedDealThree.
        openLimitedDeal(3)
    }

    private fun playJsonAnimation(jsonString: String?) {
        // The argument is the animation's JSON text, not a link. Its hash code serves as the
        // Lottie cache key, so identical JSON reuses the parsed composition. Playback starts only
        // when the animation is not already running, so repeated responses do not restart it. Null
        // or invalid JSON hides the view instead.
        if (jsonString != null && AppUtils.isValidJson(jsonString)) {
            mBinding.jsonAnimation.setAnimationFromJson(jsonString, jsonString.hashCode().toString())
            if (!mBinding.jsonAnimation.isAnimating) {
                mBinding.jsonAnimation.playAnimation()
            }
        } else {
            mBinding.jsonAnimation.visibility = View.GONE
        }
    }

    private fun playSecondJsonAnimation(jsonString: String?) {
        // Same steps for the animation view of the third limited-deal section.
        if (jsonString != null && AppUtils.isValidJson(jsonString)) {
            mBinding.secondJsonAnimation.setAnimationFromJson(jsonString, jsonString.hashCode().toString())
            if (!mBinding.secondJsonAnimation.isAnimating) {
                mBinding.secondJsonAnimation.playAnimation()
            }
        } else {
            mBinding.secondJsonAnimation.visibility = View.GONE
        }
    }

    private fun onViewAllBannerClick(model: MStarBasicResponseTemplateModel, view: View) {
        // Wraps the section's view-all link in a banner with link type "custom" and hands it to
        // the public onBannerClick, so it opens the same way as any other banner.
        val bannerModel = MstarBanner()
        bannerModel.setUrl(model.getResult().getPromotionBanners().getViewAll())
        bannerModel.setLinktype("custom")
        onBannerClick(bannerModel)
    }

    private fun onFreeDeliveryBannerClick(configResponse: ConfigurationResponse, view: View) {
        // Reads the first product detail only. get(0) needs a non-empty list, which
        // showFreeHomeDeliveryBanner checks before it wires this click. A missing link type
        // becomes "custom", and an empty or missing URL ends the method without opening anything.
        val banner = MstarBanner()
        // Setting link type
        val linkType: String? = configResponse.getResult().getConfigDetails().getFreeHomeDeliBannerConfig().getProductDetails()
            .get(0).getLinktype()
        banner.setLinktype(linkType ?: "custom")
        val url: String? = configResponse.getResult().getConfigDetails().getFreeHomeDeliBannerConfig().getProductDetails()
            .get(0).getUrl()
        banner.setUrl(url ?: "")
        if (banner.getUrl().isNotEmpty()) {
            AppUtils.openBannerUrl(requireContext(), banner, activity)
        }
    }

    private fun onBannerClick(banner: MstarBanner, view: View) {
        // Same action as the listener override. This overload also takes the clicked view, which
        // it does not use.
        AppUtils.openBannerUrl(activity, banner, activity)
    }

    private fun onUpdateClick(view: View) {
        checkAppUpdate()
    }

    private fun onCloseOfferClick(view: View) {
        // The dismissal is stored in the NetworkChecker singleton, so it outlives this view.
        NetworkChecker.getInstance().setBannerDismissed(true)
        mBinding.dismissibleBanner.setVisibility(View.GONE)
    }

    private fun onSectionOneClick(view: View) {
        // First limited-deal section. Its view-all link is wired in setLimitedDealProducts.
        openLimitedDeal(1)
    }

    private fun setupClickListeners() {
        // Called at the end of onViewCreated, once the binding exists. Pull-to-refresh goes to
        // reloadHomeData, the pincode bar opens the pincode dialog, and the location button starts
        // the location flow through onCurrentLocationClick.
        mBinding.pincodeLayout.setOnClickListener { view: View ->
            showPincodeDialog(view)
        }
        mBinding.swipeRefreshLayout.setSwipeableChildren(R.id.offer_view, R.id.emergency_message_container)
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorMediumPink))
        mBinding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        mBinding.locationButton.setOnClickListener { view: View ->
            onLocationButtonClick(view)
        }
        mBinding.searchView.setOnClickListener { view: View -> openSearch(view) }
    }

    private fun showPincodeDialog(view: View) {
        // The dialog reports back to this fragment through the PincodeCallback methods set here.
        // It is added to the activity's fragment manager, and commit is asynchronous, so the
        // dialog appears after the current call returns.
        val dialog = PincodeSelectionPopupDialog()
        dialog.setCallBack(this)
        requireActivity().supportFragmentManager.beginTransaction()
            .add(dialog, getString(R.string.text_pin_code_selection_popup_dialog))
            .commit()
    }

    private fun onSwipeRefresh() {
        // A swipe refresh is a full reload, with the extra sections reset first.
        reloadHomeData()
    }

    /**
     * A null location means no fix was available, and the flow ends there.
     */
    private fun onLocationReceived(location: Location?) {
        if (location != null) {
            // Reverse geocoding can yield null, which applyAddressDetails ignores.
            val address = reverseGeocode(location.latitude, location.longitude)
            applyAddressDetails(address)
        }
    }

    private fun onLocationButtonClick(view: View) {
        onCurrentLocationClick()
    }

    private fun hasLocationPermission(): Boolean {
        // The activity check comes first, so requireActivity never runs while detached. A detached
        // fragment counts as having no permission.
        return activity != null && ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun setValvirixLogo() {
        // Fills mPreference if no earlier call has. The configured home-page logo URL is loaded
        // with Glide, and the bundled logo loads only when that request fails. With no configured
        // URL, the view keeps whatever it already shows. Any exception, malformed configuration
        // JSON included, is logged and leaves the logo as it was.
        try {
            if (!this::mPreference.isInitialized) {
                mPreference = AppPreferences.getInstance(activity)
            }
            val mConfigResponse = Gson().fromJson(
                mPreference.getConfigurationJson(),
                ConfigurationResponse::class.java
            )
            if (activity != null && mConfigResponse?.getResult() != null
                && mConfigResponse.getResult().getConfigDetails() != null
                && mConfigResponse.getResult().getConfigDetails().getNmsLogo() != null
                && !mConfigResponse.getResult().getConfigDetails().getNmsLogo().getLogoHomePage().isNullOrEmpty()
            ) {
                Glide.with(requireActivity()).load(mConfigResponse.getResult().getConfigDetails().getNmsLogo().getLogoHomePage()).error(
                    Glide.with(mBinding.valvirixLogo).load(R.drawable.ic_valvirix_logo_3)
                ).into(mBinding.valvirixLogo)
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError("setValvirixLogo", e.message, e)
        }
    }

    /**
     * An empty grantResults (for example, an interrupted request) counts as not granted.
     */
    private fun allPermissionsGranted(@NonNull grantResults: IntArray): Boolean {
        // Every entry must be granted; a single denial among several makes the result false.
        return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    private fun setupOfferMenuItem(menu: Menu) {
        // The action view is replaced by a custom layout. The icon inside it gets the shake
        // animation and its own click listener that opens the offers page, so that listener, not
        // onOptionsItemSelected, handles the tap.
        val menuItem: MenuItem = menu.findItem(R.id.allOffer)
        menuItem.setActionView(R.layout.home_action_view)
        // The !! holds because setActionView on the line above has just set the action view.
        menuItem.getActionView()!!.findViewById<View>(R.id.offer_image_view_icon)?.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake))
        menuItem.getActionView()!!.findViewById<View>(R.id.offer_image_view_icon)?.setOnClickListener { view: View ->
            onOffersClick(view)
        }
    }

    // Value followed by its unit and a space, or an empty string when the value is not positive.
    private fun formatQuantity(quantity: Int, unit:String?):String{
        // For example, (5, "h") gives "5h ", while (0, "m") and (-3, "s") both give "". The
        // countdowns rely on this to drop empty parts and to detect that time has run out.
        if (quantity<=0)
            return ""
        return quantity.toString()+unit+" " }

    private fun checkAppUpdate() {
        // Reads the task fetched in onViewCreated. On success the flexible flow starts; on failure
        // the exception is only printed.
        val task: Task<AppUpdateInfo> = appUpdateInfoTask
        task.addOnSuccessListener { appUpdateInfo: AppUpdateInfo -> startFlexibleUpdate(appUpdateInfo) }.addOnFailureListener { e: Exception -> logException(e) }
    }

    private fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        // The request code 556 is passed with the flow. The progress views show only once the flow
        // has started, because a SendIntentException skips showUpdateProgress.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, requireActivity(),
                REQUEST_CODE_FOR_FLEXIBLE
            )
            showUpdateProgress()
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

    private fun onOffersClick(view: View) {
        openOfferPage()
    }

    // Returns false and redirects to sign-in when the user has to sign in first
    private fun ensureLocationEnabled(): Boolean {
        // Gate shared by the online consultation, refer-and-earn, order-medicine, buy-again and
        // consultation-link actions. It checks only the sign-in preference.
        if (AppPreferences.getInstance(activity).shouldSignIn()) {
            redirectToSignIn()
            return false
        }
        return true
    }

    private fun onOnlineConsultationClick(view: View) {
        // The events are sent before the sign-in gate, so they are recorded even when the user is
        // sent to sign-in instead.
        AccountManager.getInstance().sendEvent("VIEW CONSULTATION", "")
        AnalyticsTracker.getInstance().trackEvent(
            activity, "Consultation Section", "Online Consultation", "Home Page"
        )
        if (ensureLocationEnabled()) {
            AppRouter.navigate(
                resources.getString(R.string.route_revamp_consultation_home),
                activity
            )
        }
    }

    private fun reverseGeocode(lat: Double, lon: Double): Address? {
        // Returns null when detached, when the geocoder finds nothing, or when the lookup throws.
        // At most one result is requested, and only the first is used.
        val context = getContext()
        if (context == null) return null
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            val addresses: List<Address>? = geocoder.getFromLocation(lat, lon, 1)
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun onPrimeExplorePlansClick(view: View) {
        // onPrimeBannerClick does the same. This one is wired to the member card's button in
        // showPrimeConfig.
        AnalyticsTracker.getInstance().trackEvent(
            activity, "Member Club", "Explore Plans button", "Home Page"
        )
        AppRouter.navigate(
            activity?.resources?.getString(R.string.route_prime_membership_activity),
            activity
        )
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation() {
        // Asks for one fresh high-accuracy fix with no cancellation token; a null result reaches
        // onLocationReceived, which ignores it. The permission lint is suppressed because
        // onCurrentLocationClick checks the permission before this path runs. A SecurityException
        // is still caught.
        try {
            val priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            fusedLocationClient
                ?.getCurrentLocation(priority, null)
                ?.addOnSuccessListener(OnSuccessListener { location ->
                    onLocationReceived(location)
                })
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun onPrimeBannerClick(view: View) {
        // Wired to the button of the non-member prime card in showPrimeConfig.
        AnalyticsTracker.getInstance().trackEvent(
            activity, "Member Club", "Explore Plans button", "Home Page"
        )
        AppRouter.navigate(
            activity?.resources?.getString(R.string.route_prime_membership_activity),
            activity
        )
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // The cached last location is tried first, and a fresh fix is requested only when it is
        // null. Both a successful settings check and an accepted settings dialog arrive here.
        try {
            fusedLocationClient
                ?.lastLocation
                ?.addOnSuccessListener(OnSuccessListener { location ->
                    if (location != null) {
                        onLocationReceived(location)
                    } else {
                        requestCurrentLocation()
                    }
                })
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    private fun onReferEarnClick(view: View) {
        // Tracking comes before the sign-in gate, as in onOnlineConsultationClick.
        AccountManager.getInstance().sendEvent("VIEW REFERAL", "")
        AnalyticsTracker.getInstance().trackEvent(activity, "Referral", "Refer & Earn", "Home Page")
        if (ensureLocationEnabled()) {
            startActivity(Intent(activity, ReferEarnActivity::class.java))
        }
    }

    private fun onStoreLocatorClick(view: View) {
        startActivity(Intent(activity, StoreLocatorActivity::class.java))
    }

    private fun applyAddressDetails(address: Address?) {
        // City comes from the sub-admin area and state from the admin area, and only non-empty
        // values enter the map. For sub-admin area "X", admin area "Y" and postal code "Z", the
        // filter is a JSON object holding city X and state Y, in whatever key order HashMap
        // yields, and the pincode is "Z". With neither area present, the filter is "". The pincode
        // is passed even when empty.
        if (address != null) {
            val city = if (TextUtils.isEmpty(address.getSubAdminArea())) "" else address.getSubAdminArea()
            val state = if (TextUtils.isEmpty(address.getAdminArea())) "" else address.getAdminArea()
            val pincode = if (TextUtils.isEmpty(address.getPostalCode())) "" else address.getPostalCode()
            val mapFilter: MutableMap<String?, CharSequence?> = HashMap<String?, CharSequence?>()
            if (city.length > 0) mapFilter.put("city", city)
            if (state.length > 0) mapFilter.put("state", state)
            mViewModel.updateCityFilter(
                if (mapFilter.isEmpty()) "" else Gson().toJson(mapFilter)
            )
            mViewModel.updatePincode(pincode)
        }
    }

    private fun onGenericHomeClick(view: View) {
        startActivity(Intent(activity, GenericHomePageActivity::class.java))
    }

    private fun reloadHomeData() {
        // Resetting first makes the coming responses rebuild the extra sections from page 1
        // instead of feeding the old adapters.
        resetExtraSections()
        mViewModel.loadHomeData()
    }

    private fun onLocationActionClicked(view: View) {
        // Action of the order-medicine card in showHomeSections.
        if (ensureLocationEnabled()) {
            openLocationPicker()
        }
    }

    /** The order-medicine card orders by prescription: the upload of the prescription-only order (M2). */
    private fun openLocationPicker() {
        openPrescriptionUpload()
    }

    private fun createHorizontalLayoutManager(): LinearLayoutManager {
        // A layout manager can belong to only one RecyclerView, so every list gets a new instance
        // from this call.
        return LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun onBuyAgainClick(view: View) {
        if (ensureLocationEnabled()) {
            startActivity(Intent(activity, BuyAgainActivity::class.java))
        }
    }

    private fun checkLocationSettings() {
        // The request is built only to check whether device settings allow high-accuracy updates
        // at 5000 ms intervals; no updates are subscribed here. On success the flow goes straight
        // to requestLastLocation. A resolvable failure launches the system dialog through
        // locationResultLauncher, whose result reaches onLocationSettingsResult. Other failures,
        // and a detached fragment, end the flow silently.
        val locationRequest = LocationRequest.create()
        locationRequest.setInterval(5000)
        locationRequest.setFastestInterval(5000)
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val activity = getActivity()
        val client = if ((activity == null)) null else LocationServices.getSettingsClient(activity)

        val task = if ((client == null)) null else client.checkLocationSettings(builder.build())
        task?.addOnSuccessListener(OnSuccessListener { _ -> requestLastLocation() })
        task?.addOnFailureListener(OnFailureListener { exception ->
            // Ask the user to turn on location when the settings can be resolved
            if (exception is ResolvableApiException) {
                try {
                    locationResultLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
                } catch (sendException: IntentSender.SendIntentException) {
                }
            }
        })
    }

    /**
     * Requires the host to be a NavigationActivity; the cast throws otherwise.
     */
    private fun onNavigationShortcutClick(view: View) {
        (activity as NavigationActivity).openSubscriptionTab(false)
    }

    private fun playLottieAnimation(lottieUrl: String?) {
        // Same steps as playJsonAnimation, for the animation view of the first limited-deal
        // section.
        if (lottieUrl != null && AppUtils.isValidJson(lottieUrl)) {
            mBinding.promoAnimation.setAnimationFromJson(lottieUrl, lottieUrl.hashCode().toString())
            if (!mBinding.promoAnimation.isAnimating) {
                mBinding.promoAnimation.playAnimation()
            }
        } else {
            mBinding.promoAnimation.visibility = View.GONE
        }
    }

    private fun startOfferCountdown(expiryDate: String, countDownMsg: String) {
        // Counts down from the milliseconds DateTimeUtils gives until expiryDate, ticking once per
        // second. On each tick, the offset from getTimerOffset, grown by one, is subtracted from
        // the remaining milliseconds, and the result in seconds is split into days, hours, minutes
        // and seconds. For 90061 seconds that is 1 day (86400), then 3661 left gives 1 hour, and
        // 61 gives 1 minute and 1 second, shown as "1d 1h 1m 1s ". countDownMsg must hold one %s
        // for that text.
        var millis = DateTimeUtils.getTimerOffset()
        val expiryMs = DateTimeUtils.getMillisUntil(expiryDate)
        object : CountDownTimer(expiryMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Setting the flag cancels the timer, so later ticks stop. onPause is what sets
                // it.
                if (isExtraTimerCanceled) {
                    cancel()
                }
                millis += 1
                var remaining = (millisUntilFinished - millis) / 1000
                val days = (remaining / 86400).toInt()
                remaining %= 86400
                val hours = (remaining / 3600).toInt()
                remaining %= 3600
                val minutes = (remaining / 60).toInt()
                val seconds = (remaining % 60).toInt()

                val timeString = (formatQuantity(
                    days,
                    "d"
                )
                        + formatQuantity(
                    hours,
                    "h"
                )
                        + formatQuantity(
                    minutes,
                    "m"
                )
                        + formatQuantity(
                    seconds,
                    "s"
                ))

                // An empty string means every part was zero or negative, so the countdown is
                // treated as over. The timer layout is hidden and the timer cancelled without
                // waiting for onFinish.
                if (timeString != "") {
                    mBinding.offerTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.offerTimerLayout.visibility = View.GONE
                    mBinding.offerTimerAnimation.cancelAnimation()
                    cancel()
                }
            }

            // Hides the timer in the same way when the full duration elapses.
            override fun onFinish() {
                mBinding.offerTimerLayout.visibility = View.GONE
                mBinding.offerTimerAnimation.cancelAnimation()
            }
        }.start()
    }

    private fun onLocationSettingsResult(result: ActivityResult) {
        // RESULT_OK retries with the last location, and RESULT_CANCELED tells the view model that
        // location was refused. Any other result code is ignored.
        val resultCode = result.resultCode
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                mViewModel.onLocationDenied()
            }
        } else {
            requestLastLocation()
        }
    }

    private fun startDealCountdown(expiryDate: String, countDownMsg: String) {
        // Same countdown as startOfferCountdown, controlled by isExtraTimerThreeCanceled and
        // writing to the deal timer views. When time runs out it hides dealTimerText itself rather
        // than a surrounding layout.
        var millis = DateTimeUtils.getTimerOffset()
        val expiryMs = DateTimeUtils.getMillisUntil(expiryDate)
        object : CountDownTimer(expiryMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isExtraTimerThreeCanceled) {
                    cancel()
                }
                millis += 1
                var remaining = (millisUntilFinished - millis) / 1000
                val days = (remaining / 86400).toInt()
                remaining %= 86400
                val hours = (remaining / 3600).toInt()
                remaining %= 3600
                val minutes = (remaining / 60).toInt()
                val seconds = (remaining % 60).toInt()

                val timeString = (formatQuantity(
                    days,
                    "d"
                )
                        + formatQuantity(
                    hours,
                    "h"
                )
                        + formatQuantity(
                    minutes,
                    "m"
                )
                        + formatQuantity(
                    seconds,
                    "s"
                ))

                if (timeString != "") {
                    mBinding.dealTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.dealTimerText.visibility = View.GONE
                    mBinding.dealTimerAnimation.cancelAnimation()
                    cancel()
                }
            }

            override fun onFinish() {
                mBinding.dealTimerText.visibility = View.GONE
                mBinding.dealTimerAnimation.cancelAnimation()
            }
        }.start()
    }

    private fun openOfferPage() {
        startActivity(Intent(activity, OfferActivity::class.java))
    }

    private fun startPromoCountdown(expiryDate: String, countDownMsg: String) {
        // Same countdown again, controlled by isTimerCanceled, writing to the promo timer views
        // and stopping promoAnimation.
        var millis = DateTimeUtils.getTimerOffset()
        val expiryMs = DateTimeUtils.getMillisUntil(expiryDate)
        object : CountDownTimer(expiryMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isTimerCanceled) {
                    cancel()
                }
                millis += 1
                var remaining = (millisUntilFinished - millis) / 1000
                val days = (remaining / 86400).toInt()
                remaining %= 86400
                val hours = (remaining / 3600).toInt()
                remaining %= 3600
                val minutes = (remaining / 60).toInt()
                val seconds = (remaining % 60).toInt()

                val timeString = (formatQuantity(
                    days,
                    "d"
                )
                        + formatQuantity(
                    hours,
                    "h"
                )
                        + formatQuantity(
                    minutes,
                    "m"
                )
                        + formatQuantity(
                    seconds,
                    "s"
                ))

                if (timeString != "") {
                    mBinding.promoTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.promoTimerLayout.visibility = View.GONE
                    mBinding.promoAnimation.cancelAnimation()
                    cancel()
                }
            }

            override fun onFinish() {
                mBinding.promoTimerLayout.visibility = View.GONE
                mBinding.promoAnimation.cancelAnimation()
            }
        }.start()
    }

    private fun openMStarCart() {
        // The pending-cart flag in AppConfig is cleared before the cart screen opens.
        AppConfig.setCartPending(false)
        startActivity(Intent(activity, MStarCartActivity::class.java))
    }

    private fun onConsultationClick(view: View) {
        // The VIEW CONSULTATION event is always sent. The analytics category depends on the view
        // tag, and an empty, missing or unlisted tag sends no analytics event. Navigation happens
        // in every case, with no sign-in gate.
        AccountManager.getInstance().sendEvent("VIEW CONSULTATION", "")
        if (view.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            when (view.tag.toString()) {
                "Online Consultation", "Popular Concerns - Consultation" ->
                    AnalyticsTracker.getInstance().trackEvent(
                        activity, "Consultation Section", view.tag.toString(), "Home Page"
                    )
                "Consultation" ->
                    AnalyticsTracker.getInstance().trackEvent(
                        activity, "Category", view.tag.toString(), "Home Page"
                    )
            }
        }
        AppRouter.navigate(
            resources.getString(R.string.route_revamp_consultation_home),
            activity
        )
    }

    private fun openLimitedDeal(section_type: Int) {
        // The section number travels as the "LTD_SECTION_TYPE" extra: 1, 2 or 3 from the three
        // view-all handlers.
        startActivity(
            Intent(activity, LimitedDealProductActivity::class.java).putExtra(
                "LTD_SECTION_TYPE",
                section_type
            )
        )
    }

    private fun openNotifications() {
        startActivity(Intent(activity, MyNotificationActivity::class.java))
    }

    /**
     * Shown only when the enabled flag is exactly true; a null at any step of the chain hides the
     * view. A missing title or content becomes empty text.
     */
    override fun showEmergencyMessage(mConfigResponse: ConfigurationResponse) {
        //showing the emergency message view
        if (mConfigResponse.result?.configDetails?.isEmergencyMessageHomeEnabled == true) {
            mBinding.emergencyMessageLayout.visibility = View.VISIBLE
            mBinding.emergencyTitle.text = mConfigResponse.result?.configDetails?.emergencyHomeTitle
                    ?: ""
            mBinding.emergencyContent.text = mConfigResponse.result?.configDetails?.emergencyHomeContent
                    ?: ""
        } else mBinding.emergencyMessageLayout.visibility = View.GONE
    }

    override fun createViewModel(): HomeViewModel? {
        // The view model is scoped to this fragment, and both observers use the fragment's view
        // lifecycle as lifecycle owner.
        val viewModelFactory = HomeViewModelFactory(requireActivity().application, this)
        // ViewModelProvider returns the same instance for this fragment when its view is
        // recreated. The observers are bound to each new view's lifecycle and are dropped when
        // that view is destroyed.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        mViewModel = viewModel
        //observer for diagnosis apifailure
        mViewModel.diagnosticApiFailureLiveData().observe(viewLifecycleOwner, FirstObserver())
        //observer for viewmodel events
        mViewModel.homeEventLiveData().observe(viewLifecycleOwner, ViewModelObserver())
        return viewModel
    }

    override fun onAddToCart(updatedProduct: MStarProductDetails, position: Int, callback: ProductUpdateCallback) {
        // The callback is stored before the view model call, so the later onProductClicked can
        // reach it.
        mListener = callback
        mViewModel.addToCart(updatedProduct, position)
    }

    override fun onBannerClick(banner: MstarBanner) {
        // The host activity serves as both the context and the activity argument.
        AppUtils.openBannerUrl(activity, banner, activity)
    }

    override fun onProductClick(productCode: Int) {
        // The product code is the only extra the detail screen gets.
        val intent = Intent(activity, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        startActivity(intent)
    }

    // The section adapter's names for the same taps.
    override fun onCategoryClick(category: MStarProductDetails) = openCategory(category)

    /**
     * Both cart actions from the section adapter map onto the fragment's own handlers. Quantity
     * updates go through the remove path.
     */
    override fun addProductToCart(product: MStarProductDetails, parentPosition: Int, callback: ProductUpdateCallback) =
        onAddToCart(product, parentPosition, callback)

    override fun updateProductQuantity(product: MStarProductDetails, parentPosition: Int, callback: ProductUpdateCallback) =
        onRemoveFromCart(product, parentPosition, callback)

    override fun openProductListByType(item: MStarProductDetails, type: String) = openProductListing(item, type)

    override fun setPromotionBanners(model: MStarBasicResponseTemplateModel?) {
        // Hidden when detached or when the banner section has no product details. Before the
        // adapter is built, the model itself is changed: an empty section type becomes
        // "minibanner", tracking is switched on and the event names are set, so the adapter
        // receives these values.
        if (activity == null || model == null || model.result == null || model.result.promotionBanners == null
                || model.result.promotionBanners.productDetails.isNullOrEmpty()) {
            mBinding.promotionBannerList.visibility = View.GONE
        } else {
            mBinding.promotionBannerList.visibility = View.VISIBLE
            model.result.promotionBanners.secType = if (model.result.promotionBanners.secType.isNullOrEmpty()) "minibanner"
            else model.result.promotionBanners.secType
            model.result.promotionBanners.setEnableTracking(true)
            model.result.promotionBanners.promotionalEvent = "home_trending"
            model.result.promotionBanners.onClickEvent = "Secondary Banner"
            mBinding.promotionBannerList.layoutManager = LinearLayoutManager(activity)
            val promotionAdapter = ArticleAdapter(listOf(model.result.promotionBanners), this)
            mBinding.promotionBannerList.adapter = promotionAdapter
        }
    }

    override fun onRemoveFromCart(updatedProduct: MStarProductDetails, position: Int, callback: ProductUpdateCallback) {
        // The callback is kept under the same rule as in onAddToCart.
        mListener = callback
        mViewModel.removeFromCart(updatedProduct, position)
    }

    override fun setExtraLimitedDealProductAdapter(model: MStarBasicResponseTemplateModel?, details: MStarCartDetails?) {
        try {
            // The progress overlay is hidden first, whatever the outcome.
            onProgressHidden()
            if (activity == null || model == null || model.result == null || model.result.productDetailsList == null
                    || model.result.productDetailsList.isEmpty()) {
                mBinding.limitedDealLayout.visibility = View.GONE
            } else {
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealTitle.text = model.result.header

                // hide the view all link when it is empty
                if (model.result.viewAll.isEmpty()) mBinding.limitedDealViewAll.visibility = View.GONE else {
                    mBinding.limitedDealViewAll.visibility = View.VISIBLE
                    mBinding.limitedDealViewAll.setOnClickListener {
                        onSectionTwoClick(it)
                    }
                }
                // Quantities are copied by list equality. A deal product equal to a cart line
                // takes that line's cartQuantity, so a product whose cart line holds 2 shows 2.
                if (details?.lines != null && details.lines.isNotEmpty()) {
                    for (product in model.result.productDetailsList) {
                        if (details.lines.contains(product)) {
                            product.cartQuantity = details.lines[details.lines.indexOf(product)].cartQuantity
                        }
                    }
                }
                // Once built, the adapter only gets the new list, so the layout manager, scroll
                // position and view-model scroll listener are set up just once. Adding the
                // listener on every response would stack listeners on the list.
                if (mExtraLimitedTimeDealAdapter != null && mIsAllExtraLimitedAdapterInitialized) mExtraLimitedTimeDealAdapter!!
                        .updateList(model.result.productDetailsList) else {
                    mExtraLimitedTimeDealAdapter = ExtraLimitedDealAdapter(model.result.productDetailsList, this)
                    mIsAllExtraLimitedAdapterInitialized = true
                    mBinding.limitedDealList.layoutManager = createHorizontalLayoutManager()
                    (mBinding.limitedDealList.layoutManager as LinearLayoutManager).scrollToPosition(0)
                    mBinding.limitedDealList.adapter = mExtraLimitedTimeDealAdapter
                    mBinding.limitedDealList.setNestedScrollingEnabled(false)
                    mBinding.limitedDealList.addOnScrollListener(mViewModel.scrollListener())
                }
                // The countdown and animation start on every response, whether the adapter was new
                // or reused.
                startOfferCountdown(model.result.maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playJsonAnimation(model.result.timerAnimation)
            }
        } catch (e: Exception) {
            // Any failure while building the section hides it and logs the exception.
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraLimitedDealProductAdapter", e.message, e)
        }
    }

    override fun onInstallStateUpdate(state: InstallState) {
        // DOWNLOADING shows progress, DOWNLOADED calls completeUpdate to install the downloaded
        // update, and INSTALLED unregisters this listener. Other statuses change nothing.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> showUpdateProgress()
            InstallStatus.INSTALLED -> appUpdateManager.unregisterListener(this)
            InstallStatus.DOWNLOADED -> appUpdateManager.completeUpdate()
        }
    }

    override fun setReferEarnSection(mConfigResponse: ConfigurationResponse) {
        // Hidden when detached, when the flag is false, or when configDetails is null. Otherwise
        // the button opens refer-and-earn behind the sign-in gate.
        if (activity == null
                || mConfigResponse.result?.configDetails?.referEarnEnableFlag == false
                || mConfigResponse.result?.configDetails == null) {
            mBinding.referEarnLayout.visibility = View.GONE
        } else {
            mBinding.referEarnLayout.visibility = View.VISIBLE
            mBinding.referEarnButton.setOnClickListener {
                onReferEarnClick(it)
            }
        }
    }

    //this method is used to show the concern section in homepage
    override fun setConcernSection(mConfigResponse: ConfigurationResponse) {
        // hiding concern section when it is disabled or has no slides
        if (activity == null || mConfigResponse.result?.configDetails?.concernConfigs == null
                || !mConfigResponse.result?.configDetails?.concernConfigs?.isEnableFlag!! || mConfigResponse.result?.configDetails?.concernConfigs?.slidesList.isNullOrEmpty()) {
            mBinding.concernLayout.visibility = View.GONE
            mBinding.concernDivider.visibility = View.GONE
            // The diagnosis section is decided separately here and in the other branch.
            showDiagnosisSection(mConfigResponse)
        } else {
            mBinding.concernLayout.visibility = View.VISIBLE
            mBinding.concernDivider.visibility = View.VISIBLE
            mBinding.concernTitle.text = if (mConfigResponse.result?.configDetails?.concernConfigs?.title1.isNullOrEmpty()) "" else mConfigResponse.result?.configDetails?.concernConfigs?.title1
            mBinding.concernList.layoutManager = createHorizontalLayoutManager()
            val concernAdapter = BannerSlidesAdapter(activity, mConfigResponse.result?.configDetails?.concernConfigs?.slidesList, true, false, this)
            mBinding.concernList.adapter = concernAdapter
            // The view-all link goes to the consultation home through onOfferIconClicked.
            mBinding.concernViewAll.setOnClickListener {
                onOfferIconClicked(it)
            }
            showDiagnosisSection(mConfigResponse)
        }
    }

    override fun onCurrentLocationClick() {
        // Entry point of the location flow. With permission it checks settings; otherwise it asks
        // for permission, and onRequestPermissionsResult resumes at checkLocationSettings.
        if (hasLocationPermission()) {
            checkLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    private fun openSearch(view: View?) {
        // Analytics depend on the tag: "Search" and "Medicine" send events, and any other tag only
        // opens search. The search flag is cleared and the home-screen extra set before the screen
        // opens.
        if (view?.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            if (view.tag.toString() == "Search") {
                AnalyticsTracker.getInstance().trackEvent(activity, "Navigation", view.tag.toString(), "Home Page")
            } else if (view.tag.toString() == "Medicine") {
                AnalyticsTracker.getInstance().trackEvent(activity, "Category", view.tag.toString(), "Home Page")
            }
        }
        CommonUtils.setSearchFlag(false)
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("IS_FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openPrescriptionUpload() {
        // Tracks the tap, then opens the prescription attach screen with no extras.
        AnalyticsTracker.getInstance().trackEvent(activity, "Navigation 2",
                "Upload Prescription", "Home Page")
        val intent = Intent(activity, M2AttachPrescriptionActivity::class.java)
        startActivity(intent)
    }

    private fun showUpdateProgress() {
        // The update buttons hide while progress shows, so the flow cannot be started twice from
        // this card.
        mBinding.updateProgressLayout.visibility = View.VISIBLE
        mBinding.updateProgressBar.visibility = View.VISIBLE
        mBinding.updateButton.visibility = View.GONE
        mBinding.updateLaterButton.visibility = View.GONE
    }

    override fun showSoftUpdate(mConfigResponse: ConfigurationResponse) {
        val configDetails = mConfigResponse.result?.configDetails
        if (null != activity) {
            if (configDetails != null &&
                configDetails.isInAppSoftUpdateEnableAndroidFlag &&
                !TextUtils.isEmpty(configDetails.inAppSoftUpdateAndroidVersion)
            ) {
                // Offer the update only when the installed version is older than the configured one
                val androidCurrentVersionCode: String? = AppUtils.getVersionCode(activity)
                // Versions compare as numbers, so an installed "120" against a configured "125"
                // compares as 120.0 < 125.0. A non-numeric value throws NumberFormatException, and
                // a null installed version throws at the !!. Neither is caught here.
                if (androidCurrentVersionCode?.toDouble()!! < (configDetails.inAppSoftUpdateAndroidVersion
                        .toDouble()) && !NetworkChecker.getInstance().isNetworkAvailable()
                ) {
                    mBinding.softUpdateLayout.visibility = if (configDetails.isInAppSoftUpdateEnableAndroidFlag) View.VISIBLE else View.GONE
                    mBinding.softUpdateTitle.text = configDetails.inAppSoftUpdateTitle ?: ""
                    mBinding.softUpdateDescription.text = configDetails.inAppSoftUpdateDesc ?: ""
                    mBinding.softUpdateButton.setOnClickListener { v: View -> onUpdateClick(v) }
                    mBinding.softUpdateClose.setOnClickListener(
                        View.OnClickListener { v: View -> onCloseOfferClick(v) })
                }
            }
        }
    }

    override fun onConcernSlideClicked(shortCut: ConcernSlides) {
        // A missing link type or URL becomes an empty string before the banner opens.
        val banner = MstarBanner()
        banner.linktype = shortCut.linktype ?: ""
        banner.url = shortCut.url ?: ""
        AppUtils.openBannerUrl(activity, banner, activity)
    }

    override fun onPincodeUpdated(isPincodeScreenComplete: Boolean) {
        // Reads the configuration from preferences on each call rather than keeping it, so the
        // latest saved configuration is used.
        val ttp = Gson()
        val config: ConfigurationResponse? =
            ttp.fromJson(mPreference.configurationJson, ConfigurationResponse::class.java)
        val result = config?.result
        val configDetails = config?.result?.configDetails
        // The bar shows only when pincodeBarHomeAndroidFlag is set. The address and banner steps
        // below run in either case.
        if (result != null && configDetails != null && configDetails.pincodeBarHomeAndroidFlag) {
            mBinding.pincodeBar.visibility = View.VISIBLE
            if (mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty()
                && mPreference.getSelectedPincodeForBanner().isEmpty()
            ) {
                // No pincode selected yet: use the configured default, else the Mumbai pincode
                val defaultHomePincode: String? =
                    configDetails.defaultHomePincode
                if (defaultHomePincode != null && defaultHomePincode.isNotEmpty()) {
                    mBinding.pincodeText.text = defaultHomePincode
                } else {
                    mPreference.setDefaultPincodeForBanner(getString(R.string.text_mumbai_pin_code))
                    mBinding.pincodeText.text = getString(R.string.text_mumbai_pin_code)
                }
            } else {
                // With both address info and pincode saved, the text is "formatted address,
                // pincode". With only one saved, the else branch shows just that one, formatting
                // the address through AppUtils.formatPincode.
                if (!mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty() &&
                    !mPreference.getSelectedPincodeForBanner().isEmpty()
                ) {
                    mBinding.pincodeText.text = String.format(
                        "%s, %s",
                        AppUtils.formatPincode(
                            if (AppUtils.isValidString(
                                    mPreference.getSelectedPincodeAddressInfoForBanner()
                                )
                            ) mPreference.getSelectedPincodeAddressInfoForBanner() else ""
                        ),
                        mPreference.getSelectedPincodeForBanner()
                    )
                } else {
                    mBinding.pincodeText.text =
                        if (mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty()) mPreference.getSelectedPincodeForBanner() else
                            AppUtils.formatPincode(
                                if (AppUtils.isValidString(
                                        mPreference.getSelectedPincodeAddressInfoForBanner()
                                    )
                                ) mPreference.getSelectedPincodeAddressInfoForBanner() else ""
                            )
                }
            }
        } else {
            mBinding.pincodeBar.visibility = View.GONE
        }
        // A saved address JSON is handed to AddressUtils both as text and as a parsed
        // MStarAddressModel.
        val savedAddressJson: String? = AppPreferences.getInstance(context).addressJson

        if (!savedAddressJson.isNullOrEmpty()) {
            AddressUtils.saveAddressJson(savedAddressJson)
            val mStarAddressModel: MStarAddressModel? =
                Gson().fromJson(savedAddressJson, MStarAddressModel::class.java)
            AddressUtils.saveAddress(mStarAddressModel)
        }
        // Only a completed pincode screen goes on to resolve the banner pincode; onCreateView and
        // onResume pass false.
        if (isPincodeScreenComplete) {
            getPinCodeForBanner()
        }
    }

    override fun getPinCodeForBanner() {
        // Once a configuration exists there are three cases. No selected pincode sets the default
        // one. A pincode without address info asks the view model to fetch its details. With both
        // present, the parsed city and state go to updateBannerPincode, with null parts as empty
        // strings, and an unparsable address falls back to the default pincode. No saved
        // configuration means nothing happens, and only IllegalStateException is caught.
        try {
            val ttp = Gson()
            val config: ConfigurationResponse? =
                ttp.fromJson(mPreference.configurationJson, ConfigurationResponse::class.java)

            config?.let {
                val selectedPincodeForBanner: String? =
                    mPreference.getSelectedPincodeForBanner()

                if (selectedPincodeForBanner.isNullOrEmpty()) {
                    setDefaultPincode(it)
                } else {
                    val addressInfoBanner: String? =
                        mPreference.getSelectedPincodeAddressInfoForBanner()

                    if (addressInfoBanner.isNullOrEmpty()) {
                        mViewModel.fetchPincodeDetails(mPreference.getSelectedPincodeForBanner())
                    } else {
                        val pinCode = mPreference.getSelectedPincodeForBanner()
                        val addressDetailsMap =
                            AppUtils.parseAddressInfo(mPreference.getSelectedPincodeAddressInfoForBanner())

                        addressDetailsMap?.let { addressMap ->
                            mViewModel.updateBannerPincode(
                                pinCode,
                                AppUtils.nullToEmpty(addressMap["city"]),
                                AppUtils.nullToEmpty(addressMap["state"])
                            )
                        } ?: setDefaultPincode(it)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            AppLogger.getInstance().logError(
                "HomeFragmentV2_getPinCodeForBanner",
                e.message, e
            )
        }
    }

    override fun showCategories(categoryData: MStarBasicResponseTemplateModel?) {
        // A horizontal list with this fragment as the adapter's listener.
        // setMStarHomePageCategoryList fills the same categoryList view, so whichever runs later
        // sets the adapter.
        if (categoryData?.result != null && categoryData.result.categoryList != null && categoryData.result.categoryList
                .isNotEmpty()
        ) {
            mBinding.categoryList.visibility = View.VISIBLE
            val mGridLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            mBinding.categoryList.layoutManager = mGridLayoutManager
            mBinding.categoryList.adapter =
                CategoryAdapter(categoryData.result.categoryList, this)
        } else {
            mBinding.categoryList.visibility = View.GONE
        }
    }

    override fun showSubscriptionBanner(mConfigResponse: ConfigurationResponse) {
        val configDetails = mConfigResponse.result?.configDetails
        val configRequest = configDetails?.subscriptionHomeConfig
        // Shown only with an enabled subscription configuration. Header and button text are set as
        // given, and the button opens the subscription tab on the NavigationActivity host.
        if (null != activity && configRequest != null && configRequest.isEnableFlag) {
            mBinding.subscriptionLayout.visibility = View.VISIBLE
            mBinding.subscriptionHeader.text = configRequest.header

            var benefitList: List<String>? = null

            if (!configRequest.description.isNullOrEmpty()) {
                // The description is split on "|" and each item is trimmed and prefixed with a
                // bullet entity, so "Free delivery | Cashback" becomes "&#8226; Free
                // delivery<br/><br/>&#8226; Cashback". With no description, the previous
                // description text is left as it was.
                benefitList = configRequest.description.split("|")
            }

            if (!benefitList.isNullOrEmpty()) {
                var descriptionWithBullets: String = ""
                benefitList.forEachIndexed { index, benefit ->
                    descriptionWithBullets += "&#8226; ${benefit.trim()}"
                    if (index != benefitList.size - 1) {
                        descriptionWithBullets += "<br/><br/>"
                    }
                }
                if (descriptionWithBullets.isNotEmpty()) {
                    mBinding.subscriptionDescription.text = HtmlTextHelper.toHtml(descriptionWithBullets, 0)
                }
            }
            mBinding.subscriptionButton.text = configRequest.ctaText

            mBinding.subscriptionButton.setOnClickListener(View.OnClickListener { v: View -> onNavigationShortcutClick(v) })
        } else {
            mBinding.subscriptionLayout.visibility = View.GONE
        }
    }

    private fun onConsultationClick(v: HomeFragmentV3, view: View) {
        // Consultation Upload
        mViewModel.trackConsultationUpload(mPreference.selectedPinCode, Constants.CONSULTATION_UPLOAD, Constants.HOME_PAGE)
        onProgressHidden()
        val consultationUploadIntent = ConsultationUploadActivity.newInstance(v.activity!!, Constants.CURRENT, Constants.HOME)
        v.activity?.startActivity(consultationUploadIntent)
    }

    /**
     * This method shows or hides the swipe refresh indicator of the home view.
     *
     * @param isRefreshing. Indicates whether the swipe refresher is refreshing.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        mBinding.D1.isRefreshing = isRefreshing
    }

    /**
     * This Interface method initializes fitness sections(personalized shopping and health & wellness)
     * when ever it is required.
     *
     * @param model
     */
    override fun showWellnessSections(model: MStarBasicResponseTemplateModel?) {
        // This method is used to initialize health & wellness section recycler view.
        if (activity != null && (mViewModel.isWellnessEnabled() && model != null && model.result != null && model.result!!.wellnessProducts != null && model.result!!.wellnessProducts!!.productDetails != null && model.result!!.wellnessProducts.productDetails!!.isNotEmpty())) {
            // The wellness list also needs the view model's wellness switch. An empty section
            // type, template or parse type gets the default "3", "template_1" or "Category";
            // values already present are kept.
            mBinding.wellnessSectionList.visibility = View.VISIBLE
            model.result!!.wellnessProducts.secType = if (!model.result!!.wellnessProducts.secType.isNullOrEmpty()) model.result!!.wellnessProducts.secType else "3"
            model.result!!.wellnessProducts.template = if (!model.result!!.wellnessProducts.template.isNullOrEmpty()) model.result!!.wellnessProducts.template else "template_1"
            model.result!!.wellnessProducts.parseType = if (!model.result!!.wellnessProducts.parseType.isNullOrEmpty()) model.result!!.wellnessProducts.parseType else "Category"
            model.result!!.wellnessProducts.enableTracking = true
            model.result!!.wellnessProducts.promotionalEvent = "home_deals"
            mBinding.wellnessSectionList.layoutManager = LinearLayoutManager(activity)
            val personalizedShopAdapter = ArticleAdapter(listOf(model.result!!.wellnessProducts), this)
            mBinding.wellnessSectionList.adapter = personalizedShopAdapter
        } else mBinding.wellnessSectionList.visibility = View.GONE

        // Up to three brand sections join one list, in the order new brands, brands, deals on top
        // brands. Each joins only when it has products and gets defaults only for empty fields. If
        // only the brands section has products, the list shows one section with template
        // "template_4", parse type "Brand" and design "horizontal".
        val homeFitnessSectionsList = ArrayList<MstarWellnessSectionDetails>()
        // Adds the new brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.newBrands != null && model.result!!.newBrands!!.productDetails != null && model.result!!.newBrands!!.productDetails!!.isNotEmpty()) {
            model.result!!.newBrands!!.template = if (!model.result!!.newBrands!!.template.isNullOrEmpty()) model.result!!.newBrands!!.template else "template_4"
            model.result!!.newBrands!!.parseType = if (!model.result!!.newBrands!!.parseType.isNullOrEmpty()) model.result!!.newBrands!!.parseType else "Brand"
            model.result!!.newBrands!!.designType = if (!model.result!!.newBrands!!.designType.isNullOrEmpty()) model.result!!.newBrands!!.designType else "horizontal"
            model.result!!.newBrands!!.enableTracking = true
            model.result!!.newBrands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.newBrands!!)
        }

        // Adds the brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.brands != null && model.result!!.brands!!.productDetails != null && model.result!!.brands!!.productDetails!!.isNotEmpty()) {
            model.result!!.brands!!.template = if (!model.result!!.brands!!.template.isNullOrEmpty()) model.result!!.brands!!.template else "template_4"
            model.result!!.brands!!.parseType = if (!model.result!!.brands!!.parseType.isNullOrEmpty()) model.result!!.brands!!.parseType else "Brand"
            model.result!!.brands!!.designType = if (!model.result!!.brands!!.designType.isNullOrEmpty()) model.result!!.brands!!.designType else "horizontal"
            model.result!!.brands!!.enableTracking = true
            model.result!!.brands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.brands!!)
        }

        // Adds the deals on top brands section to the brand sections list.
        if (activity != null && model != null && model.result != null && model.result!!.dealsOnTopBrands != null && model.result!!.dealsOnTopBrands!!.productDetails != null && model.result!!.dealsOnTopBrands!!.productDetails!!.isNotEmpty()) {
            model.result!!.dealsOnTopBrands!!.template = if (!model.result!!.dealsOnTopBrands!!.template.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.template else "template_1"
            model.result!!.dealsOnTopBrands!!.parseType = if (!model.result!!.dealsOnTopBrands!!.parseType.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.parseType else "Brand"
            model.result!!.dealsOnTopBrands!!.designType = if (!model.result!!.dealsOnTopBrands!!.designType.isNullOrEmpty()) model.result!!.dealsOnTopBrands!!.designType else "horizontal"
            model.result!!.dealsOnTopBrands!!.enableTracking = true
            model.result!!.dealsOnTopBrands!!.promotionalEvent = "home_deals"
            homeFitnessSectionsList.add(model.result!!.dealsOnTopBrands!!)
        }

        if (homeFitnessSectionsList.isNotEmpty()) {
            mBinding.brandSectionsList.visibility = View.VISIBLE
            mBinding.brandSectionsList.layoutManager = LinearLayoutManager(activity)
            val fadAdapter = ArticleAdapter(homeFitnessSectionsList, this)
            mBinding.brandSectionsList.adapter = fadAdapter
        } else mBinding.brandSectionsList.visibility = View.GONE

        // This is used to initialize health concern category section recycler view.
        if (activity != null && model != null && model.result != null && model.result!!.mstarHealthConcernCategory != null && model.result!!.mstarHealthConcernCategory!!.productDetails != null && model.result!!.mstarHealthConcernCategory!!.productDetails!!.isNotEmpty()) {
            // Health concern category section, filled under the same default-only-when-empty rule.
            mBinding.healthConcernCategoryList.visibility = View.VISIBLE
            model.result!!.mstarHealthConcernCategory.template = if (!model.result!!.mstarHealthConcernCategory.template.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.template else "template_1"
            model.result!!.mstarHealthConcernCategory.parseType = if (!model.result!!.mstarHealthConcernCategory.parseType.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.parseType else "Category"
            model.result!!.mstarHealthConcernCategory.designType = if (!model.result!!.mstarHealthConcernCategory.designType.isNullOrEmpty()) model.result!!.mstarHealthConcernCategory.designType else "horizontal"
            model.result!!.mstarHealthConcernCategory.enableTracking = true
            model.result!!.mstarHealthConcernCategory.promotionalEvent = "home_deals"
            mBinding.healthConcernCategoryList.layoutManager = LinearLayoutManager(activity)
            val healthCare = ArticleAdapter(listOf(model.result!!.mstarHealthConcernCategory), this)
            mBinding.healthConcernCategoryList.adapter = healthCare
        } else mBinding.healthConcernCategoryList.visibility = View.GONE
        // The home content is revealed at the end of this callback in every case, even when every
        // section here is hidden.
        showHomeContent()
    }

    /**
     * Opens the category page of the clicked category.
     *
     * @param category details of the category that is clicked by the user
     */
    override fun openCategory(category: MStarProductDetails) {
        val categoryIntent = Intent(activity, CategoryActivity::class.java)
        categoryIntent.putExtra("CATEGORY_ID", category.id)
        categoryIntent.putExtra("CATEGORY_NAME", category.name)
        startActivity(categoryIntent)
    }

    /**
     * This method updates the product in the activity's cart list and notifies the progress bar to hide
     *
     * @param mProductDetail  details of the product which will be displayed in the cart list
     * @param productPosition position of the product in the cart list
     */
    override fun onProductClicked(mProductDetail: MStarProductDetails, productPosition: Int) {
        // With no stored callback, only the progress overlay and keyboard are handled.
        mListener?.onProductUpdated(mProductDetail, productPosition)
        onProgressHidden()
        AppUtils.hideKeyboard(context, mBinding.root)
    }

    override fun onRefresh() {
        // Sends the user to sign-in and finishes the host activity.
        redirectToSignIn()
    }

    /**
     * Shows the new arrivals section when the response holds products, otherwise hides it.
     *
     * @param model response holding the new arrivals section
     */
    override fun showNewArrivals(model: MStarBasicResponseTemplateModel?) {
        if (activity != null && model != null && model.result != null && model.result!!.newArrivals != null && model.result!!.newArrivals!!.productDetails != null && model.result!!.newArrivals!!.productDetails!!.isNotEmpty()) {
            mBinding.newArrivalsList.visibility = View.VISIBLE
            model.result!!.newArrivals!!.secType = if (model.result!!.newArrivals!!.secType.isNullOrEmpty()) "minibanner" else model.result!!.newArrivals!!.secType
            // The header image moves to sectionIcon and is cleared, so the adapter finds it only
            // as the icon.
            model.result!!.newArrivals!!.sectionIcon = model.result!!.newArrivals!!.headerImage
            model.result!!.newArrivals!!.headerImage = null
            model.result!!.newArrivals!!.enableTracking = true
            model.result!!.newArrivals!!.promotionalEvent = "home_trending"
            model.result!!.newArrivals!!.onClickEvent = "Secondary Banner"
            mBinding.newArrivalsList.layoutManager = LinearLayoutManager(activity)
            val newArrivalAdapter = ArticleAdapter(listOf(model.result!!.newArrivals), this)
            mBinding.newArrivalsList.adapter = newArrivalAdapter
        } else mBinding.newArrivalsList.visibility = View.GONE
    }

    /**
     * Get and Initialize preferences
     */
    fun initPreference() {
        // Called in onCreateView and again in onResume.
        mPreference = AppPreferences.getInstance(activity)
    }

    /**
     * Shows the consultation upload card when it is enabled in the configuration, otherwise hides it.
     */
    override fun showConsultationUpload(mConfigResponse: ConfigurationResponse) {
        // Needs both the upload configuration object and the enable flag. A null header,
        // description or button text becomes an empty string. The button runs the
        // onConsultationClick overload that takes the fragment, not the view-only one.
        if (activity != null && mConfigResponse.result != null
            && mConfigResponse.result!!.configDetails != null
            && mConfigResponse.result!!.configDetails!!.consultationUploadConfigs != null
            && mConfigResponse.result!!.configDetails!!.consultationUploadEnableFlag) {
            mBinding.consultationUploadLayout.visibility = View.VISIBLE
            mBinding.consultationUploadHeader.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.header2.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.header2
            mBinding.consultationUploadDescription.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.description.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.description
            mBinding.consultationUploadButton.text = if (mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.buttonText.isNullOrEmpty())
                "" else mConfigResponse.result!!.configDetails!!.consultationUploadConfigs!!.buttonText
            mBinding.consultationUploadButton.setOnClickListener {
                onConsultationClick(this@HomeFragmentV3, it)
            }
        } else mBinding.consultationUploadLayout.visibility = View.GONE
    }

    /**
     * Shows the consultation menu grid when the configuration holds menu items, otherwise hides it.
     *
     * @param mConfigResponse
     */
    override fun showConsultationMenu(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result!!.configDetails != null && mConfigResponse.result!!.configDetails!!.consultationMenuHome != null && mConfigResponse.result!!.configDetails!!.consultationMenuHome!!.isNotEmpty()) {
            mBinding.consultationMenuList.visibility = View.VISIBLE
            // Two columns; the adapter also receives the preferences.
            mBinding.consultationMenuList.layoutManager = GridLayoutManager(requireContext(), 2)
            val consultationMenuAdapter = ConsultationMenuAdapter(mConfigResponse.result!!.configDetails!!.consultationMenuHome!!, this, mPreference)
            mBinding.consultationMenuList.adapter = consultationMenuAdapter
        } else {
            mBinding.consultationMenuList.visibility = View.GONE
        }
    }

    override fun showConcernSlides(mConfigResponse: ConfigurationResponse) {
        // Inside apply the receiver is the activity, hence this@HomeFragmentV3 for the listener.
        // The span count equals the number of slides, so all slides share one row: four slides
        // give four columns. The non-empty check keeps the span at least 1, which
        // GridLayoutManager requires.
        activity?.takeIf {
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.topMenuHome != null && mConfigResponse.result.configDetails.topMenuHome.isEnableFlag && mConfigResponse.result.configDetails.topMenuHome.slidesList.isNotEmpty()
        }?.apply {
            mBinding.concernSlidesList.visibility = View.VISIBLE
            val mConcernSlidesAdapter =
                ConcernSlidesAdapter(mConfigResponse.result.configDetails.topMenuHome.slidesList, this@HomeFragmentV3)
            mBinding.concernSlidesList.layoutManager =
                GridLayoutManager(activity, mConfigResponse.result.configDetails.topMenuHome.slidesList.size)
            mBinding.concernSlidesList.adapter = mConcernSlidesAdapter
        } ?: run {
            mBinding.concernSlidesList.visibility = View.GONE
        }
    }

    override fun showFreeHomeDeliveryBanner(mConfigResponse: ConfigurationResponse) {
        // Needs a non-empty product list with a non-null first entry, the same entry
        // onFreeDeliveryBannerClick later reads.
        activity?.takeIf { mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig != null && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails != null && !mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails.isNullOrEmpty() && mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails.get(0) != null }?.apply {
            mBinding.freeDeliveryBanner.visibility = View.VISIBLE
            Glide.with(this@HomeFragmentV3.requireActivity())
                .load((mConfigResponse.result.configDetails.freeHomeDeliBannerConfig.productDetails[0] as MStarProductDetails).product_image_path)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        exception: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load hides the banner. Both callbacks return false, so Glide
                        // still handles the outcome itself.
                        mBinding.freeDeliveryBanner.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .error(Glide.with(mBinding.freeDeliveryBanner).load(R.drawable.ic_no_image))
                .into(mBinding.freeDeliveryBanner)
            mBinding.freeDeliveryBanner.setOnClickListener {
                onFreeDeliveryBannerClick(mConfigResponse, it)
            }
        } ?: run {
            mBinding.freeDeliveryBanner.visibility = View.GONE
        }
    }

    override fun onPincodeFlowCompleted() {

        // Sends the user to sign-in and finishes the host activity.
        redirectToSignIn()
    }

    override fun showHomeSections(mConfigResponse: ConfigurationResponse) {
        // Builds two independent rows. Each row shows when at least one of its two cards is
        // enabled, and each card then shows or hides on its own flag. With stores disabled and
        // generics enabled, the row is visible, the stores card is gone and the generics card
        // shows.
        activity?.takeIf {
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && ((mConfigResponse.result.configDetails.valvirixStoresHomeConfig != null && mConfigResponse.result.configDetails.valvirixStoresHomeConfig.isEnableFlag)
                    || (mConfigResponse.result.configDetails.genericsHomeConfig != null && mConfigResponse.result.configDetails.genericsHomeConfig.isEnableFlag))
        }?.apply {
            mBinding.storesGenericsLayout.visibility = View.VISIBLE
            if (mConfigResponse.result.configDetails.valvirixStoresHomeConfig != null && mConfigResponse.result.configDetails.valvirixStoresHomeConfig.isEnableFlag) {
                mBinding.storesCard.visibility = View.VISIBLE
                mBinding.storesHeader.text = mConfigResponse.result.configDetails.valvirixStoresHomeConfig.header
                mBinding.storesTitle.text = mConfigResponse.result.configDetails.valvirixStoresHomeConfig.title

                mBinding.storesCard.setOnClickListener {
                    onStoreLocatorClick(it)
                }
            } else {
                mBinding.storesCard.visibility = View.GONE
            }
            if (mConfigResponse.result.configDetails.genericsHomeConfig != null && mConfigResponse.result.configDetails.genericsHomeConfig.isEnableFlag) {
                mBinding.genericsCard.visibility = View.VISIBLE
                mBinding.genericsHeader.text = mConfigResponse.result.configDetails.genericsHomeConfig.header
                mBinding.genericsTitle.text = mConfigResponse.result.configDetails.genericsHomeConfig.title
                mBinding.genericsCard.setOnClickListener { onGenericHomeClick(it) }
            } else {
                mBinding.genericsCard.visibility = View.GONE
            }
        } ?: run {
            mBinding.storesGenericsLayout.visibility = View.GONE
        }
        // Second row: the order-medicine card leads to prescription upload behind the sign-in
        // gate, and the previous-orders card opens buy again. A null header or discount becomes
        // empty text.
        activity?.takeIf {
            mConfigResponse.result != null && mConfigResponse.result.configDetails != null && ((mConfigResponse.result.configDetails.orderMedicineConfig != null && mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) || (mConfigResponse.result.configDetails.previousOrdersHomeConfig != null && mConfigResponse.result.configDetails.previousOrdersHomeConfig.isEnableFlag))
        }?.apply {
            mBinding.orderSectionLayout.visibility = View.VISIBLE
            if (mConfigResponse.result.configDetails.orderMedicineConfig != null && mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) {
                mBinding.orderMedicineCard.visibility = View.VISIBLE
                mBinding.orderMedicineHeader.text = mConfigResponse.result.configDetails.orderMedicineConfig.header.takeIf { !it.isNullOrEmpty() } ?: ""
                mBinding.orderMedicineDiscount.text = mConfigResponse.result.configDetails.orderMedicineConfig.discount.takeIf { !it.isNullOrEmpty() } ?: ""
                mBinding.orderMedicineCard.setOnClickListener { onLocationActionClicked(it) }
            } else {
                mBinding.orderMedicineCard.visibility = View.GONE
            }
            if (mConfigResponse.result.configDetails.previousOrdersHomeConfig != null && mConfigResponse.result.configDetails.previousOrdersHomeConfig.isEnableFlag) {
                mBinding.previousOrdersCard.visibility = View.VISIBLE
                mBinding.previousOrdersHeader.text = mConfigResponse.result.configDetails.previousOrdersHomeConfig.header
                mBinding.previousOrdersTitle.text = mConfigResponse.result.configDetails.previousOrdersHomeConfig.title
                mBinding.previousOrdersCard.setOnClickListener { onBuyAgainClick(it) }
            } else {
                mBinding.previousOrdersCard.visibility = View.GONE
            }
        } ?: run {
            mBinding.orderSectionLayout.visibility = View.GONE
        }
    }

    override fun showExtraTrendingNowBanner(mExtraTrendingNowResponse: MStarBasicResponseTemplateModel?) {
        try {
            onProgressHidden()
            // Needs product details in the promotion banners. Before the adapter is used, the
            // section type defaults to "minibanner", tracking is switched on and the event names
            // are set.
            if (activity != null && mExtraTrendingNowResponse?.result != null && mExtraTrendingNowResponse.result.promotionBanners != null && !mExtraTrendingNowResponse.result.promotionBanners.productDetails.isNullOrEmpty()) {
                mBinding.extraTrendingLayout.visibility = View.VISIBLE
                mExtraTrendingNowResponse.result.promotionBanners.secType =
                    if (mExtraTrendingNowResponse.result.promotionBanners.secType.isNullOrEmpty()) "minibanner" else mExtraTrendingNowResponse.result.promotionBanners.secType
                mExtraTrendingNowResponse.result.promotionBanners.isEnableTracking = true
                mExtraTrendingNowResponse.result.promotionBanners.promotionalEvent = "home_trending"
                mExtraTrendingNowResponse.result.promotionBanners.onClickEvent = "Secondary Banner"
                mBinding.extraTrendingHeader.text = mExtraTrendingNowResponse.result.promotionBanners.header
                // The view-all link shows only for non-blank text and opens through
                // onViewAllBannerClick.
                if (!mExtraTrendingNowResponse.result.promotionBanners.viewAll.isNullOrEmpty() && !mExtraTrendingNowResponse.result.promotionBanners.viewAll.isNullOrBlank()) {
                    mBinding.extraTrendingViewAll.visibility = View.VISIBLE
                    mBinding.extraTrendingViewAll.setOnClickListener {
                        onViewAllBannerClick(
                            mExtraTrendingNowResponse,
                            it
                        )
                    }
                } else {
                    mBinding.extraTrendingViewAll.visibility = View.GONE
                }
                // A new layout manager is set on every response, even when the adapter is reused.
                mBinding.extraTrendingList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // An adapter that is already set up only gets the new products
                mExtraTrendingNowAdapter?.takeIf { mIsAllExtraTrendingAdapterInitialized }?.apply {
                    this.updateList(mExtraTrendingNowResponse.result.promotionBanners.productDetails)
                } ?: run {
                    mExtraTrendingNowAdapter =
                        ExtraTrendingNowAdapter(
                            mExtraTrendingNowResponse.result.promotionBanners.productDetails,
                            mExtraTrendingNowResponse.result.promotionBanners.header,
                            ProductCardStyle.MINI
                        )

                    mBinding.extraTrendingList.isNestedScrollingEnabled = false
                    mIsAllExtraTrendingAdapterInitialized = true
                    mBinding.extraTrendingList.adapter = mExtraTrendingNowAdapter
                    // Added only together with a new adapter, so repeated responses do not stack
                    // listeners.
                    mBinding.extraTrendingList.addOnScrollListener(mViewModel.getTrendingListListener())
                }
            } else {
                mBinding.extraTrendingLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            mBinding.extraTrendingLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraTrendingNowBanner", exception.message, exception)
        }
    }

    override fun isNetworkConnected(): Boolean {
        // A detached fragment reports no connection.
        return if (activity == null) false else NetworkUtils.isNetworkAvailable(activity)
    }

    override fun onProgressHidden() {
        mBinding.progressLayout.visibility = View.GONE
    }

    /** The pincode sheet's check has started. */
    override fun onLoadingStart() {
        mBinding.progressLayout.visibility = View.VISIBLE
    }

    override fun openConsultationLink() {
        // Nothing happens when no link was stored. The link is turned into an intent and navigated
        // through the NavigationActivity host, and any failure, including a host of another type,
        // is printed and ignored.
        if (!TextUtils.isEmpty(consultationLinkType)) {
            try {
                DeepLinkUtils.toIntent(Uri.parse(consultationLinkType))
                    .let { NavigationUtils.navigate(it, activity as NavigationActivity, true, true) }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View {
        // The view returned by super is discarded. The binding must exist before the toolbar is
        // set as action bar, which happens only for a NavigationActivity host (another host type
        // throws). initPreference and createViewModel must both run before onPincodeUpdated reads
        // preferences and views.
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        mBinding = HomeFragmentBinding.inflate(inflater, container, false)
        (activity as NavigationActivity?)?.setSupportActionBar(mBinding.toolbar)
        initPreference()
        createViewModel()
        onPincodeUpdated(false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The update manager, its info task and the listener registration are set up before any
        // update callback can arrive; onDestroyView undoes the registration.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateManager.registerListener(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Store an empty user record when none is saved yet
        if (TextUtils.isEmpty(mPreference.getUserData())) {
            val result = UserDataResponse()
            mPreference.setUserData(Gson().toJson(result))
        }
        setupClickListeners()
    }

    override fun onCancelled() {
        mBinding.cancelledLayout.setVisibility(View.VISIBLE)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu items are addressed by position. Index 2 is the cart, which gets the filled icon
        // when the saved cart count is above zero. Index 1 is notifications, visible only when the
        // configuration enables it, so a missing configuration leaves it hidden.
        inflater.inflate(R.menu.main_menu, menu)
        setupOfferMenuItem(menu)
        if (AppPreferences.getInstance(activity).getCartCount() > 0) menu.getItem(2)
            .setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey_filled))
        else menu.getItem(2)
            .setIcon(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey))
        val menuNotifications = menu.getItem(1)
        var isNotificationsEnable = false
        val response = Gson().fromJson(mPreference.getConfiguration(), ConfigurationResponse::class.java)
        if (response?.result != null) {
            if (response.result.configDetails != null) {
                isNotificationsEnable =
                    response.result.configDetails.isNotificationsEnableAndroid
            }
        }
        menuNotifications.isVisible = isNotificationsEnable
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Cart and notifications are handled here and return true. Anything else returns false,
        // and the result of super is ignored.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.cart -> {
                AccountManager.getInstance().logEvent("VIEW CART", "")
                AnalyticsTracker.getInstance().trackEvent(activity, "Navigation", "Cart", "Home Page")
                // When a CartManager instance exists, it is replaced with a fresh one before the
                // cart opens.
                if (CartManager.getInstance() != null) {
                    CartManager.setInstance(CartManager())
                }
                openMStarCart()
            }

            R.id.notifications -> {
                AccountManager.getInstance().logEvent("VIEW NOTIFICATION", "")
                openNotifications()
            }

            else -> return false
        }
        return true
    }

    override fun requireNavigationContext(): Context = activity as NavigationActivity

    override fun onDestroyView() {
        // Unregistered before super, so no install-state callback arrives after the view is gone.
        appUpdateManager.unregisterListener(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Running timers cancel on their next tick.
        isTimerCanceled = true
        isExtraTimerCanceled = true
        isExtraTimerThreeCanceled = true

    }

    override fun onResume() {
        // A present CartManager is replaced with a new instance, as when the cart opens. The timer
        // flags are cleared before loadHomeData, so timers started by this load keep running, and
        // the extra sections are reset so their responses rebuild adapters. invalidateOptionsMenu
        // re-runs onCreateOptionsMenu for the cart icon and notification item. Preferences, logo
        // and pincode bar refresh before the load.
        super.onResume()
        if (CartManager.getInstance() != null)
            CartManager.setInstance(CartManager())
        isTimerCanceled = false
        isExtraTimerCanceled = false
        isExtraTimerThreeCanceled = false
        resetExtraSections()
        activity?.invalidateOptionsMenu()
        initPreference()
        setValvirixLogo()
        onPincodeUpdated(false)
        mViewModel.loadHomeData(this, mPreference)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        // A denial of any requested permission, under any request code, goes to the view model.
        // Granted results continue only for code 209.
        if (allPermissionsGranted(grantResults)) {
            when (requestCode) {
                209 -> {
                    checkLocationSettings()
                }
            }
        } else {
            mViewModel.onPermissionDenied()
        }
    }

    /**
     * Moves offerPager to follow the horizontal scroll of the offer list. Scroll dx accumulates,
     * and each full 210 of it counts as one position. The position is wrapped by framedSize, the
     * largest multiple of the offer count that does not exceed Int.MAX_VALUE. With 3 offers
     * framedSize is 3 × 715827882 = 2147483646, and an accumulated 630 gives position 3, so
     * currentItem becomes 3.
     */
    private class PaymentScrollListener(private val model: MStarBasicResponseTemplateModel, private val fragmentData: HomeFragmentV3) :
        RecyclerView.OnScrollListener() {

        var scrollDx = 0
        var framedData: ArrayList<MstarValvirixOffer> = arrayListOf()

        /**
         * Divides by the offer count, so the list must be non-empty; setOffers checks that before
         * creating the listener.
         */
        private fun framedSize(): Int =
            model.result.offerList.size * (Integer.MAX_VALUE / model.result.offerList.size)
        var dataSet = model.result.offerList
            get() {
                var newList = ArrayList<MstarValvirixOffer>()
                for (i in 1..(Integer.MAX_VALUE / field.size)) {
                    newList.addAll(field)
                }
                framedData = newList
                return framedData
            }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollDx += dx
            var positionValue = (scrollDx / 210)
            if (positionValue % (framedSize()) == 0) {
                scrollDx = 0
            } else {
                var curentPosition = positionValue % framedSize()
                fragmentData.mBinding.offerPager.currentItem = curentPosition
            }

        }

    }

    override fun setOffers(
        model: MStarBasicResponseTemplateModel?,
        mConfigResponse: ConfigurationResponse,
    ) {
        // Shown only when gateway offers are active in the configuration and the response holds
        // offers.
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.gatewayOffersActiveFlag && model?.result != null && model?.result?.offerList != null && model.result.offerList.isNotEmpty()) {
            mBinding.offerList.visibility = View.VISIBLE
            mBinding.offerList.layoutManager = createHorizontalLayoutManager()
            mBinding.offerList.adapter =
                OfferAdapter(activity, model.result.offerList)
            mBinding.offerList.addOnScrollListener(PaymentScrollListener(model, this));
        } else {
            mBinding.offerList.visibility = View.GONE
        }
    }

    override fun setMStarLimitedDealBanner(model: MStarBasicResponseTemplateModel?) {
        try {
            // Shown only with a positive scroll time and a non-empty banner list, and the search
            // hint comes from the same response. The slider gets the scroll time, and the
            // indicator gets the banner count starting at index 0. Any exception hides the
            // section.
            if (activity != null && model?.result != null) {
                val dealProducts = model.result
                if (dealProducts.bannerScrollTime > 0 && dealProducts.bannerList != null && dealProducts.bannerList.isNotEmpty()) {
                    mBinding.limitedDealBannerLayout.setVisibility(View.VISIBLE)
                    mBinding.searchView.setHint(dealProducts.serachHintText)
                    mBinding.bannerSlider.setBannerList(
                        dealProducts.bannerList,
                        this,
                        dealProducts.bannerScrollTime,
                        false
                    )
                    mBinding.bannerSlider.setIndicatorLayout(
                        mBinding.bannerIndicator,
                        dealProducts.bannerList.size,
                        0
                    )
                    return
                }
            }
            mBinding.limitedDealBannerLayout.setVisibility(View.GONE)
        } catch (e1: Exception) {
            mBinding.limitedDealBannerLayout.setVisibility(View.GONE)
            AppLogger.getInstance().logException("setMStarLimitedDealBanner", e1.message, e1)
        }
    }

    override fun setMStarHomePageCategoryList(model: MStarBasicResponseTemplateModel?) {
        // The adapter gets the category list and the category image URL saved in preferences.
        if (activity != null && model != null && model.result != null && model.result.categoryList != null && model.result.categoryList.isNotEmpty()) {
            mBinding.categoryLayout.visibility = View.VISIBLE
            val categoryAdapter =
                of.CategoryAdapter(
                    model.result.categoryList,
                    AppPreferences.getInstance(requireContext()).getCategoryImageUrl()
                )
            mBinding.categoryList.layoutManager = createHorizontalLayoutManager()
            mBinding.categoryList.adapter = categoryAdapter
        } else {
            mBinding.categoryLayout.visibility = View.GONE
        }
    }

    override fun onCategorySlideClick(healthStoreCategorySlide: HomePageCategorySlide) {
        // Logs the slide title, then opens a banner built from the slide's title, type and URL.
        val banner = MstarBanner()
        AccountManager.getInstance().logEvent("VIEW CATEGORY", healthStoreCategorySlide.title)
        banner.setBannerTitle(healthStoreCategorySlide.title)
        banner.setLinktype(healthStoreCategorySlide.type)
        banner.setUrl(healthStoreCategorySlide.url)
        AppUtils.openBannerUrl(requireContext(), banner, activity)
    }

    override fun showHomeContent() {
        // beginDelayedTransition must run before the visibility change, so the change is captured
        // and faded in over 1000 ms. The fade targets only homeContent, and the swipe indicator
        // stops at the same time.
        val fade: Fade = Fade()
        fade.duration = 1000;
        fade.addTarget(mBinding.homeContent)
        TransitionManager.beginDelayedTransition(mBinding.homeContainer, fade)
        mBinding.swipeRefresh.setRefreshing(false)
        mBinding.homeContent.visibility = View.VISIBLE
    }

    override fun setArticles(
        model: MStarBasicResponseTemplateModel?,
        mConfigResponse: ConfigurationResponse,
    ) {
        // Needs the featured-article flag and a non-empty article list. The section wrapper is
        // built here: section type "beautyarticles", view-all from the "Health_Library_Url" config
        // value, a fixed colour and a horizontal design. The response header is overwritten with
        // newHeader before the result is attached.
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.featuredArticleFlag && model != null && model.result != null && model.result.articleList != null && model.result.articleList.isNotEmpty()) {
            mBinding.articleList.visibility = View.VISIBLE
            val wellnessSectionDetails = MstarWellnessSectionDetails()
            wellnessSectionDetails.secType = "beautyarticles"
            wellnessSectionDetails.viewAll = AppConfig.getInstance().getValue("Health_Library_Url")
            wellnessSectionDetails.bgColor = "#ef4281"
            wellnessSectionDetails.designType = "horizontal"
            wellnessSectionDetails.headerTextColor = model.result.headerTextColor
            model.result.header = model.result.newHeader
            wellnessSectionDetails.articleResponse = model.result

            val articleAdapter =
                ArticleAdapter(listOf(wellnessSectionDetails), this)
            mBinding.articleList.layoutManager =
                LinearLayoutManager(activity)
            mBinding.articleList.adapter = articleAdapter
        } else {
            mBinding.articleList.visibility = View.GONE
        }
    }

    fun openProductListing(productDetails: MStarProductDetails, type: String) {
        // Type is matched case-insensitively. CATEGORY opens CategoryActivity for level 1 and the
        // product list otherwise, both as single top. MANUFACTURER and BRAND open the product list
        // with their own extras, and an empty or other type opens nothing.
        val productListing = ProductList::class.java
        val categoryProductListing =
            CategoryActivity::class.java
        if (!TextUtils.isEmpty(type) && "CATEGORY".equals(
                type,
                ignoreCase = true
            )
        ) {
            val intent = Intent(
                activity,
                if (productDetails.level == 1) categoryProductListing else productListing
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CATEGORY_ID", productDetails.id)
            intent.putExtra("CATEGORY_NAME", productDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equals(
                type,
                ignoreCase = true
            )
        ) {
            val intent = Intent(
                activity,
                productListing
            )
            intent.putExtra("MANUFACTURER_ID", productDetails.id)
            intent.putExtra("MANUFACTURER_NAME", productDetails.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "BRAND".equals(type, ignoreCase = true)) {
            val iBrand = Intent(activity, productListing)
            iBrand.putExtra(
                "BRAND_URL",
                if (!TextUtils.isEmpty(productDetails.url)) productDetails.url else ""
            )
            iBrand.putExtra(
                "BRAND_NAME",
                if (!TextUtils.isEmpty(productDetails.name)) productDetails.name else ""
            )
            // Besides the brand link and name, sent as empty strings when missing, the brand
            // listing gets "url" under IS_FOR_BRAND_URL.
            iBrand.putExtra("IS_FOR_BRAND_URL", "url")
            startActivity(iBrand)
        }
    }

    override fun setLimitedDealProducts(
        dealProducts: MStarBasicResponseTemplateModel?,
        cartDetails: MStarCartDetails?,
    ) {
        // Unlike the other two limited-deal sections, this builds a new adapter on every response,
        // adds no scroll listener and leaves the progress overlay as it is. Cart quantities are
        // copied the same way, and the promo countdown and animation start each time.
        try {
            if (activity != null && dealProducts?.result != null && dealProducts.result.productDetailsList != null && !dealProducts.result.productDetailsList.isEmpty()) {
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealTitle.text = dealProducts.result.header
                if (dealProducts.result.viewAll.isEmpty()) {
                    mBinding.limitedDealViewAll.setVisibility(View.GONE)
                } else {
                    mBinding.limitedDealViewAll.visibility = View.VISIBLE
                    mBinding.limitedDealViewAll.setOnClickListener { view1: View -> onSectionOneClick(view1) }
                }
                var temp: MutableList<*>? = null
                if (cartDetails != null) {
                    temp = cartDetails.lines
                    if (temp != null && !temp.isEmpty()) {
                        // Copy the cart quantities onto the deal products already in the cart
                        for (product in dealProducts.result.productDetailsList) {
                            if (temp.contains(product)) {
                                // lines is untyped here, so each match is cast back to
                                // MStarProductDetails.
                                val prod = temp[temp.indexOf(product)] as MStarProductDetails?
                                product.cartQuantity = prod!!.cartQuantity
                            }
                        }
                    }
                }
                val extraLimitedDealAdapter =
                    ExtraLimitedDealAdapter(
                        dealProducts.result.productDetailsList,
                        this
                    )
                mBinding.limitedDealList.layoutManager = createHorizontalLayoutManager()
                mBinding.limitedDealList.adapter = extraLimitedDealAdapter
                mBinding.limitedDealList.isNestedScrollingEnabled = false
                startPromoCountdown(dealProducts.result.maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playLottieAnimation(dealProducts.result.timerAnimation)
            } else {
                mBinding.limitedDealLayout.visibility = View.GONE
            }
        } catch (e1: Exception) {
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setLimitedDealProductAdapter", e1.message, e1)
        }
    }

    override fun showExtraLimitedDealThree(template: MStarBasicResponseTemplateModel?, productHistory: MStarCartDetails?) {

        try {
            onProgressHidden()
            // Inside run the receiver is the result, so header, viewAll, productDetailsList and
            // the rest are read from it, and this@HomeFragmentV3 is needed for the fragment. The
            // return below leaves the whole method, because run is inlined.
            template?.result?.run {
                if (activity == null || productDetailsList == null || productDetailsList.isEmpty()) {
                    mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
                    return
                }

                mBinding.extraLimitedDealThreeLayout.visibility = View.VISIBLE
                mBinding.extraLimitedDealThreeContent.visibility = View.VISIBLE
                mBinding.extraLimitedDealThreeTitle.text = header
                if (viewAll.isEmpty()) {
                    mBinding.extraLimitedDealThreeViewAll.visibility = View.GONE
                } else {
                    mBinding.extraLimitedDealThreeViewAll.visibility = View.VISIBLE
                    mBinding.extraLimitedDealThreeViewAll.setOnClickListener {
                        onSectionThreeClick(it)
                    }
                }

                // Carry the quantities already in the cart over to the listed products
                productHistory?.takeUnless { it.lines.isNullOrEmpty() }?.run {
                    // Inside this run the receiver is the cart details, so this.lines is the
                    // cart's lines.
                    for (item in template.result.productDetailsList) {
                        if (this.lines.contains(item)) {
                            val historyItem = this.lines[this.lines.indexOf(item)] as MStarProductDetails
                            item.cartQuantity = historyItem.cartQuantity
                        }
                    }
                }

                // Same reuse rule as the other extra sections, but the kept adapter is fed through
                // updateProducts.
                mExtraLimitedTimeDealThreeAdapter?.takeIf { mIsAllExtraLimitedThreeAdapterInitialized }
                        ?.run {
                            updateProducts(productDetailsList)
                        } ?: run {
                    mExtraLimitedTimeDealThreeAdapter = ExtraLimitedDealAdapter(productDetailsList, this@HomeFragmentV3).also {
                        mIsAllExtraLimitedThreeAdapterInitialized = true
                    }

                    mBinding.extraLimitedDealThreeList.layoutManager = createHorizontalLayoutManager()
                    (mBinding.extraLimitedDealThreeList.layoutManager
                            as LinearLayoutManager).run {
                        this.scrollToPosition(0)
                    }
                    mBinding.extraLimitedDealThreeList.run {
                        adapter = mExtraLimitedTimeDealThreeAdapter
                        this.setNestedScrollingEnabled(false)
                        this.addOnScrollListener(mViewModel.getScrollListener())
                    }
                }

                startDealCountdown(maxEndDiscountTime, resources.getString(R.string.text_deal_remaining))
                playSecondJsonAnimation(timerAnimation)
            } ?: kotlin.run {
                // Reached only when the template or its result is null. The block above ends with
                // a Unit call, not null, so a successful run never falls through to this branch.
                mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
            }

        } catch (ex: Exception) {
            mBinding.extraLimitedDealThreeLayout.visibility = View.GONE
            AppLogger.getInstance().logException("setExtraLimitedDealThreeProductAdapter", ex.message, ex)
        }
    }

    override fun showHomeMstarBanners(template: MStarBasicResponseTemplateModel?) {
        // Inside run the receiver is the activity, so the impression tracker gets the activity
        // while the adapter gets this@HomeFragmentV3. Banner list setup and decoration
        // invalidation follow the adapter, then impressions are tracked under "home_main".
        activity?.takeUnless { template?.result == null }
                ?.run {
                    val banner: List<MstarBanner>? = template?.result?.homeMstarBanner
                    if (!banner.isNullOrEmpty()) {
                        mBinding.primaryBannerList.visibility = View.VISIBLE
                        mBinding.primaryBannerList.layoutManager = createHorizontalLayoutManager()

                        val bannerAdapter: BannerAdapter = BannerAdapter(banner, "Primary Banners", this@HomeFragmentV3, false)
                        mBinding.primaryBannerList.adapter = bannerAdapter
                        AppUtils.setupBannerList(mBinding.primaryBannerList)
                        mBinding.primaryBannerList.invalidateItemDecorations()

                        ProductNavigator.getInstance().trackBannerImpressions(this, banner, "home_main", 1)

                    } else {
                        mBinding.primaryBannerList.visibility = View.GONE
                    }
                } ?: kotlin.run {
            mBinding.primaryBannerList.visibility = View.GONE
        }
    }

    override fun showMaxLimitMessage() {
        // The message shows first, then the progress overlay is hidden.
        this.showMessage(getString(R.string.text_medicine_max_limit))
        onProgressHidden()
    }

    override fun onConsultationLinkReceived(linkType: String?) {
        // The link is stored only after the sign-in gate passes. Otherwise the user goes to
        // sign-in and nothing is kept.
        if (ensureLocationEnabled()){
            consultationLinkType = linkType
            mViewModel.initiateApiCall(3004)
        }
    }

    override fun showPrimeConfig(mConfigResponse: ConfigurationResponse) {

        if (activity == null)
            return
        // Customer details are read from preferences on each call.
        val customerDetails: MStarCustomerDetails? = Gson().fromJson(AppPreferences.getInstance(requireContext()).getCustomerDetails(), MStarCustomerDetails::class.java)

        // The member card needs a prime customer with an active plan and enabled member content;
        // otherwise the non-member card is tried.
        if (customerDetails != null && customerDetails.isPrime == true && AppUtils.isPrimeActive(customerDetails)
                && mConfigResponse.result?.configDetails?.primeContentHome?.enabled == true) {
            with(mBinding) {
                primeMemberLayout.visibility = View.VISIBLE
                primeConfigLayout.visibility = View.GONE
            }
            val primeContentHome: PrimeContentHome = mConfigResponse.result.configDetails.primeContentHome
            with(mBinding) {
                primeMemberTitle.text = primeContentHome.title
                // Colour strings go through Color.parseColor, which throws
                // IllegalArgumentException on an unknown format; nothing here catches it.
                primeMemberTitle.setTextColor(Color.parseColor(primeContentHome.titleColour))

                // The validity time is reformatted from "yyyy-MM-dd HH:mm:ss" to "dd-MM-yyyy" and
                // appended after the description with a space.
                val validTillTime = DateUtils.getInstance().formatDate(customerDetails.primeValidTillTime, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy")

                primeMemberDescription.text = "${primeContentHome.description} $validTillTime"
                primeMemberCta.text = primeContentHome.ctaText
                primeMemberCta.setTextColor(Color.parseColor(primeContentHome.ctaTextColour))
                primeMemberCta.setOnClickListener { onPrimeExplorePlansClick(it) }
            }
        } else {
            // The non-member card needs the home-page prime config flag. When neither card
            // qualifies, both are hidden.
            if (mConfigResponse.result?.configDetails?.primeConfig?.homePageConfig?.isEnableFlag == true) {
                mBinding.primeConfigLayout.visibility = View.VISIBLE
                mBinding.primeMemberLayout.visibility = View.GONE
                mBinding.primeConfigTitle.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.titleText.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.titleText

                // Header text holds '|' separated points, shown as a bulleted list
                val headerContentPoints: List<String>? =
                        mConfigResponse.result.configDetails.primeConfig.homePageConfig.headerText?.takeUnless { it.isEmpty() }
                                ?.let {
                                    mConfigResponse.result.configDetails.primeConfig.homePageConfig.headerText.split("|")
                                }

                if (!headerContentPoints.isNullOrEmpty()) {
                    var formatedHeaderContent = ""
                    var index = 0
                    headerContentPoints.forEach { primePoint ->
                        formatedHeaderContent += "&#8226; " + primePoint.trim()
                        // The double break goes only between points, so "A|B" becomes "&#8226;
                        // A<br/><br/>&#8226; B" with no trailing gap.
                        if (index != (headerContentPoints.size - 1)) {
                            formatedHeaderContent += "<br/><br/>"
                        }
                        index++
                    }

                    if (formatedHeaderContent.isNotEmpty())
                        mBinding.primeConfigHeader.text = HtmlTextHelper.fromHtml(formatedHeaderContent, Html.FROM_HTML_MODE_LEGACY)
                }

                // A missing description or button text becomes an empty string.
                mBinding.primeConfigDescription.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.description.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.description
                mBinding.primeConfigButton.text = if (mConfigResponse.result.configDetails.primeConfig.homePageConfig.buttonText.isNullOrEmpty()) "" else mConfigResponse.result.configDetails.primeConfig.homePageConfig.buttonText
                mBinding.primeConfigButton.setOnClickListener { onPrimeBannerClick(it) }
            } else {
                mBinding.primeConfigLayout.visibility = View.GONE
                mBinding.primeMemberLayout.visibility = View.GONE
            }
        }
    }

    override fun showMessage(message: String) {
        // Shown as a snackbar on the root layout; an empty or null message is passed as "".
        SnackbarUtils.showSnackbar(mBinding.rootLayout, activity, if (TextUtils.isEmpty(message)) "" else message)
    }

    override fun showHealthBanner(bannerModel: HomeBannerHealthStore) {
        // A detached fragment hides the banner. A null header, sub-header, link type or URL
        // becomes an empty string, and the click opens the banner through the private overload.
        if (activity != null) {
            mBinding.healthStoreBanner.visibility = View.VISIBLE
            mBinding.healthStoreHeader.text = bannerModel.header ?: ""
            mBinding.healthStoreSubHeader.text = bannerModel.subHeader ?: ""

            val clickAction = MstarBanner()
            clickAction.setLinktype(bannerModel.linkType ?: "")
            clickAction.setUrl(bannerModel.appUrl ?: "")
            mBinding.healthStoreBanner.setOnClickListener { onBannerClick(clickAction, it) }
        } else {
            mBinding.healthStoreBanner.visibility = View.GONE
        }
    }
}
