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

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.Callback, BrandProductAdapter.Listener,
    SectionAdapter.Listener, HomeCategoryAdapter.Listener,
    PincodeSelectionPopupDialog.Listener,
    BannerAdapter.Listener,
    BlogListener, OfferAdapter.Listener {

  private var isPrime = false
  private var customerDetails: MStarCustomerDetails? = null
  private var isPrimeValid = ""
  private var mListener: ProductSelectionListener? = null
  private lateinit var mBinding: FragmentHomeBinding
  private lateinit var mPreference: AppPreference;
  private lateinit var mViewModel: HomeViewModel;
  private lateinit var fusedLocationClient: FusedLocationProviderClient;

  private lateinit var configurationResponse: ConfigurationResponse

  private var appUpdateInfoTask: Task<AppUpdateInfo>? = null

  private var appUpdateManager: AppUpdateManager? = null

  private var isTimerCanceled = false

  private fun onConsultationClick(view: View) {
    openConsultation(view)
  }

  private fun setupDiagnosisSlides(mConfigResponse: ConfigurationResponse) {
    // The section is hidden unless the fragment is attached, the whole config chain is present,
    // the feature flag is on, and at least one slide exists.
    if (activity != null && mConfigResponse.result != null && mConfigResponse.result.configDetails != null
      && mConfigResponse.result.configDetails.diagnosisConfigs != null && mConfigResponse.result.configDetails.diagnosisConfigs.isEnableFlag
    ) {
      val slidesList = mConfigResponse.result.configDetails.diagnosisConfigs.slidesList
      if (slidesList != null && slidesList.isNotEmpty()) {
        mBinding.diagnosisLayout.visibility = View.VISIBLE
        mBinding.diagnosisTitle
          .text = if (mConfigResponse.result.configDetails.diagnosisConfigs.title2 != null) mConfigResponse.result.configDetails.diagnosisConfigs.title2 else ""
        mBinding.diagnosisRecycler.layoutManager = createHorizontalLayoutManager()
        val adapter = ConcernSlidesAdapter(
          activity,
          mConfigResponse.result.configDetails.diagnosisConfigs.slidesList, true, true
        )
        mBinding.diagnosisRecycler.adapter = adapter
        mBinding.diagnosisRecycler.addOnScrollListener(DiagnosisSlidesScrollListener(mConfigResponse, this))
        // This requires the host activity to be a NavigationActivity. Any other host throws
        // ClassCastException on click.
        mBinding.diagnosisSeeAll.setOnClickListener { (activity as NavigationActivity).openDiagnostics() }
      } else {
        mBinding.diagnosisLayout.visibility = View.GONE
      }
    } else {
      mBinding.diagnosisLayout.visibility = View.GONE
    }
  }

  private fun updatePrimeUi() {
    // get configurations
    if (!TextUtils.isEmpty(mPreference.customerDetailsJson)) {
      val gson = Gson()
      customerDetails = gson.fromJson(
        mPreference.customerDetailsJson,
        MStarCustomerDetails::class.java
      )
    }
    // configurationResponse is lateinit and is assigned only here and only when a stored
    // configuration exists. Reading it before that throws UninitializedPropertyAccessException.
    if (!TextUtils.isEmpty(mPreference.configuration)) {
      val gson = Gson()
      configurationResponse = gson.fromJson(mPreference.configuration, ConfigurationResponse::class.java)
    }
    isPrime = customerDetails != null && customerDetails!!.isPrime
    // This normalises a null or empty validity to "", so isPrimeValid is never null when passed
    // on.
    isPrimeValid = (if (TextUtils.isEmpty(customerDetails?.primeValidTillTime)) "" else customerDetails?.primeValidTillTime ?: "")
    StringUtils.setPrimeValidTill(isPrimeValid)
    mBinding.primeCard.visibility = if (isPrimeBannerEnabled()) View.VISIBLE else View.GONE
    mBinding.primeTitle.text =
      if (!TextUtils.isEmpty(homePageHeader)) homePageHeader else ""
    mBinding.primeDescription.text =
      if (!TextUtils.isEmpty(homePageDescription)) homePageDescription else ""
    mBinding.nonPrimeCard.visibility = if (isNonPrimeBannerEnabled()) View.VISIBLE else View.GONE
    mBinding.primeDescription.visibility = if (FeatureFlags.showPrimeDescription()) View.VISIBLE else View.GONE
    mBinding.primeBanner.visibility = if (FeatureFlags.showPrimeBanner()) View.VISIBLE else View.GONE
    mBinding.nonPrimeHeader.text = (if (!TextUtils.isEmpty(nonPrimeHeader)) nonPrimeHeader else "")
    mBinding.nonPrimeDescription.text =
      (if (!TextUtils.isEmpty(nonPrimeDescription)) nonPrimeDescription else "")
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
    mBinding.primeCard.setCardBackgroundColor(homeBgColor)
    mBinding.headerCard.setCardBackgroundColor(homePageBgColour)
    mBinding.primeTitle.setTextColor(homeHeaderTextColor)
    mBinding.primeDescription.setTextColor(homeDescriptionTextColor)
    mBinding.nonPrimeHeader.setTextColor(headerColor)
    mBinding.nonPrimeDescription.setTextColor(descriptionColor)
  }

  private fun navigateToSignIn() {
    startActivity(Intent(activity, SignInActivity::class.java))
    // Finishing the activity keeps Back from returning to the home screen after sign-in is opened.
    activity?.finish()
  }

  private fun requestLocationPermission() {
    // The result comes back through the fragment's onRequestPermissionsResult with request code
    // 209.
    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 209)
  }

  private fun onWellnessItemClick(view: View) {
    onWellnessClick(view)
  }

  private fun setDefaultAddress(mConfigResponse: ConfigurationResponse) {
    try {
      var defaultPincode = mConfigResponse.result?.configDetails?.defaultHomePincode
      // If the configured pincode is null or empty, the bundled string resource is used. When the
      // fragment is detached, both are null and no pincode is set.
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

  private fun onBlogsClick(model: MStarBasicResponseTemplateModel) {
    AnalyticsManager.getInstance().trackEvent(activity, "Other Actions", "Blogs", "Home Page")
    // The click is tracked even when nothing opens. Navigation needs a non-empty header, and the
    // page URL comes from remote config.
    if (model.result != null && !TextUtils.isEmpty(model.result.header)) {
      val intent = Intent()
      intent.putExtra("WEB_PAGE_URL", RemoteConfig.getInstance().getString("Health_Library_Url"))
      intent.putExtra("PAGE_TITLE_KEY", "")
      intent.putExtra("IS_FROM_ARTICLE", true)
      RouteNavigator.navigateWithIntent(getString(R.string.route_valvirix_web_view), intent, activity)
    }
  }

  private fun onBannerClick(mStarBanner: MstarBanner) {
    StringUtils.openBanner(activity, mStarBanner, activity)
  }

  private fun onAppUpdateClick() {
    checkForAppUpdate()
  }

  private fun onNoticeCloseClick() {
    // The closed state is stored in the session as well as hidden in this view.
    SessionManager.getInstance().setNoticeClosed(true)
    mBinding.noticeLayout.visibility = View.GONE
  }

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

  private fun hasLocationPermission(): Boolean {
    // The activity null check comes first because requireActivity throws when the fragment is
    // detached.
    return activity != null && ContextCompat.checkSelfPermission(
      requireActivity(),
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  }

  private fun setupListeners() {
    mBinding.pincodeSelector.setOnClickListener { view: View? ->
      val pincodeSelectionDialog =
        PincodeSelectionPopupDialog()
      pincodeSelectionDialog.setListener(this)
      // The dialog is attached to the activity's fragment manager with an async commit. Repeated
      // taps add one dialog per tap.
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
    mBinding.swipeRefresh.setOnRefreshListener { reloadData() }
    mBinding.searchButton.setOnClickListener { view ->
      openSearch(
        view
      )
    }
  }

  // Returns false if any of the requested permissions was denied.
  private fun checkGrantResults(grantResults: IntArray): Boolean {
    // An empty array, as delivered when the permission request is interrupted, falls through and
    // counts as granted.
    if (grantResults.isNotEmpty()) {
      for (grantResult in grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          return false
        }
      }
    }
    return true
  }

  private fun formatCount(count: Int, label: String): String {
    // Zero or negative counts give an empty string. Otherwise the label is joined with no space
    // and one trailing space is added, so (3, "x") gives "3x ".
    return if (count <= 0) "" else "$count$label "
  }

  private fun checkSignedIn(): Boolean {
    return if (AppPreference.getInstance(activity).isSignedIn) {
      navigateToSignIn()
      false
    } else {
      true
    }
  }

  private val formattedPrimeValidity: String
    /**
     * This parses the stored "yyyy-MM-dd HH:mm:ss" value into "dd MMM yyyy". It is empty when no
     * validity is stored, so the date parser is never called with "".
     */
    private get() = if (!TextUtils.isEmpty(isPrimeValid)) DateTimeUtils.getInstance()
      .stringDate(isPrimeValid, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy") else ""

  private fun geocodeLocation(latitude: Double, longitude: Double): Address? {
    val geocoder = Geocoder(activity, Locale.getDefault())
    return try {
      // Only the first match is requested. An empty result and any geocoder failure both yield
      // null.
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

  private fun onUploadPrescriptionClick() {
    if (checkSignedIn()) {
      openUploadPrescription()
    }
  }

  @SuppressLint("MissingPermission")
  private fun requestLastLocation() {
    // If the permission was revoked, SecurityException is caught here and no location callback
    // runs.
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

  private fun setupOfferMenuItem(menu: Menu) {
    // This replaces the menu item's action view. The shake animation restarts every time the menu
    // is built.
    val offers = menu.findItem(R.id.allOffer).setActionView(R.layout.home_action_view)
    val offersView =
      offers.actionView.findViewById<View>(R.id.offer_image_view_icon)
    offersView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake))
    offersView.setOnClickListener { v: View? -> openOffers() }
  }

  companion object {
    private const val REQUEST_CODE_FOR_FLEXIBLE = 556
    private fun logException(e: Exception) {
      e.printStackTrace()
    }
  }
}
