/*
 * Builds the home screen from cached configuration and ViewModel data, showing or hiding each
 * section according to config flags and whether its list has content. Configuration JSON stored in
 * AppPreference is parsed with Gson in several places. updatePrimeUi stores one parsed copy in
 * configurationResponse, which the prime banner text and colour getters read. Setup depends on
 * call order: onCreateView inflates the binding, loads the preference store and creates the
 * ViewModel (which runs updatePrimeUi); onActivityCreated creates the Play update manager and the
 * location client; onResume asks the ViewModel to fetch configuration. Location passes from a
 * permission check through a settings check to the last known location, reverse geocoding and
 * pincode updates on the ViewModel. Taps open other activities and send analytics events.
 */
package com.caldebex.valvirix.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.CaldeBex.Valvirix.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MStarCustomerDetails
import com.obretia.valvirix.base.model.MstarBanner
import bb.BlogListener
import cf.AnalyticsManager
import cf.AppPreference
import cf.CrashReporter
import cf.DateTimeUtils
import he.SessionManager
import ie.BannerAdapter
import ie.BrandProductAdapter
import ie.HomeCategoryAdapter
import ie.ConcernSlidesAdapter
import ie.OfferAdapter
import ie.SectionAdapter
import ke.FragmentHomeBinding
import pe.HomeViewModel
import pe.ProductSelectionListener
import qe.RouteNavigator
import te.FeatureFlags
import te.StringUtils
import ye.RemoteConfig
import java.util.Locale
import android.content.IntentSender
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import bb.OnBannerClickListener
import cf.EventTracker
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import ie.BrandAdapter
import ie.HealthConcernAdapter
import ie.ShopByAdapter
import kotlin.jvm.internal.Ref
import te.PrefHelper
import x8.ResolvableApiException
import x9.LocationServices
import x9.LocationSettingsResponse
import common.AppEventTracker
import common.ErrorLogger
import task.ResultTask
import adapter.OffersAdapter
import navigation.NavigationHelper
import util.SessionHelper
import callback.HomeCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.play.core.install.InstallState
import com.obretia.valvirix.base.model.HomePageCategorySlide
import com.obretia.valvirix.base.model.MStarProductDetails
import location.LocationListener
import util.AppLogger
import adapter.ConsultationSlidesAdapter
import adapter.LimitedDealAdapter
import adapter.ProductSlidesAdapter
import android.graphics.Color
import android.transition.Fade
import android.transition.TransitionManager
import bb.ClickListener
import ie.BuyAgainAdapter
import ie.PromotionBannerAdapter
import ie.ReferEarnAdapter
import te.MembershipUtils
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import listener.Callback
import common.ImpressionTracker
import common.LocationUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obretia.valvirix.base.model.BeautyResponseModel
import adapter.ArticleAdapter
import adapter.BeautySectionAdapter
import model.LocationModel
import utils.ThemeUtils
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import cf.Tracker
import com.obretia.valvirix.base.model.HomeBannerHealthStore
import df.SnackbarUtils
import ie.ProductCardAdapter
import bb.RefreshListener
import adapter.LocationPermissionDialog
import adapter.ProductCategoryAdapter
import adapter.ProductGridAdapter
import adapter.ProductSliderAdapter
import androidx.lifecycle.ViewModelProvider
import helper.UpdateHelper

/**
 * Home fragment that implements many adapter, dialog and ViewModel callback interfaces, so
 * adapters and dialogs are given this instance as their listener. All view state lives in
 * mBinding, which exists only from onCreateView onward. Any method that touches mBinding must
 * therefore run after that.
 */
class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.Callback,
    BrandProductAdapter.Listener,
    SectionAdapter.Listener,
    HomeCategoryAdapter.Listener,
    PincodeSelectionPopupDialog.Listener,
    BannerAdapter.Listener,
    BlogListener,
    OfferAdapter.Listener,
    HomeViewModel.ViewCallbacks,
    BrandProductAdapter.OnProductClickListener,
    BrandAdapter.OnBrandClickListener,
    HomeCategoryAdapter.OnCategoryClickListener,
    PincodeSelectionPopupDialog.Callback,
    HealthConcernAdapter.OnItemClickListener,
    OnBannerClickListener,
    ShopByAdapter.OnShopByClickListener,
    HomeViewModel.Listener,
    HomeCallback,
    OffersAdapter.Listener,
    ConsultationSlidesAdapter.Listener,
    ProductSlidesAdapter.Listener,
    LocationListener,
    HomeViewModel.HomeViewListener,
    BrandProductAdapter.ClickListener,
    PromotionBannerAdapter.ClickListener,
    HomeCategoryAdapter.ClickListener,
    PincodeSelectionPopupDialog.PincodeListener,
    BuyAgainAdapter.ProductActionListener,
    ClickListener,
    ReferEarnAdapter.ClickListener,
    Callback,
    BeautySectionAdapter.Listener,
    HomeViewModel.HomeListener,
    BrandProductAdapter.BrandListener,
    ProductCardAdapter.Listener,
    RefreshListener,
    ProductSliderAdapter.Listener,
    LocationPermissionDialog.Listener,
    ProductCategoryAdapter.Listener {
  /**
   * True only when stored customer details exist and report isPrime. It is set in updatePrimeUi
   * and read by both banner enable checks.
   */
  private var isPrime = false
  /**
   * Parsed from the customer details JSON in the preference store. It stays null when that JSON is
   * empty, and a null value makes isPrime false.
   */
  private var customerDetails: MStarCustomerDetails? = null
  /**
   * Holds the customer's primeValidTillTime text, or "" when it is absent, as a String.
   * formattedPrimeValidity reformats it for display.
   */
  private var isPrimeValid = ""
  /**
   * Callback handed in by the most recent onAddToCart or onRemoveFromCart call. onProductClick
   * forwards selections to it, so only the adapter that last changed the cart is notified.
   */
  private var mListener: ProductSelectionListener? = null
  /**
   * Created in onCreateView. As a lateinit property, reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mBinding: FragmentHomeBinding
  /**
   * Set by initPreference, which onCreateView and onResume both call before they read
   * configuration or pincode values.
   */
  private lateinit var mPreference: AppPreference;
  /**
   * Assigned in createViewModel through ViewModelProvider(this), so the ViewModel is scoped to
   * this fragment and survives configuration changes.
   */
  private lateinit var mViewModel: HomeViewModel;
  /**
   * Created in onActivityCreated. requestLastLocation reads lastLocation from it.
   */
  private lateinit var fusedLocationClient: FusedLocationProviderClient;

  private lateinit var configurationResponse: ConfigurationResponse

  /**
   * Fetched once in onActivityCreated. checkForAppUpdate adds its listeners to this stored task
   * instead of requesting a new one, and does nothing while the task is still null.
   */
  private var appUpdateInfoTask: Task<AppUpdateInfo>? = null

  /**
   * Created in onActivityCreated, where this fragment is registered as its install-state listener.
   * The registration is removed in onDestroyView.
   */
  private var appUpdateManager: AppUpdateManager? = null

  /**
   * Set true in onPause and false in onResume. The countdown timer reads it on every tick and
   * cancels itself when it is true.
   */
  private var isTimerCanceled = false

  /**
   * Thin click wrapper. The analytics and navigation for this tap happen in openConsultation.
   */
  private fun onConsultationClick(view: View) {
    openConsultation(view)
  }

  /**
   * Shows the diagnosis strip only when the activity is attached, every config link down to
   * diagnosisConfigs is non-null, its enable flag is set and slidesList has at least one slide. In
   * every other case diagnosisLayout is hidden. Both branches of setConcernSection call this, so
   * its visibility does not depend on the concern section.
   */
  private fun setupDiagnosisSlides(mConfigResponse: ConfigurationResponse) {
    if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null
      && mConfigResponse.result.configDetails.diagnosisConfigs != null && mConfigResponse.result.configDetails.diagnosisConfigs.isEnableFlag
    ) {
      val slidesList = mConfigResponse.result.configDetails.diagnosisConfigs.slidesList
      if (slidesList != null && slidesList.isNotEmpty()) {
        mBinding.diagnosisLayout.visibility = View.VISIBLE
        // A null title2 is shown as an empty title.
        mBinding.diagnosisTitle
          .text = if (mConfigResponse.result.configDetails.diagnosisConfigs.title2 != null) mConfigResponse.result.configDetails.diagnosisConfigs.title2 else ""
        mBinding.diagnosisRecycler.layoutManager = createHorizontalLayoutManager()
        // This call passes true, true to ConcernSlidesAdapter, while setConcernSection passes
        // true, false for the concern list.
        val adapter = ConcernSlidesAdapter(
          activity,
          mConfigResponse.result.configDetails.diagnosisConfigs.slidesList, true, true
        )
        mBinding.diagnosisRecycler.adapter = adapter
        mBinding.diagnosisRecycler.addOnScrollListener(DiagnosisSlidesScrollListener(mConfigResponse, this))
        // The click casts the host to NavigationActivity. This fragment must therefore be hosted
        // by that activity, or the tap throws ClassCastException.
        mBinding.diagnosisSeeAll.setOnClickListener { (activity as NavigationActivity).openDiagnostics() }
      } else {
        mBinding.diagnosisLayout.visibility = View.GONE
      }
    } else {
      mBinding.diagnosisLayout.visibility = View.GONE
    }
  }

  /**
   * Reads the cached customer details and configuration, derives prime status and validity, then
   * sets text, visibility, colours and click targets on the prime and non-prime cards.
   * createViewModel calls it during onCreateView, after mBinding and mPreference exist. The
   * header, description and colour getters used here all read configurationResponse, so it is
   * assigned at the top before any of them run.
   */
  private fun updatePrimeUi() {
    // get configurations
    if (!TextUtils.isEmpty(mPreference.customerDetailsJson)) {
      val gson = Gson()
      customerDetails = gson.fromJson(
        mPreference.customerDetailsJson,
        MStarCustomerDetails::class.java
      )
    }
    // configurationResponse is lateinit and is assigned only here; without a stored configuration
    // it holds an empty response. Reading it before that throws UninitializedPropertyAccessException.
    if (!TextUtils.isEmpty(mPreference.configuration)) {
      val gson = Gson()
      configurationResponse = gson.fromJson(mPreference.configuration, ConfigurationResponse::class.java)
    } else {
      // Gives configurationResponse a non-null object even when no configuration is stored. The
      // null checks inside each getter below then decide each text and colour.
      configurationResponse = Gson().fromJson("{}", ConfigurationResponse::class.java)
    }
    // The non-null assertion is covered by the null check on the left of &&.
    isPrime = customerDetails != null && customerDetails!!.isPrime
    // An empty or missing validity time becomes "", and StringUtils.setPrimeValidTill receives
    // that same value.
    isPrimeValid = (if (TextUtils.isEmpty(customerDetails?.primeValidTillTime)) "" else customerDetails?.primeValidTillTime ?: "")
    StringUtils.setPrimeValidTill(isPrimeValid)
    // Each card uses its own enable check, both of which depend on isPrime. A prime user can see
    // only primeCard, and a user who is neither prime nor expired can see only nonPrimeCard. Both
    // cards can be hidden at once.
    mBinding.primeCard.visibility = if (isPrimeBannerEnabled()) View.VISIBLE else View.GONE
    // getHomePageHeader is evaluated twice here. Both calls read the same configurationResponse
    // and return the same text.
    mBinding.primeTitle.text =
      if (!TextUtils.isEmpty(getHomePageHeader())) getHomePageHeader() else ""
    mBinding.primeDescription.text =
      if (!TextUtils.isEmpty(getHomePageDescription())) getHomePageDescription() else ""
    mBinding.nonPrimeCard.visibility = if (isNonPrimeBannerEnabled()) View.VISIBLE else View.GONE
    mBinding.primeDescription.visibility = if (FeatureFlags.showPrimeDescription()) View.VISIBLE else View.GONE
    mBinding.primeBanner.visibility = if (FeatureFlags.showPrimeBanner()) View.VISIBLE else View.GONE
    mBinding.nonPrimeHeader.text = (if (!TextUtils.isEmpty(nonPrimeHeader)) nonPrimeHeader else "")
    mBinding.nonPrimeDescription.text =
      (if (!TextUtils.isEmpty(nonPrimeDescription)) nonPrimeDescription else "")
    // headerCard, primeCard and primeBanner all navigate to the same prime membership route.
    mBinding.headerCard.setOnClickListener {
      RouteNavigator.navigate(
        resources.getString(R.string.route_prime_membership_activity),
        activity
      )
    }
    mBinding.primeCard.setOnClickListener {
      RouteNavigator.navigate(
        resources.getString(R.string.route_prime_membership_activity),
        activity
      )
    }
    mBinding.primeBanner.setOnClickListener {
      RouteNavigator.navigate(
        resources.getString(R.string.route_prime_membership_activity),
        activity
      )
    }
    // getHomeBgColor and getHomeHeaderTextColor choose the expired or active prime colours, while
    // headerCard and the non-prime texts use nonPrimeUser colours. Each getter has a fixed white
    // or black fallback, and any configured string must be one Color.parseColor accepts, such as
    // "#1A2B3C".
    mBinding.primeCard.setCardBackgroundColor(getHomeBgColor())
    mBinding.headerCard.setCardBackgroundColor(getHomePageBgColour())
    mBinding.primeTitle.setTextColor(getHomeHeaderTextColor())
    mBinding.primeDescription.setTextColor(primeTextColor)
    mBinding.nonPrimeHeader.setTextColor(resolveHeaderColor())
    mBinding.nonPrimeDescription.setTextColor(resolveDescriptionColor())
  }

  /**
   * Starts SignInActivity and finishes the host activity, which removes the home screen from the
   * back stack.
   */
  private fun navigateToSignIn() {
    startActivity(Intent(activity, SignInActivity::class.java))
    activity?.finish()
  }

  /**
   * Request code 209 is the value onRequestPermissionsResult compares against before it runs the
   * settings check.
   */
  private fun requestLocationPermission() {
    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 209)
  }

  private fun onWellnessItemClick(view: View) {
    onWellnessClick(view)
  }

  /**
   * Uses the config's defaultHomePincode when it is non-empty, otherwise the text_mumbai_pin_code
   * string resource. With a detached fragment defaultPincode stays null and nothing reaches the
   * ViewModel. An IllegalStateException from these calls is printed and reported to CrashReporter
   * instead of propagating.
   */
  private fun setDefaultAddress(mConfigResponse: ConfigurationResponse) {
    try {
      var defaultPincode = mConfigResponse.result?.configDetails?.defaultHomePincode
      if (defaultPincode.isNullOrEmpty()) {
        defaultPincode = activity?.resources?.getString(R.string.text_mumbai_pin_code)
      }
      defaultPincode?.let { mViewModel.setPincode(it) }
    } catch (e: IllegalStateException) {
      logException(e)
      CrashReporter.getInstance()
        .recordException("HomeFragmentV2_setDefaultAddress", e.message, e)
    }
  }

  /**
   * The analytics event always fires, but the web view opens only when the model has a non-empty
   * header. The URL comes from the Health_Library_Url remote config key rather than from the
   * model, and the page title extra is empty.
   */
  private fun onBlogsClick(model: MStarBasicResponseTemplateModel) {
    AnalyticsManager.getInstance().trackEvent(activity, "Other Actions", "Blogs", "Home Page")
    if (model.result != null && !TextUtils.isEmpty(model.result.header)) {
      val intent = Intent()
      intent.putExtra("WEB_PAGE_URL", RemoteConfig.getInstance().getString("Health_Library_Url"))
      intent.putExtra("PAGE_TITLE_KEY", "")
      intent.putExtra("IS_FROM_ARTICLE", true)
      RouteNavigator.navigateWithIntent(getString(R.string.route_valvirix_web_view), intent, activity)
    }
  }

  private fun onAppUpdateClick() {
    checkForAppUpdate()
  }

  /**
   * Records the dismissal in SessionManager before hiding the notice.
   */
  private fun onNoticeCloseClick() {
    SessionManager.getInstance().setNoticeClosed(true)
    mBinding.noticeLayout.visibility = View.GONE
  }

  /**
   * A found location is reverse-geocoded and applied. A null last location, which the provider
   * returns when it has none cached, restarts the settings check, and on success that check asks
   * for the last location again.
   */
  private fun onLocationReceived(location: Location?) {
    if (location != null) {
      applyAddress(
        geocodeLocation(location.latitude, location.longitude)
      )
    } else {
      checkLocationSettings()
    }
  }

  private fun onLimitedDealsClick() {
    openLimitedDeals()
  }

  /**
   * Returns false while the fragment is detached, and callers then request permission.
   * requireActivity is reached only after the null check passes.
   */
  private fun hasLocationPermission(): Boolean {
    return activity != null && ContextCompat.checkSelfPermission(
      requireActivity(),
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * Wires the pincode selector, pull-to-refresh and search button. It is called from
   * onViewCreated, after onCreateView has created mBinding.
   */
  private fun setupListeners() {
    mBinding.pincodeSelector.setOnClickListener { view: View? ->
      val pincodeSelectionDialog =
        PincodeSelectionPopupDialog()
      pincodeSelectionDialog.setListener(this)
      // The dialog is added to the activity's fragment manager, tagged with the pin code popup
      // string. It reports back through the PincodeSelectionPopupDialog listener methods this
      // fragment implements.
      requireActivity().supportFragmentManager.beginTransaction()
        .add(pincodeSelectionDialog, getString(R.string.text_pin_code_selection_popup_dialog)).commit()
    }

    mBinding.swipeRefresh.setSwipeableChildren(R.id.offer_view, R.id.emergency_message_container)
    mBinding.swipeRefresh.setColorSchemeColors(
      ContextCompat.getColor(
        requireContext(),
        R.color.colorMediumPink
      )
    )
    // Pull-to-refresh reloads through mViewModel.loadData. The spinner is stopped by showOffers,
    // showHomeBanner or setSwipeRefreshing.
    mBinding.swipeRefresh.setOnRefreshListener { reloadData() }
    mBinding.searchButton.setOnClickListener { view ->
      openSearch(
        view
      )
    }
  }

  // Returns false if any of the requested permissions was denied.
  private fun checkGrantResults(grantResults: IntArray): Boolean {
    // An empty grantResults array skips the loop and returns true, so it is treated like a full
    // grant.
    if (grantResults.isNotEmpty()) {
      for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          return false
        }
      }
    }
    return true
  }

  /**
   * Example: (5, "h") gives "5h " with a trailing space, while (0, "h") or any negative count
   * gives "". A zero unit therefore drops out of the countdown text.
   */
  private fun formatCount(count: Int, label: String): String {
    return if (count <= 0) "" else "$count$label "
  }

  /**
   * Returns true for a signed-in user. Otherwise sign-in has already started and the host activity
   * is finishing, so callers act only on true.
   */
  private fun checkSignedIn(): Boolean {
    return if (!AppPreference.getInstance(activity).isSignedIn) {
      navigateToSignIn()
      false
    } else {
      true
    }
  }

  /**
   * Reformats isPrimeValid from the "yyyy-MM-dd HH:mm:ss" pattern to "dd MMM yyyy" through
   * DateTimeUtils. Empty validity gives "".
   */
  private val formattedPrimeValidity: String
    private get() = if (!TextUtils.isEmpty(isPrimeValid)) DateTimeUtils.getInstance()
      .stringDate(isPrimeValid, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy") else ""

  /**
   * Asks Geocoder for at most one address at the given point, with names in the device's default
   * locale. No result or any exception gives null, which applyAddress ignores.
   */
  private fun geocodeLocation(latitude: Double, longitude: Double): Address? {
    val geocoder = Geocoder(activity, Locale.getDefault())
    return try {
      val addresses = geocoder.getFromLocation(latitude, longitude, 1)
      if (addresses != null && addresses.isNotEmpty()) {
        addresses[0]
      } else {
        null
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Prescription upload opens only for signed-in users. Everyone else is sent to sign-in.
   */
  private fun onUploadPrescriptionClick() {
    if (checkSignedIn()) {
      openUploadPrescription()
    }
  }

  /**
   * The MissingPermission lint check is suppressed here. A SecurityException from lastLocation is
   * printed and no location is applied. Both callers, onLocationSettingsSuccess and
   * onActivityResult, run after onLocationRequested has checked or requested permission.
   */
  @SuppressLint("MissingPermission")
  private fun requestLastLocation() {
    try {
      fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
        onLocationReceived(
          location
        )
      }
    } catch (securityException: SecurityException) {
      securityException.printStackTrace()
    }
  }

  /**
   * Replaces the allOffer item's view with home_action_view and starts a shake animation on its
   * icon. Because the item uses a custom action view, its taps are handled by this click listener;
   * onOptionsItemSelected has no branch for allOffer.
   */
  private fun setupOfferMenuItem(menu: Menu) {
    val offers = menu.findItem(R.id.allOffer).setActionView(R.layout.home_action_view)
    val offersView =
      offers.actionView.findViewById<View>(R.id.offer_image_view_icon)
    offersView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake))
    offersView.setOnClickListener { v: View? -> openOffers() }
  }



    /**
     * Example: subAdminArea "Pune", adminArea "Maharashtra", postalCode "411001" send a JSON
     * object with "city" and "state" keys to updateLocationDetails, then "411001" to
     * updatePincode. A null address does nothing, and empty parts are left out of the map.
     */
    private fun applyAddress(address: Address?) {
        if (null != address) {
            val subArea = if (TextUtils.isEmpty(address.subAdminArea)) "" else address.subAdminArea
            val adminArea = if (TextUtils.isEmpty(address.adminArea)) "" else address.adminArea
            val pinCode = if (TextUtils.isEmpty(address.postalCode)) "" else address.postalCode
            val map = HashMap<String, String>()
            if (subArea.isNotEmpty()) {
                map["city"] = subArea
            }
            if (adminArea.isNotEmpty()) {
                map["state"] = adminArea
            }
            // An empty map gives "" rather than "{}", so the ViewModel receives an empty string
            // when neither city nor state is known.
            val addressModel = if (map.isNotEmpty()) {
                Gson().toJson(map)
            } else {
                ""
            }

            // Location details are sent before the pincode. The pincode may be "" when the address
            // has no postal code.
            mViewModel.updateLocationDetails(addressModel)
            mViewModel.updatePincode(pinCode)
        }
    }

    /**
     * Both analytics events fire on every tap, signed in or not. Navigation to the history route
     * happens only after checkSignedIn passes.
     */
    private fun onViewConsultationClick(view: View) {
        //Adding consultation event
        EventTracker.getInstance().trackEvent("VIEW CONSULTATION", "")
        AnalyticsManager.getInstance().sendEvent(activity, "Consultation Section", "Online Consultation", "Home Page")
        if (checkSignedIn())
            RouteNavigator.navigate(resources.getString(R.string.route_history_activity), activity)
    }

    /**
     * Only the two section labels used by the banner adapters are mapped to analytics events. Any
     * other label, including the "" that onOfferClick passes for null, sends nothing.
     */
    private fun trackBannerClick(section: String) {
        if (section == "Primary Banners") {
            AnalyticsManager.getInstance().sendEvent(activity, "Banner", "Primary Banners", "Home Page")
        } else if (section == "Secondary Banner") {
            AnalyticsManager.getInstance().sendEvent(activity, "Wellness Section", "Secondary Banner", "Home Page")
        }
    }

    private fun onBuyAgainButtonClick(view: View) {
        if (checkSignedIn()) {
            startActivity(Intent(activity, BuyAgainActivity::class.java))
        }
    }

    /**
     * Called by pull-to-refresh. The ViewModel reloads the data.
     */
    private fun reloadData() {
        mViewModel.loadData()
    }

    private fun onBuyAgainCardClick(view: View) {
        if (checkSignedIn())
            startActivity(Intent(activity, BuyAgainActivity::class.java))
    }

    /**
     * Builds a new horizontal, non-reversed LinearLayoutManager on each call. A layout manager can
     * be attached to only one RecyclerView, so every list gets its own.
     */
    private fun createHorizontalLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Sends the Explore Plans event, then opens the prime membership route without a sign-in
     * check.
     */
    private fun onExplorePlansClick(view: View) {
        AnalyticsManager.getInstance().sendEvent(activity, "Valvirix First", "Explore Plans button", "Home Page")
        RouteNavigator.navigate(activity?.resources?.getString(R.string.route_prime_membership_activity), activity)
    }

    /**
     * Builds a high-accuracy location request and asks the settings client whether the device
     * settings satisfy it. R1 and Q1 both receive 5000, which is five times SEC.
     */
    private fun checkLocationSettings() {
        val locationRequest = com.google.android.gms.location.LocationRequest()
        locationRequest.R1((SEC * 5))
        locationRequest.Q1((SEC * 5))
        locationRequest.S1(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY)
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).build()
        // Skipped entirely when the fragment is detached. Success and failure go to the two
        // handlers below.
        activity?.let { locationActivity ->
            val client = LocationServices.getSettingsClient(locationActivity)
            val task = client.checkLocationSettings(locationSettingsRequest)
            task.addOnSuccessListener { onLocationSettingsSuccess(it) }
            task.addOnFailureListener { onLocationSettingsFailure(it) }
        }
    }

    /**
     * Both events fire before the sign-in check. Only signed-in users reach ReferEarnActivity.
     */
    private fun onReferEarnClick(view: View) {
        //Adding Refer and earn event
        EventTracker.getInstance().trackEvent("VIEW REFERAL", "")
        AnalyticsManager.getInstance().sendEvent(activity, "Referral", "Refer & Earn", "Home Page")
        if (checkSignedIn())
            startActivity(Intent(activity, ReferEarnActivity::class.java))
    }

    /**
     * The settings response itself is unused. Any success moves straight on to reading the last
     * location.
     */
    private fun onLocationSettingsSuccess(result: LocationSettingsResponse) {
        requestLastLocation()
    }

    /**
     * A valid id string is passed as the animation JSON, with its hashCode as text as the second
     * argument, so the same string always yields the same second argument. r() is called only when
     * p() returns false. A null or invalid id hides animationView.
     */
    private fun updateAnimation(id: String?) {
        if (null != id && StringUtils.isValid(id)) {
            mBinding.animationView.setAnimationFromJson(id, id.hashCode().toString())
            if (!mBinding.animationView.p()) {
                mBinding.animationView.r()
            }
        } else {
            mBinding.animationView.visibility = View.GONE
        }
    }

    /**
     * Only a ResolvableApiException leads to the system resolution prompt. It is started with
     * LOCATION_REQUEST_CODE, and its result comes back through onActivityResult under REQ_CODE,
     * since both are 2000. Other failures, and a SendIntentException, end the flow silently.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                exception.startResolutionForResult(activity, LOCATION_REQUEST_CODE)
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * Shows a countdown in timerText that ticks once per second. The timer's total duration is
     * whatever DateTimeUtils.getTimeInMillis returns for dateString. times starts at
     * DateTimeUtils.getCurrentTime(), grows by 1 each tick, and is subtracted from the remaining
     * milliseconds before the conversion to seconds. Every call starts a new CountDownTimer.
     */
    private fun startCountdown(dateString: String, countDownMessage: String) {
        val times = Ref.LongRef()
        times.element = DateTimeUtils.getCurrentTime()
        val millisInFuture = DateTimeUtils.getTimeInMillis(dateString)
        val countDownInterval = 1000.toLong()
        object : CountDownTimer(millisInFuture, countDownInterval) {
            // When the timer runs out, the timer layout is hidden and j() is called on
            // animationView.
            override fun onFinish() {
                mBinding.timerLayout.visibility = View.GONE
                mBinding.animationView.j()
            }

            override fun onTick(millisUntilFinished: Long) {
                // After onPause sets the flag, the next tick cancels the timer. That same tick
                // still formats and writes the text below.
                if (isTimerCanceled) {
                    this.cancel()
                }

                times.element += 1

                var seconds = (millisUntilFinished - times.element) / 1000

                // Split the remaining seconds into days, hours, minutes and seconds
                val days = (seconds / 86400).toInt()
                // Example: 90061 seconds gives 1 day and leaves 3661, then 1 hour leaving 61, then
                // 1 minute and 1 remaining second.
                seconds %= 86400
                val hours = (seconds / 3600).toInt()
                seconds %= 3600
                val minutes = (seconds / 60).toInt()
                val remainingSeconds = (seconds % 60).toInt()

                // With those numbers the string is "1d 1h 1m 1s ". Zero parts drop out, so 61
                // seconds gives "1m 1s ".
                val countDownStr = (
                        formatCount(days, "d")
                                + formatCount(hours, "h")
                                + formatCount(minutes, "m")
                                + formatCount(remainingSeconds, "s"))

                // When every part is zero or negative the string is empty, which ends the
                // countdown early: the layout is hidden, j() is called and the timer is cancelled.
                if ("" != countDownStr) {
                    // countDownMessage must be a format string with one %s for the countdown text.
                    // setLimitedDealProductAdapter takes it from text_deal_remaining.
                    mBinding.timerText.text = String.format(countDownMessage, countDownStr)
                } else {
                    mBinding.timerLayout.visibility = View.GONE
                    mBinding.animationView.j()
                    this.cancel()
                }
            }
        }.start()
    }

    /**
     * Chooses the expiredPrimeUser or primeUser home content according to
     * PrefHelper.isPrimeExpired. It returns that block's description followed by a space and
     * formattedPrimeValidity, so with no validity the text ends in a single space. Any null link,
     * or an empty description, gives "".
     */
    private fun getHomePageDescription(): String {
        var description = ""
        if (PrefHelper.isPrimeExpired()) {
            if (configurationResponse.result != null) {
                if (configurationResponse.result.configDetails != null) {
                    if (configurationResponse.result.configDetails.primeConfig != null) {
                        if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null) {
                            if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser != null) {
                                if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage != null) {
                                    if (!TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.description)) {
                                        description = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.description + " " + formattedPrimeValidity
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (configurationResponse.result != null) {
                if (configurationResponse.result.configDetails != null) {
                    if (configurationResponse.result.configDetails.primeConfig != null) {
                        if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null) {
                            if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser != null) {
                                if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage != null) {
                                    if (!TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.description)) {
                                        description = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.description + " " + formattedPrimeValidity
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return description
    }

    private fun openOffers() {
        startActivity(Intent(activity, OfferActivity::class.java))
    }

    /**
     * Clears the cart flag in PrefHelper before opening the cart screen.
     */
    private fun openCart() {
        PrefHelper.setCartFlag(false)
        startActivity(Intent(activity, MStarCartActivity::class.java))
    }

    /**
     * Uses the same branch as getHomePageDescription but returns only the header, without the
     * validity date. Any null link or an empty header gives "".
     */
    private fun getHomePageHeader(): String {
        var header = ""
        if (PrefHelper.isPrimeExpired()) {
            if (configurationResponse.result != null) {
                if (configurationResponse.result.configDetails != null) {
                    if (configurationResponse.result.configDetails.primeConfig != null) {
                        if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null) {
                            if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser != null) {
                                if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage != null) {
                                    if (!TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.header)) {
                                        header = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.header
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (configurationResponse.result != null) {
                if (configurationResponse.result.configDetails != null) {
                    if (configurationResponse.result.configDetails.primeConfig != null) {
                        if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null) {
                            if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser != null) {
                                if (configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage != null) {
                                    if (!TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.header)) {
                                        header = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.header
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return header
    }

    /**
     * AppEventTracker logs on every tap. The tags "Popular Concerns - Consultation" and "Online
     * Consultation" are sent to AnalyticsManager under Consultation Section, and "Consultation"
     * under Category. Any other or missing tag adds no AnalyticsManager event, and navigation
     * happens either way.
     */
    private fun openConsultation(view: View) {

        AppEventTracker.getInstance().logEvent("VIEW CONSULTATION", "")

        if (view.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            when (view.tag.toString()) {
                "Popular Concerns - Consultation", "Online Consultation" -> AnalyticsManager.getInstance().trackEvent(activity, "Consultation Section", view.tag.toString(),
                        "Home Page")
                "Consultation" -> AnalyticsManager.getInstance().trackEvent(activity, "Category", view.tag.toString(),
                        "Home Page")
            }
        }

        NavigationHelper.navigate(resources.getString(R.string.route_history_activity), activity)
    }

    private fun openLimitedDeals() {
        startActivity(Intent(activity, LimitedDealProductActivity::class.java))
    }


    /**
     * True only for a user who is neither prime nor expired, with a non-null nonPrimeUser home
     * content whose isEnabled is set. Any null link gives false.
     */
    private fun isNonPrimeBannerEnabled(): Boolean {
        return !(isPrime || SessionHelper.isPrimeExpired()) && configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null &&
                configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null &&
                configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser != null &&
                configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage != null &&
                configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage.isEnabled
    }

    private fun openNotifications() {
        val notification = Intent(activity, MyNotificationActivity::class.java)
        startActivity(notification)
    }


    /**
     * Both branches require isPrime. SessionHelper.isPrimeExpired only chooses which content
     * block's flag is read: enabled for expiredPrimeUser, or isEnabled for primeUser.
     */
    private fun isPrimeBannerEnabled(): Boolean {
        if (SessionHelper.isPrimeExpired()) {
            return isPrime && configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.enabled
        } else {
            return isPrime && configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage != null &&
                    configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.isEnabled

        }


    }


    /**
     * Only the tags "Search" and "Medicine" produce analytics events. Every call clears the search
     * flag and opens SearchActivity with IS_FROM_HOME_SCREEN set to true.
     */
    private fun openSearch(view: View?) {

        if (view?.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            when (view.tag.toString()) {
                "Search" -> AnalyticsManager.getInstance().trackEvent(activity, "Navigation", view.tag.toString(),
                    "Home Page")
                "Medicine" -> AnalyticsManager.getInstance().trackEvent(activity, "Category",
                    view.tag.toString(), "Home Page")
            }
        }

        SessionHelper.setSearchFlag(false)
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("IS_FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openUploadPrescription() {
        AnalyticsManager.getInstance().trackEvent(activity, "Navigation 2",
            "Upload Prescription", "Home Page")
        startActivity(Intent(activity, M2AttachPrescriptionActivity::class.java))
    }


    private fun openWellness() {
        startActivity(Intent(activity, WellnessActivity::class.java))
    }

    /**
     * The tags "Wellness", "Wellness Products" and "Health Concerns" each send an event, the first
     * under Category and the others under Wellness Section. Every tap then opens WellnessActivity.
     */
    private fun onWellnessClick(view: View) {

        if (view.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            when (view.tag.toString()) {
                "Wellness" -> AnalyticsManager.getInstance().trackEvent(activity, "Category", view.tag.toString(),
                        "Home Page")
                "Wellness Products" -> AnalyticsManager.getInstance().trackEvent(activity, "Wellness Section", view.tag.toString(),
                    "Home Page")
                "Health Concerns" -> AnalyticsManager.getInstance().trackEvent(activity, "Wellness Section", view.tag.toString(),
                    "Home Page")
            }
        }
        openWellness()
    }


    /**
     * Returns the description from nonPrimeUser home content, or "" when any link is null or the
     * text is empty. Unlike getHomePageDescription, it appends no validity date.
     */
    private val nonPrimeDescription: String
        get() = if (configurationResponse.result != null && configurationResponse.result.configDetails != null &&
            configurationResponse.result.configDetails.primeConfig != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage != null &&
            !TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage.description)) {
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage.description
        } else {
            ""
        }

    /**
     * Returns the header from nonPrimeUser home content, or "" under the same conditions as
     * nonPrimeDescription.
     */
    private val nonPrimeHeader: String
        get() = if (configurationResponse.result != null && configurationResponse.result.configDetails != null &&
            configurationResponse.result.configDetails.primeConfig != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser != null &&
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage != null &&
            !TextUtils.isEmpty(configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage.header)) {
            configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.nonPrimeUser.contentOnHomePage.header
        } else {
            ""
        }


    /**
     * Replaces the main layout with the fallback layout. It runs after the update flow starts and
     * when onInstallStateUpdate receives 2. No method in this class makes mainLayout visible
     * again.
     */
    private fun showFallbackViews() {
        mBinding.fallbackLayout.setVisibility(View.VISIBLE)
        mBinding.fallbackView.setVisibility(View.VISIBLE)
        mBinding.mainLayout.setVisibility(View.GONE)
        mBinding.mainView.setVisibility(View.GONE)
    }


    /**
     * Adds listeners to the task fetched in onActivityCreated. Success starts the update flow
     * through the companion helper, and failure is only printed.
     */
    private fun checkForAppUpdate() {
        appUpdateInfoTask?.addSuccessListener { appUpdateInfo -> startAppUpdateFlow(this@HomeFragmentV2, appUpdateInfo) }?.addFailureListener { logException(it) }
    }

    /**
     * Chooses how banners are fetched from the stored banner selection. With no selected pincode,
     * the default from setDefaultAddress is used. With a pincode but no address, banners are
     * fetched by pincode. With both, the address string is parsed into a map and its city and
     * state are sent along, falling back to the default when parsing gives null. A null parsed
     * configuration skips all cases.
     */
    override fun loadBannerPincode() {
        try {
            val gson = Gson()
            val response = gson.fromJson(mPreference.configuration,
                ConfigurationResponse::class.java)
            if (response != null) {
                if (mPreference.selectedPincodeForBanner.isNullOrEmpty()) {
                    setDefaultAddress(response)
                } else if (!mPreference.selectedPincodeForBanner.isNullOrEmpty() && mPreference.selectedAddressForBanner
                        .isNullOrEmpty()) {
                    mViewModel.fetchBannerByPincode(mPreference.selectedPincodeForBanner)
                } else if (!mPreference.selectedPincodeForBanner.isNullOrEmpty() && !mPreference.selectedAddressForBanner.isNullOrEmpty()) {
                    val pinCode = mPreference.selectedPincodeForBanner
                    val bannerAddressMap = StringUtils.toAddressMap(mPreference.selectedAddressForBanner)
                    if (bannerAddressMap != null) {
                        mViewModel.fetchBannerByAddress(pinCode,
                            StringUtils.safeString(bannerAddressMap["city"]),
                            StringUtils.safeString(bannerAddressMap["state"]))
                    } else {
                        setDefaultAddress(response)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            ErrorLogger.getInstance().logError("HomeFragmentV2_getPinCodeForBanner", e.message, e)
        }

    }



    /**
     * Shown only when configDetails has consultationUploadConfigs and consultationUploadEnableFlag
     * is set. header2, description and buttonText fall back to "" when null or empty. The button
     * routes to onViewConsultationClick, which requires sign-in.
     */
    override fun setConsultationUploadSection(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails
            != null && mConfigResponse.result.configDetails.consultationUploadConfigs !=
            null && mConfigResponse.result.configDetails.consultationUploadEnableFlag) {
            mBinding.consultationUploadLayout.visibility = View.VISIBLE
            mBinding.consultationUploadHeader.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.header2 == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.header2.isEmpty())""
                else mConfigResponse.result.configDetails.consultationUploadConfigs.header2
            mBinding.consultationUploadDescription.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.description == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.description.isEmpty()) ""
            else mConfigResponse.result.configDetails.consultationUploadConfigs.description
            mBinding.consultationUploadButton.text = if (mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText == null
                || mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText.isEmpty()) ""
            else mConfigResponse.result.configDetails.consultationUploadConfigs.buttonText
            mBinding.consultationUploadButton.setOnClickListener(this::onViewConsultationClick)
        }else {
            mBinding.consultationUploadLayout.visibility = View.GONE
        }
    }

    /**
     * Entry point for the location flow. With permission it checks settings; without permission it
     * requests 209, and the grant returns through onRequestPermissionsResult.
     */
    override fun onLocationRequested() {
        if (hasLocationPermission()) {
            checkLocationSettings()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Acts only when d() on the install state returns 2, 4 or 11. The value 2 shows the fallback
     * views, 4 calls c(this) on the update manager and 11 calls a(). Any other value is ignored.
     */
    override fun onInstallStateUpdate(state: InstallState) {
        when(state.d()){
            2->{
                showFallbackViews()
            }
            4->{
                appUpdateManager?.c(this)
            }
            11->{
                appUpdateManager?.a()
            }
        }
    }

    /**
     * Any exception while building this section, including one from the countdown or animation
     * setup, hides the whole section. It is logged through AppLogger instead of being thrown.
     */
    override fun setLimitedDealProductAdapter(model: MStarBasicResponseTemplateModel?) {
        try {
            if (activity != null && model != null && model.result != null && model.result.productDetailsList != null && !model.result.productDetailsList.isEmpty() ){
                mBinding.limitedDealLayout.visibility = View.VISIBLE
                mBinding.limitedDealHeader.text = model.result.header
                mBinding.limitedDealViewAll.setOnClickListener(this::onRetryClick)
                val mLimitedDealProductAdapter = LimitedDealAdapter(model.result.productDetailsList,this)
                mBinding.limitedDealList.setLayoutManager(createHorizontalLayoutManager())
                mBinding.limitedDealList.setAdapter(mLimitedDealProductAdapter)
                mBinding.limitedDealList.isNestedScrollingEnabled = false
                // maxEndDiscountTime drives the countdown. timerAnimation then goes to
                // updateAnimation, which hides the animation view when the value is null or
                // invalid.
                startCountdown(model.result.maxEndDiscountTime,resources.getString(R.string.text_deal_remaining))
                updateAnimation(model.result.timerAnimation)
            }else {
                mBinding.limitedDealLayout.visibility = View.GONE
            }
        }catch (e: Exception) {
            mBinding.limitedDealLayout.visibility = View.GONE
            AppLogger.getInstance().logError("setLimitedDealProductAdapter", e.message, e)
        }
    }

    /**
     * Shows the concern slides only with an attached activity, an enabled concernConfigs and at
     * least one slide. Either way it then runs setupDiagnosisSlides, which makes its own
     * visibility decision.
     */
    override fun setConcernSection(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails
            != null && mConfigResponse.result.configDetails.concernConfigs != null && mConfigResponse.result.configDetails.concernConfigs.isEnableFlag
            && mConfigResponse.result.configDetails.concernConfigs.slidesList != null
            && !mConfigResponse.result.configDetails.concernConfigs.slidesList.isEmpty()
        )  {
            mBinding.concernLayout.visibility = View.VISIBLE
            // A null title1 shows as ""; otherwise its toString() value is used.
            mBinding.concernTitle.text = if (mConfigResponse.result.configDetails.concernConfigs.title1 == null) "" else mConfigResponse.result.configDetails.concernConfigs.title1.toString()
            mBinding.concernList.layoutManager = createHorizontalLayoutManager()
            val mConcernAdapter = ConcernSlidesAdapter(activity, mConfigResponse.result.configDetails.concernConfigs.slidesList,
                    true, false)
            mBinding.concernList.adapter = mConcernAdapter
            mBinding.concernViewAll.setOnClickListener(this::onViewClick)
            setupDiagnosisSlides(mConfigResponse)
        }else {
            mBinding.concernLayout.visibility = View.GONE
            setupDiagnosisSlides(mConfigResponse)
        }
    }

    /**
     * Splits categoryList by designType. "Box" items go to a three-column grid and "Bar" items to
     * a vertical list; any other or null type is dropped. Example: [Box, Bar, Box, Tile] gives two
     * grid cells and one bar row. Each list is hidden when it ends up empty.
     */
    override fun setCategorySection(model: MStarBasicResponseTemplateModel?) {
        if (activity != null && model != null && model.result != null && model.result.categoryList != null && !model.result.categoryList.isEmpty()) {
            val mBoxCategoryList = ArrayList<HomePageCategorySlide>()
            mBoxCategoryList.addAll(model.result.categoryList.filter { category -> category.designType.equals("Box") })

            if (mBoxCategoryList.isNotEmpty()) {
                mBinding.boxCategoryList.visibility = View.VISIBLE
                mBinding.boxCategoryList.layoutManager = GridLayoutManager(activity, 3)
                mBinding.boxCategoryList.adapter = HomeCategoryAdapter(mBoxCategoryList, "Box", this)
            } else mBinding.boxCategoryList.visibility = View.GONE

            val linearCategoryList = ArrayList<HomePageCategorySlide>()
            linearCategoryList.addAll(model.result.categoryList.filter { category -> category.designType.equals("Bar") })

            if (linearCategoryList.isNotEmpty()) {
                mBinding.barCategoryList.visibility = View.VISIBLE
                mBinding.barCategoryList.layoutManager = LinearLayoutManager(activity)
                mBinding.barCategoryList.adapter = HomeCategoryAdapter(linearCategoryList, "Bar", this)
            } else mBinding.barCategoryList.visibility = View.GONE
        } else {
            mBinding.boxCategoryList.visibility = View.GONE
            mBinding.barCategoryList.visibility = View.GONE
        }
    }

    /**
     * Forwards the selection to the listener stored by the last cart change, or does nothing when
     * none is stored. It then hides the top section and records a screen view.
     */
    override fun onProductClick(mProductDetail: MStarProductDetails, position: Int) {
        if(mListener != null)
            mListener?.onProductSelected(mProductDetail,position)

        hideTopSection()
        StringUtils.trackScreenView(context)
    }

    /**
     * Shows the pincode bar only when the stored configuration sets pincodeBarHomeAndroidFlag.
     * With no saved banner address and pincode, the bar shows the configured default pincode; when
     * that is empty, the text_mumbai_pin_code resource is also saved as the default pincode. A
     * null parsed configuration hides the bar.
     */
    override fun updatePincodeBar(shouldRefresh: Boolean) {
        val mGson = Gson()
        val homePagePincodeResponse = mGson.fromJson(mPreference.getConfiguration(),
                ConfigurationResponse::class.java)
        if (homePagePincodeResponse != null && homePagePincodeResponse.result != null &&
                homePagePincodeResponse.result.configDetails != null &&
                homePagePincodeResponse.result.configDetails.pincodeBarHomeAndroidFlag) {
            mBinding.pincodeBarLayout.visibility = View.VISIBLE
            if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty() && mPreference.selectedPincodeForBanner.isEmpty()) {
                if (homePagePincodeResponse.result != null && homePagePincodeResponse.result.configDetails != null
                        && homePagePincodeResponse.result.configDetails.defaultHomePincode != null &&
                        homePagePincodeResponse.result.configDetails.defaultHomePincode.isNotEmpty()
                ) {
                    mBinding.pincodeText.text = homePagePincodeResponse.result.configDetails.defaultHomePincode
                } else {
                    mPreference.setDefaultPincode(getString(R.string.text_mumbai_pin_code))
                    mBinding.pincodeText.text = getString(R.string.text_mumbai_pin_code)
                }
            } else {
                // Example: with address info "andheri" and pincode "400053", the bar shows the
                // address as formatted by StringUtils.formatText, then ", 400053". When only one
                // value is set, that value is shown alone, and address info failing isValid is
                // shown as "".
                mBinding.pincodeText.text = if (mPreference.selectedPincodeAddressInfoForBanner.isNotEmpty() && mPreference.selectedPincodeForBanner
                                .isNotEmpty()
                ) String.format("%s, %s", StringUtils.formatText(if (StringUtils.isValid(mPreference.selectedPincodeAddressInfoForBanner)) mPreference.selectedPincodeAddressInfoForBanner else ""), mPreference.selectedPincodeForBanner) else {
                    if (mPreference.selectedPincodeAddressInfoForBanner.isEmpty()) mPreference.selectedPincodeForBanner else StringUtils.formatText(if (StringUtils.isValid(mPreference.selectedPincodeAddressInfoForBanner)) mPreference.selectedPincodeAddressInfoForBanner else "")
                }
            }
        } else {
            mBinding.pincodeBarLayout.visibility = View.GONE
        }

        // With shouldRefresh set, the ViewModel is told the pincode changed and banners are
        // fetched again for the current selection through loadBannerPincode.
        if (shouldRefresh) {
            mViewModel.setPincodeUpdated(true)
            loadBannerPincode()
        }
    }

    /**
     * Passes the category id and name as extras to CategoryActivity.
     */
    override fun onCategoryClick(mCategoryDetail: MStarProductDetails) {
        val categoryIntent = Intent(activity, CategoryActivity::class.java)
        categoryIntent.putExtra("CATEGORY_ID", mCategoryDetail.id)
        categoryIntent.putExtra("CATEGORY_NAME", mCategoryDetail.name)
        startActivity(categoryIntent)
    }

    /**
     * Public, and also re-run in onResume, so the fragment reads preferences from the current
     * activity.
     */
    fun initPreference() {
        mPreference = AppPreference.getInstance(activity)
    }



    /**
     * Matches type case-insensitively. CATEGORY opens CategoryActivity for level 1 and ProductList
     * otherwise, with SINGLE_TOP so an existing top instance is reused. MANUFACTURER and BRAND
     * open ProductList with their own extras. Any other type, or an empty one, opens nothing.
     */
    override fun openProductListing(details: MStarProductDetails, type: String) {
        val intent: Intent?
        if (!TextUtils.isEmpty(type) && "CATEGORY".equals(type, ignoreCase = true)) {
            intent = Intent(
                activity, if (details.level == 1) CategoryActivity::class.java else ProductList::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("CATEGORY_ID", details.id)
            intent.putExtra("CATEGORY_NAME", details.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "MANUFACTURER".equals(type, ignoreCase = true)) {
            intent = Intent(activity, ProductList::class.java)
            intent.putExtra("MANUFACTURER_ID", details.id)
            intent.putExtra("MANUFACTURER_NAME", details.name)
            startActivity(intent)
        } else if (!TextUtils.isEmpty(type) && "BRAND".equals(type, ignoreCase = true)) {
            intent = Intent(activity, ProductList::class.java)
            // Brand URL and name fall back to "" when empty. IS_FOR_BRAND_URL carries the fixed
            // value "url".
            intent.putExtra("BRAND_URL", if (!TextUtils.isEmpty(details.url)) details.url else "")
            intent.putExtra("BRAND_NAME", if (!TextUtils.isEmpty(details.name)) details.name else "")
            intent.putExtra(
                "IS_FOR_BRAND_URL", "url"
            )
            startActivity(intent)
        }
    }

    /**
     * Copies the slide's title, type and newUrl into a new MstarBanner, so StringUtils.openBanner
     * routes the slide the same way as any banner.
     */
    override fun onCategorySlideClick(homePageCategorySlide: HomePageCategorySlide) {
        val mstarBanner = MstarBanner()
        AnalyticsManager.getInstance().trackEvent("VIEW CATEGORY", homePageCategorySlide.title)
        mstarBanner.setBannerTitle(homePageCategorySlide.title)
        mstarBanner.setLinktype(homePageCategorySlide.type)
        mstarBanner.setUrl(homePageCategorySlide.newUrl)
        StringUtils.openBanner(requireContext(), mstarBanner, activity)
    }

    override fun onSignInRequired() {
        this.navigateToSignIn()
    }

    /**
     * Stores the adapter's callback before asking the ViewModel to add the product, so a later
     * onProductClick reaches this adapter.
     */
    override fun onAddToCart(
        updatedProduct: MStarProductDetails, position: Int, callback: ProductSelectionListener
    ) {
        mListener = callback
        mViewModel.addProductToCart(updatedProduct, position)
    }

    /**
     * Same handoff as onAddToCart, for removing the product.
     */
    override fun onRemoveFromCart(
        updatedProduct: MStarProductDetails, position: Int, callback: ProductSelectionListener
    ) {
        mListener = callback
        mViewModel.removeProductFromCart(updatedProduct, position)
    }

    /**
     * Hidden unless the nested promotion banner list has at least one item. The adapter receives
     * the "Secondary Banner" label, which is one of the two labels trackBannerClick maps to an
     * event. E1() and l(...) are then called on the list with a BannersScrollListener built from
     * the model.
     */
    override fun showPromotionBanners(model: MStarBasicResponseTemplateModel?) {
        if (activity == null || model == null || model.result?.promotionBanners == null || model.result.promotionBanners.promotionBanners == null || model.result.promotionBanners.promotionBanners.isEmpty()) {
            mBinding.promotionBannerContainer.visibility = View.GONE
        } else {
            mBinding.promotionBannerContainer.visibility = View.VISIBLE
            mBinding.promotionBannerHeader.text = model.result.promotionBanners.header
            mBinding.promotionBannerList.layoutManager = createHorizontalLayoutManager()
            val promotionAdapter = PromotionBannerAdapter(model.result.promotionBanners.promotionBanners, "Secondary Banner", null, this@HomeFragmentV2)
            mBinding.promotionBannerList.adapter = promotionAdapter
            mBinding.promotionBannerList.E1()
            mBinding.promotionBannerList.l(BannersScrollListener(model, this))
        }
    }

    /**
     * Passes the product code as the only extra to ProductDetail.
     */
    override fun openProductDetail(productCode: Int) {
        val intent = Intent(activity, ProductDetail::class.java)
        intent.putExtra("PRODUCT_DETAILS_NAVIGATION_PRODUCT_CODE", productCode)
        startActivity(intent)
    }

    /**
     * Both the button and the card go through the sign-in check before opening BuyAgainActivity.
     */
    override fun showBuyAgain(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.isBuyAgainAndroidEnableDisable) {
            mBinding.buyAgainSection.visibility = View.VISIBLE
            mBinding.buyAgainButton.setOnClickListener { view1: View ->
                onBuyAgainButtonClick(view1)
            }
            mBinding.buyAgainCard.setOnClickListener { view1: View ->
                onBuyAgainCardClick(view1)
            }
        } else {
            mBinding.buyAgainSection.visibility = View.GONE
        }
    }

    /**
     * Unlike most sections, this check does not require an attached activity. Null title or
     * content shows as "".
     */
    override fun showEmergencyMessage(mConfigResponse: ConfigurationResponse) {
        if (mConfigResponse.result != null && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.isEmergencyMessageHomeEnabled) {
            mBinding.emergencyLayout.visibility = View.VISIBLE
            mBinding.emergencyTitle.text = if (mConfigResponse.result.configDetails.emergencyHomeTitle == null) "" else mConfigResponse.result.configDetails.emergencyHomeTitle
            mBinding.emergencyContent.text =
                if (mConfigResponse.result.configDetails.emergencyHomeContent == null) "" else mConfigResponse.result.configDetails.emergencyHomeContent
        } else {
            mBinding.emergencyLayout.visibility = View.GONE
        }
    }

    /**
     * Sends a VIEW OFFER event, maps the section label to a banner event, then lets
     * StringUtils.openBanner handle the banner.
     */
    override fun onOfferClick(s: String?, banner: MstarBanner?) {
        AnalyticsManager.getInstance().trackEvent("VIEW OFFER", "")
        trackBannerClick(s ?: "")
        StringUtils.openBanner(requireContext(), banner, activity)
    }

    /**
     * Offers appear only when gatewayOffersActiveFlag is set and offerList is non-empty. Whatever
     * is decided for the list, this method then fades contentLayout in over 1000 ms and stops the
     * refresh spinner, which ends a load.
     */
    override fun showOffers(model: MStarBasicResponseTemplateModel?, mConfigResponse: ConfigurationResponse) {
        if (activity == null || mConfigResponse.result == null || mConfigResponse.result.configDetails == null || !mConfigResponse.result.configDetails.gatewayOffersActiveFlag || model == null || model.result == null || model.result.offerList == null || model.result.offerList.isEmpty()) {
            mBinding.offersList.visibility = View.GONE
        } else {
            mBinding.offersList.visibility = View.VISIBLE
            mBinding.offersList.layoutManager = createHorizontalLayoutManager()
            val offerAdapter = OfferAdapter(activity, model.result.offerList)
            mBinding.offersList.adapter = offerAdapter
            mBinding.offersList.l(OffersScrollListener(model, this))
        }

        // Fade the content in
        val fade = Fade()
        fade.duration = 1000
        fade.addTarget(mBinding.contentLayout)
        TransitionManager.beginDelayedTransition(mBinding.rootLayout, fade)

        mBinding.swipeRefresh.isRefreshing = false
        mBinding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Hidden when any link is null or orderMedicineEnableFlag is false. Each null text becomes "",
     * and the button goes to onBuyClick with this fragment and the tapped view.
     */
    override fun showOrderMedicine(mConfigResponse: ConfigurationResponse) {
        if (mConfigResponse.result == null || mConfigResponse.result.configDetails == null || mConfigResponse.result.configDetails.orderMedicineConfig == null || !mConfigResponse.result.configDetails.orderMedicineConfig.orderMedicineEnableFlag) {
            mBinding.orderMedicineSection.visibility = View.GONE
        } else {
            mBinding.orderMedicineSection.visibility = View.VISIBLE
            mBinding.orderMedicineHeader.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.header == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.header
            mBinding.orderMedicineTitle.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.title == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.title
            mBinding.orderMedicineDiscount.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.discount == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.discount
            mBinding.orderMedicineButton.text =
                if (mConfigResponse.result.configDetails.orderMedicineConfig.buttonText == null) "" else mConfigResponse.result.configDetails.orderMedicineConfig.buttonText
            mBinding.orderMedicineButton.setOnClickListener { view1: View ->
                onBuyClick(this, view1)
            }
        }
    }

    /**
     * Defaults to black. When MembershipUtils.isPrimeUser() returns true, the expiredPrimeUser
     * description colour is read; otherwise the primeUser description colour is read. A non-empty
     * value must be a string Color.parseColor accepts.
     */
    val primeTextColor: Int
        get() {
            var primeTextColorDescription = Color.BLACK
            if (MembershipUtils.isPrimeUser()) {
                if (configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage != null && !TextUtils.isEmpty(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.textColourDescription
                    )
                ) {
                    primeTextColorDescription = Color.parseColor(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.textColourDescription
                    )
                }
            } else {
                if (configurationResponse.result != null && configurationResponse.result.configDetails != null && configurationResponse.result.configDetails.primeConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser != null && configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage != null && !TextUtils.isEmpty(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.textColourDescription
                    )
                ) {
                    primeTextColorDescription = Color.parseColor(
                        configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.textColourDescription
                    )
                }
            }
            return primeTextColorDescription
        }

    /**
     * Passes the host activity as both the context argument and the activity argument.
     */
    override fun onBannerClick(banner: MstarBanner) {
        StringUtils.openBannerInPlace(activity, banner, activity)
    }



    /**
     * Shown only with an attached activity and a non-empty homeMstarBanner list. The early return
     * after setup keeps the final line from hiding the list again.
     */
    override fun showHomeBanners(model: MStarBasicResponseTemplateModel?) {
        if ((activity == null) || model?.result == null) {
            mBinding.primaryBannerList.visibility = View.GONE
            return
        }

        if (!model.result!!.homeMstarBanner.isNullOrEmpty()) {
            mBinding.primaryBannerList.visibility = View.VISIBLE

            // First Banners
            mBinding.primaryBannerList.layoutManager = createHorizontalLayoutManager()
            val primaryBanner = BannerAdapter(
                model.result!!.homeMstarBanner, "Primary Banners", this,
                false
            )
            mBinding.primaryBannerList.adapter = primaryBanner
            StringUtils.configureRecyclerView(mBinding.primaryBannerList)
            // Start auto scroll for primary banner.
            mBinding.primaryBannerList.startAutoScroll()

            // Track banner impressions
            ImpressionTracker.getInstance().trackBannerImpressions(activity, model.result!!.homeMstarBanner, "home_main", 1)
            return
        }
        mBinding.primaryBannerList.visibility = View.GONE
    }


    /**
     * When ThemeUtils reports an expired prime user, the expiredPrimeUser header colour is read;
     * otherwise the primeUser header colour. Either falls back to black when empty.
     */
    fun getHomeHeaderTextColor(): Int {
        if (ThemeUtils.isExpiredPrimeUser()) {
            val color = configurationResponse.result
                ?.configDetails?.primeConfig?.firstMembershipConfig?.expiredPrimeUser?.contentOnHomePage?.textColourHeader
            return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.BLACK
        }

        val color = configurationResponse.result
            ?.configDetails?.primeConfig?.firstMembershipConfig?.primeUser?.contentOnHomePage?.textColourHeader
        return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.BLACK
    }


    /**
     * False while the fragment is detached; otherwise LocationUtils decides.
     */
    override fun isLocationAvailable(): Boolean {
        return activity?.let { LocationUtils.isLocationEnabled(it) } ?: false
    }

    /**
     * Hidden when detached or when sectionList is null or empty. Nested scrolling is turned off
     * for the list.
     */
    override fun showBeautySections(model: BeautyResponseModel?) {
        if ((activity == null) || model == null || model.sectionList.isNullOrEmpty()) {
            mBinding.beautySectionList.visibility = View.GONE
            return
        }
        mBinding.beautySectionList.visibility = View.VISIBLE
        val beautySectionAdapter = BeautySectionAdapter(model.sectionList, this)
        mBinding.beautySectionList.layoutManager = LinearLayoutManager(activity)
        mBinding.beautySectionList.adapter = beautySectionAdapter
        mBinding.beautySectionList.isNestedScrollingEnabled = false

    }

    /**
     * Called after a product click and after the max-limit message.
     */
    override fun hideTopSection() {
        mBinding.topSectionLayout.visibility = View.GONE
    }

    /**
     * Same selection as getHomeHeaderTextColor, but reading bgColour and falling back to white.
     */
    fun getHomeBgColor(): Int {
        if (ThemeUtils.isExpiredPrimeUser()) {
            val color = configurationResponse.result
                ?.configDetails?.primeConfig?.firstMembershipConfig?.expiredPrimeUser?.contentOnHomePage?.bgColour
            return if (!TextUtils.isEmpty(color)) Color.parseColor(color) else Color.WHITE
        }
        val color =
            configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.primeUser?.contentOnHomePage?.bgColour
        return if (!TextUtils.isEmpty(color)) Color.parseColor(color!!)
        else Color.WHITE
    }

    /**
     * Requires featuredArticleFlag to be exactly true, so a null flag counts as off. A model
     * without articles also hides the layout.
     */
    override fun showFeaturedArticles(
        model: MStarBasicResponseTemplateModel?, mConfigResponse: ConfigurationResponse,
    ) {
        if ((activity == null) || (mConfigResponse.result == null)
            || (mConfigResponse.result?.configDetails == null)
            || (mConfigResponse.result?.configDetails?.featuredArticleFlag != true)
            || model == null || model.result == null
        ) {
            mBinding.healthArticleLayout.visibility = View.GONE
            return
        }

        if (!model.result?.articleList.isNullOrEmpty()) {
            mBinding.healthArticleLayout.visibility = View.VISIBLE
            mBinding.healthArticleTitle.text = model.result?.newHeader ?: ""
            val color = model.result?.headerTextColor
            // headerTextColor tints the title, the action button text and the button's compound
            // drawables. A non-null value must parse with Color.parseColor.
            if (color != null) {
                mBinding.healthArticleTitle.setTextColor(Color.parseColor(color))
                mBinding.healthArticleActionButton.setTextColor(Color.parseColor(color))
                // Get the compound drawables for the TextView
                val compoundDrawables = mBinding.healthArticleActionButton.compoundDrawablesRelative
                // Loop through the compound drawables (start, top, end, bottom)
                for (drawable in compoundDrawables) {
                    // SRC_IN keeps each icon's shape and replaces its colour with the header
                    // colour. Sides without a drawable are null and are skipped by the safe call.
                    drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(color),
                        PorterDuff.Mode.SRC_IN)
                }
            }

            val articleAdapter =
                ArticleAdapter(activity, model.result?.articleList, false)

            mBinding.healthArticleList.layoutManager = createHorizontalLayoutManager()
            mBinding.healthArticleList.adapter = articleAdapter

            // The action button passes this fragment, the model and the view to onBlogClick.
            mBinding.healthArticleActionButton.setOnClickListener { v -> onBlogClick(this, model, v) }

        } else {
            mBinding.healthArticleLayout.visibility = View.GONE
        }
    }

    /**
     * Runs after onCreateView, so mPreference is already set when savedLocation is read.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // GooglePlay Update:
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Registers a listener to track update statuses.
        appUpdateManager?.registerListener(this)

        // Create FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // To set empty location for first time.
        if (TextUtils.isEmpty(mPreference.savedLocation)) {
            // An empty saved location is replaced with the JSON of a default LocationModel, so
            // later reads find a parseable value.
            val locationModel = LocationModel()
            mPreference.savedLocation =
                Gson().toJson(locationModel)
        }
    }
    /**
     * Handles the result of the [REQ_CODE] request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQ_CODE has the same value as LOCATION_REQUEST_CODE, so this receives the result of the
        // location settings resolution. Other request codes, and other result codes, are ignored.
        if (requestCode == REQ_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    requestLastLocation()
                }
                Activity.RESULT_CANCELED -> {
                    mViewModel.onLocationSettingsCancelled()
                }
            }
        }
    }



    /**
     * Cart icon and notifications visibility are decided here each time the menu is rebuilt.
     * onResume triggers a rebuild through invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        setupOfferMenuItem(menu)

        // A cart count above zero shows the filled icon. The item is taken by position 2 in
        // main_menu, so reordering that menu changes which item gets the icon.
        val cartCount = AppPreference.get(activity).cartCount
        if (cartCount > 0) {
            menu.getItem(2).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey_filled)
        } else {
            menu.getItem(2).icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cart_grey)
        }
        // Position 1 in main_menu is treated as the notifications item.
        val menuList: MenuItem = menu.getItem(1)
        val gson = Gson()
        // Reads configJson rather than the configuration value used elsewhere. A missing config,
        // or any null link, keeps the notifications item hidden.
        val configResponse = gson.fromJson(mPreference.configJson, ConfigurationResponse::class.java)
        var isNotificationVisible = false
        if (configResponse != null) {
            if (configResponse.result != null) {
                if (configResponse.result.configDetails != null) {
                    isNotificationVisible = configResponse.result.configDetails.isNotificationsEnableAndroid
                }
            }
        }
        menuList.isVisible = isNotificationVisible
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Order matters here. The binding must be inflated before initPreference and createViewModel,
     * because createViewModel runs updatePrimeUi, which writes to mBinding and reads mPreference.
     * setHasOptionsMenu(true) makes the menu callbacks run for this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setHasOptionsMenu(true)
        mBinding = FragmentHomeBinding.inflate(inflater, container, false)
        val activity = activity as NavigationActivity?

        if (activity != null) {
            activity.setSupportActionBar(mBinding.toolbar)
        }
        initPreference()
        createViewModel()
        setLoading(false)
        return mBinding.root
    }

    /**
     * Cart and notification taps are consumed and return true. Any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)

        return when (item.itemId) {
            R.id.cart -> {
                Tracker.get().logEvent("VIEW CART", "")
                AnalyticsManager.get().track(activity, "Navigation", "Cart", "Home Page")
                openCart()
                true
            }
            R.id.notifications -> {
                Tracker.get().logEvent("VIEW NOTIFICATION", "")
                openNotifications()
                true
            }
            else -> false
        }
    }

    /**
     * Signals the running countdown to cancel on its next tick.
     */
    override fun onPause() {
        super.onPause()
        isTimerCanceled = true
    }

    /**
     * Removes the install-state listener registered in onActivityCreated before the view goes
     * away.
     */
    override fun onDestroyView() {
        appUpdateManager?.unregisterListener(this)
        super.onDestroyView()
    }

    /**
     * Any denial, under any request code, goes to handlePermissionDenied. Only a full grant for
     * code 209 continues to the settings check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (!checkGrantResults(grantResults)) {
            mViewModel.handlePermissionDenied()
            return
        }

        if (209 == requestCode) {
            checkLocationSettings()
        }
    }

    /**
     * Clears the timer flag, rebuilds the options menu so the cart icon and notifications item
     * match current values, and re-reads preferences. It then asks the ViewModel to fetch
     * configuration, passing this fragment and the preference store.
     */
    override fun onResume() {
        super.onResume()
        isTimerCanceled = false
        activity?.invalidateOptionsMenu()
        initPreference()
        mViewModel.fetchConfiguration(this, mPreference)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Shows the text as a snackbar anchored on rootLayout through SnackbarUtils.
     */
    override fun showMessage(message: String) {
        SnackbarUtils.show(mBinding.rootLayout, activity, if (message.isEmpty()) "" else message)
    }

    /**
     * Shows the max-limit text and also hides the top section.
     */
    override fun showMaxLimitMessage() {
        showMessage(getString(R.string.text_medicine_max_limit))
        hideTopSection()
    }

    override fun showContent() {
        mBinding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Lets the ViewModel side start or stop the pull-to-refresh spinner directly.
     */
    override fun setSwipeRefreshing(value: Boolean) {
        mBinding.swipeRefresh.isRefreshing = value
    }

    /**
     * set up home banner
     */
    override fun showHomeBanner(banner: HomeBannerHealthStore) {
        // Copies linkType and appUrl into an MstarBanner, so a tap is handled like other banners;
        // null text fields become "". Whether or not the banner shows, mainContent is faded in
        // over 1000 ms and the refresh spinner stops.
        if (activity != null) {
            mBinding.bannerLayout.visibility = View.VISIBLE
            mBinding.bannerHeader.text = banner.header ?: ""
            mBinding.bannerSubHeader.text = banner.subHeader ?: ""
            val data = MstarBanner()
            data.linktype = banner.linkType ?: ""
            data.url = banner.appUrl ?: ""
            mBinding.bannerLayout.setOnClickListener { onBannerClick(this, data, it) }
        } else {
            mBinding.bannerLayout.visibility = View.GONE
        }
        val fade = Fade()
        fade.duration = 1000
        fade.addTarget(mBinding.mainContent)
        TransitionManager.beginDelayedTransition(mBinding.rootLayout, fade)
        mBinding.swipeRefresh.isRefreshing = false
        mBinding.mainContent.visibility = View.VISIBLE
    }

    /**
     * Description colour for the non-prime card. An empty or missing value gives white.
     */
    fun resolveDescriptionColor(): Int {
        val descriptionColor = configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.textColourDescription
        val color = if (!descriptionColor.isNullOrEmpty()) {
            Color.parseColor(descriptionColor)
        } else {
            Color.WHITE
        }
        return color
    }

    /**
     * Header colour for the non-prime card. An empty or missing value gives black.
     */
    fun resolveHeaderColor(): Int {
        val headerColor = configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.textColourHeader
        val color = if (!headerColor.isNullOrEmpty()) {
            Color.parseColor(headerColor)
        } else {
            Color.BLACK
        }
        return color
    }

    /**
     * Shown only when referEarnEnableFlag is set. The button passes this fragment and the view to
     * onReferEarnClick.
     */
    override fun showReferEarn(mConfigResponse: ConfigurationResponse) {
        if (activity != null && mConfigResponse.result != null
                && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.referEarnEnableFlag) {
            mBinding.referEarnLayout.visibility = View.VISIBLE
            mBinding.referEarnButton.setOnClickListener { onReferEarnClick(this, it) }
        } else {
            mBinding.referEarnLayout.visibility = View.GONE
        }
    }

    override fun showPrimeHomeConfig(mConfigResponse: ConfigurationResponse) {
        // Writes primeTitle and primeDescription, the same views updatePrimeUi fills, so whichever
        // of the two runs later decides their text.
        if (activity != null && mConfigResponse.result != null
                && mConfigResponse.result.configDetails != null && mConfigResponse.result.configDetails.primeConfig != null
                && mConfigResponse.result.configDetails.primeConfig.homePageConfig != null && mConfigResponse.result.configDetails.primeConfig.homePageConfig.isEnableFlag) {
            mBinding.primeHomeLayout.visibility = View.VISIBLE
            val homePageConfig = mConfigResponse.result.configDetails.primeConfig.homePageConfig
            val titleText = homePageConfig.titleText
            mBinding.primeTitle.text = if (titleText.isNullOrEmpty()) "" else titleText
            val headerText = homePageConfig.headerText
            var listPoints: List<String>? = null
            if (!headerText.isNullOrEmpty()) {
                // Each '|' starts a new bullet, for example "Free delivery | Cashback" becomes
                // "&#8226; Free delivery<br/><br/>&#8226; Cashback".
                listPoints = headerText.toString().split("|")
            }
            if (!listPoints.isNullOrEmpty()) {
                var points: String = ""
                // Header points are shown as an HTML bullet list
                listPoints.forEachIndexed { i, s ->
                    points += "&#8226; ${s.trim()}"
                    // The break pair goes only between points, so the last point has no trailing
                    // breaks. Each point is trimmed, so spaces around '|' do not show.
                    if (i != listPoints.size - 1) {
                        points += "<br/><br/>"
                    }
                }
                if (points.isNotEmpty()) {
                    mBinding.primeHeader.text = HtmlCompat.fromHtml(points, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            val description = homePageConfig.description
            mBinding.primeDescription.text = if (description.isNullOrEmpty()) "" else description
            val buttonText = homePageConfig.buttonText
            mBinding.primeButton.text = if (buttonText.isNullOrEmpty()) "" else buttonText
            mBinding.primeButton.setOnClickListener { onExplorePlansClick(this, it) }
        } else {
            mBinding.primeHomeLayout.visibility = View.GONE
        }
    }






    /**
     * Background for headerCard, taken from nonPrimeUser home content. An empty or missing value
     * gives white.
     */
    fun getHomePageBgColour(): Int =
        if (!TextUtils.isEmpty(
                configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.bgColour
            )
        ) {
            Color.parseColor(configurationResponse.result?.configDetails?.primeConfig?.firstMembershipConfig?.nonPrimeUser?.contentOnHomePage?.bgColour)
        } else {
            Color.WHITE
        }




    /**
     * Builds four independent sections: health concerns, wellness, deals on top brands, new brands
     * and brands. Each one checks for an attached activity and a non-empty list and hides its
     * layout otherwise, so one missing section does not affect the others.
     */
    override fun renderHomeSections(mBasicDataResponse: MStarBasicResponseTemplateModel?) {
        if (activity != null && mBasicDataResponse?.result?.mstarHealthConcernCategory != null
            && !mBasicDataResponse.result.mstarHealthConcernCategory.healthConcernCategory.isNullOrEmpty()
        ) {
            mBinding.healthConcernLayout.visibility = View.VISIBLE
            mBinding.healthConcernSubHeader.text = mBasicDataResponse.result.mstarHealthConcernCategory.subHeader ?: ""
            val horizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.healthConcernList.layoutManager = horizontalLayoutManager
            val productAdapter =
                ProductGridAdapter(
                    activity,
                    mBasicDataResponse.result.mstarHealthConcernCategory.healthConcernCategory,
                    true
                )
            mBinding.healthConcernList.adapter = productAdapter
        } else mBinding.healthConcernLayout.visibility = View.GONE

        // Wellness also needs isWellnessSectionEnabled from the ViewModel. Its items use a
        // three-column grid, and the view-all tap goes to onLocationClick.
        if (activity != null && mViewModel.isWellnessSectionEnabled()
            && mBasicDataResponse?.result?.wellnessProducts != null
            && !mBasicDataResponse.result.wellnessProducts.wellnessProducts.isNullOrEmpty()
        ) {
            mBinding.wellnessLayout.visibility = View.VISIBLE
            mBinding.wellnessSubHeader.text = mBasicDataResponse.result.wellnessProducts.subHeader ?: ""
            val gridLayoutManager = GridLayoutManager(activity, 3)
            mBinding.wellnessList.layoutManager = gridLayoutManager
            val productAdapter =
                ProductGridAdapter(
                    activity,
                    mBasicDataResponse.result.wellnessProducts.wellnessProducts,
                    false
                )
            mBinding.wellnessList.adapter = productAdapter
            mBinding.wellnessViewAll.setOnClickListener { v: View -> onLocationClick(this, v) }
        } else mBinding.wellnessLayout.visibility = View.GONE

        // The three brand sections share one pattern: each gets its own horizontal layout manager,
        // a BrandProductAdapter carrying the section's type, and a scroll listener built from the
        // whole response.
        if (activity != null && mBasicDataResponse?.result?.dealsOnTopBrands != null
            && !mBasicDataResponse.result.dealsOnTopBrands.productDetails.isNullOrEmpty()
        ) {
            mBinding.dealsOnTopBrandsLayout.visibility = View.VISIBLE
            mBinding.dealsOnTopBrandsSubHeader.text = mBasicDataResponse.result.dealsOnTopBrands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.dealsOnTopBrandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.dealsOnTopBrands.productDetails,
                this,
                mBasicDataResponse.result.dealsOnTopBrands.type
            )
            mBinding.dealsOnTopBrandsList.adapter = productSliderAdapter
            mBinding.dealsOnTopBrandsList.addOnScrollListener(
                TopBrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.dealsOnTopBrandsLayout.visibility = View.GONE

        if (activity != null && mBasicDataResponse?.result?.newBrands != null
            && !mBasicDataResponse.result.newBrands.productDetails.isNullOrEmpty()
        ) {
            mBinding.newBrandsLayout.visibility = View.VISIBLE
            mBinding.newBrandsSubHeader.text = mBasicDataResponse.result.newBrands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.newBrandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter: BrandProductAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.newBrands.productDetails,
                this,
                mBasicDataResponse.result.newBrands.type
            )
            mBinding.newBrandsList.adapter = productSliderAdapter
            mBinding.newBrandsList.addOnScrollListener(
                NewBrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.newBrandsLayout.visibility = View.GONE

        if (activity != null && mBasicDataResponse?.result?.brands != null
            && !mBasicDataResponse.result.brands.productDetails.isNullOrEmpty()
        ) {
            mBinding.brandsLayout.visibility = View.VISIBLE
            mBinding.brandsSubHeader.text = mBasicDataResponse.result.brands.subHeader ?: ""
            val createHorizontalLayoutManager = createHorizontalLayoutManager()
            mBinding.brandsList.layoutManager = createHorizontalLayoutManager
            val productSliderAdapter = BrandProductAdapter(
                activity,
                mBasicDataResponse.result.brands.productDetails, this,
                mBasicDataResponse.result.brands.type
            )
            mBinding.brandsList.adapter = productSliderAdapter
            mBinding.brandsList.addOnScrollListener(
                BrandsScrollListener(
                    mBasicDataResponse,
                    this
                )
            )
        } else mBinding.brandsLayout.visibility = View.GONE

    }










    override fun getScreenName(): String = ""




    /**
     * Besides creating the ViewModel, this runs updatePrimeUi, so it must come after mBinding and
     * mPreference are set, as in onCreateView.
     */
    protected fun createViewModel(): HomeViewModel {
        mViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        updatePrimeUi()
        return mViewModel
    }



    override fun showInAppSoftUpdate(mConfigResponse: ConfigurationResponse) {
        // Shown only when the soft update flag is on, a target version is set, the current version
        // code is numerically lower and the banner has not been dismissed. Example: current 120
        // and configured "121" compare as 120.0 < 121.0 and show the banner. The configured
        // version must parse as a number. When the conditions fail, nothing here changes
        // softUpdateLayout's visibility.
        if (null != activity
            && null != mConfigResponse.result
            && null != mConfigResponse.result.configDetails && mConfigResponse.result.configDetails.isInAppSoftUpdateEnableAndroidFlag
            && !TextUtils.isEmpty(mConfigResponse.result.configDetails.inAppSoftUpdateAndroidVersion)
            && StringUtils.getCurrentVersionCode(activity).toDouble() < mConfigResponse.result.configDetails.inAppSoftUpdateAndroidVersion.toDouble()
            && !UpdateHelper.getInstance().isSoftUpdateDismissed()
        ) {
            mBinding.softUpdateLayout.visibility = if (mConfigResponse.result.configDetails.isInAppSoftUpdateEnableAndroidFlag) View.VISIBLE else View.GONE
            mBinding.softUpdateTitle.text = mConfigResponse.result.configDetails.inAppSoftUpdateTitle ?: ""
            mBinding.softUpdateDesc.text = mConfigResponse.result.configDetails.inAppSoftUpdateDesc ?: ""
            mBinding.softUpdateButton.setOnClickListener { v -> onPrimeSubscribeClick(this, v) }
            mBinding.softUpdateClose.setOnClickListener { v -> onDismissBannerClick(this, v) }
        }
    }

    companion object {
    /**
     * Same value as the literal request code passed in startAppUpdateFlow.
     */
    private const val REQUEST_CODE_FOR_FLEXIBLE = 556
    /**
     * Exceptions passed here are only printed to the stack trace.
     */
    private fun logException(e: Exception) {
      e.printStackTrace()
    }

        /**
         * Milliseconds in one second. checkLocationSettings multiplies it by 5.
         */
        private const val SEC = (1000).toLong()
        /**
         * Request code for the location settings resolution. It matches REQ_CODE, which
         * onActivityResult checks.
         */
        private const val LOCATION_REQUEST_CODE = 2000


        /**
         * The fallback views are shown right after the flow request, and only when
         * startUpdateFlowForResult did not throw. A SendIntentException is printed and the main
         * layout stays visible.
         */
        private fun startAppUpdateFlow(homeFragment: HomeFragmentV2, appUpdateInfo: AppUpdateInfo) {
            try {
                // Update type 0 (flexible) with request code 556
                homeFragment.appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, 0, homeFragment.requireActivity(), 556)
                homeFragment.showFallbackViews()
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        }

        /**
         * Compared in onActivityResult. Its value equals LOCATION_REQUEST_CODE, which ties the
         * settings resolution result to that handler.
         */
        private const val REQ_CODE = 2000
    }
}
