package com.caldebex.valvirix.ui

import adapter.ArticleAdapter
import adapter.BannerAdapter
import adapter.CartAdapter
import adapter.ConsultationMenuAdapter
import adapter.HomeGridAdapter
import adapter.HomeSectionAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.CaldeBex.Valvirix.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import common.AppUtils
import common.CartUtils
import databinding.HomeFragmentBinding
import java.util.HashMap
import java.util.Locale
import listener.HomeActionListener
import model.HomeEventData
import navigation.AppRouter
import utils.AccountManager
import utils.AnalyticsTracker
import utils.AppPreferences
import utils.DateTimeUtils
import viewmodel.HomeViewModel

class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel?>(), HomeViewModel.HomeViewModelListener,
    PincodeSelectionPopupDialog.PincodeSelectionListener, HomeGridAdapter.HomeGridListener, HomeActionListener,
    ArticleAdapter.ArticleListener, CartAdapter.CartActionListener, BannerAdapter.BannerClickListener,
    ConsultationMenuAdapter.ConsultationMenuListener, HomeSectionAdapter.HomeSectionListener {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mViewModel: HomeViewModel

    /**
     * registerForActivityResult must run before the fragment is created, so the launcher is set up
     * as a field. The result goes to onLocationSettingsResult.
     */
    private var locationResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationSettingsResult(result)
        }

    private fun onOffersClick(view: View) {
        openOfferPage()
    }

    // Returns false and redirects to sign-in when the user has to sign in first
    private fun ensureLocationEnabled(): Boolean {
        // Despite the method name, this only checks whether sign-in is required. Location settings
        // are not looked at.
        if (AppPreferences.getInstance(activity).shouldSignIn()) {
            redirectToSignIn()
            return false
        }
        return true
    }

    private fun onOnlineConsultationClick(view: View) {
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

    /**
     * Returns null when there is no context, no match, or getFromLocation throws, for example on a
     * network I/O failure. At most one address is requested.
     */
    private fun reverseGeocode(lat: Double, lon: Double): Address? {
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
        AnalyticsTracker.getInstance().trackEvent(
            activity, "Member Club", "Explore Plans button", "Home Page"
        )
        AppRouter.navigate(
            activity?.resources?.getString(R.string.route_prime_membership_activity),
            activity
        )
    }

    /**
     * Permission is not checked here. A SecurityException from the client is caught and printed.
     */
    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation() {
        try {
            val priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // The cancellation token is null, so this request cannot be cancelled from here.
            fusedLocationClient
                .getCurrentLocation(priority, null)
                .addOnSuccessListener(OnSuccessListener { location ->
                    onLocationReceived(location)
                })
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the same "Explore Plans button" event as onPrimeExplorePlansClick, so banner and button
     * clicks are counted together.
     */
    private fun onPrimeBannerClick(view: View) {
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
        try {
            // A cached fix is used first. getCurrentLocation is only called when no cached fix
            // exists.
            fusedLocationClient
                .lastLocation
                .addOnSuccessListener(OnSuccessListener { location ->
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
        AccountManager.getInstance().sendEvent("VIEW REFERAL", "")
        AnalyticsTracker.getInstance().trackEvent(activity, "Referral", "Refer & Earn", "Home Page")
        if (ensureLocationEnabled()) {
            startActivity(Intent(activity, ReferEarnActivity::class.java))
        }
    }

    private fun onStoreLocatorClick(view: View) {
        startActivity(Intent(activity, StoreLocatorActivity::class.java))
    }

    // ============================================================
    // INNER CLASS
    // ============================================================
    private inner class ViewModelObserver : Observer<HomeEventData?> {
        /**
         * Forwards every event to the view model unchanged, null included.
         */
        override fun onChanged(eventData: HomeEventData?) {
            mViewModel.handleHomeEvent(eventData)
        }
    }

    /**
     * Does nothing for a null address, so the existing filter and pincode stay unchanged.
     */
    private fun applyAddressDetails(address: Address?) {
        if (address != null) {
            val city = if (TextUtils.isEmpty(address.getSubAdminArea())) "" else address.getSubAdminArea()
            val state = if (TextUtils.isEmpty(address.getAdminArea())) "" else address.getAdminArea()
            val pincode = if (TextUtils.isEmpty(address.getPostalCode())) "" else address.getPostalCode()
            // City comes from subAdminArea and state from adminArea. Empty values are left out of
            // the map.
            val mapFilter: MutableMap<String?, CharSequence?> = HashMap<String?, CharSequence?>()
            if (city.length > 0) mapFilter.put("city", city)
            if (state.length > 0) mapFilter.put("state", state)
            // An empty map is sent as "" instead of "{}". Example: both parts present give
            // {"city":"Pune","state":"Maharashtra"}.
            mViewModel.updateCityFilter(
                if (mapFilter.isEmpty()) "" else Gson().toJson(mapFilter)
            )
            // The pincode is passed even when empty.
            mViewModel.updatePincode(pincode)
        }
    }

    private fun onGenericHomeClick(view: View) {
        startActivity(Intent(activity, GenericHomePageActivity::class.java))
    }

    /**
     * Extra sections are reset before the reload starts, so sections from the previous load are
     * not kept alongside the new data.
     */
    private fun reloadHomeData() {
        resetExtraSections()
        mViewModel.loadHomeData()
    }

    private fun onLocationActionClicked(view: View) {
        if (ensureLocationEnabled()) {
            openLocationPicker()
        }
    }

    private fun createHorizontalLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun onBuyAgainClick(view: View) {
        if (ensureLocationEnabled()) {
            startActivity(Intent(activity, BuyAgainActivity::class.java))
        }
    }

    /**
     * If the settings check succeeds, the last known location is read. If it fails with a
     * resolvable error, the user is prompted through locationResultLauncher. Without an attached
     * activity, nothing is requested.
     */
    private fun checkLocationSettings() {
        val locationRequest = LocationRequest.create()
        locationRequest.p1(5000)
        locationRequest.n1(5000)
        locationRequest.q1(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val activity = getActivity()
        val client = if ((activity == null)) null else LocationServices.getSettingsClient(activity)

        val task = if ((client == null)) null else client.checkLocationSettings(builder.build())
        task?.addOnSuccessListener(OnSuccessListener { _ -> requestLastLocation() })
        // Failures that cannot be resolved are dropped, so no location is requested and no denial
        // is reported.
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
     * Assumes the host activity is a NavigationActivity. Any other host throws ClassCastException.
     */
    private fun onNavigationShortcutClick(view: View) {
        (activity as NavigationActivity).openNavigationTab(false)
    }

    private fun playLottieAnimation(lottieUrl: String?) {
        // Invalid or null JSON hides the animation view instead of trying to parse it.
        if (lottieUrl != null && AppUtils.isValidJson(lottieUrl)) {
            // The JSON's hashCode is used as the cache key, so the same JSON text maps to the same
            // cache entry.
            mBinding.promoAnimation.setAnimationFromJson(lottieUrl, lottieUrl.hashCode().toString())
            if (!mBinding.promoAnimation.p()) {
                mBinding.promoAnimation.r()
            }
        } else {
            mBinding.promoAnimation.visibility = View.GONE
        }
    }

    /**
     * Counts down to expiryDate in 1 s ticks. The remaining time is shifted by a running offset
     * that starts at DateTimeUtils.getTimerOffset() and grows by 1 on every tick.
     */
    private fun startOfferCountdown(expiryDate: String, countDownMsg: String) {
        var millis = DateTimeUtils.getTimerOffset()
        val expiryMs = DateTimeUtils.getMillisUntil(expiryDate)
        object : CountDownTimer(expiryMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isExtraTimerCanceled) {
                    cancel()
                }
                millis += 1
                // The offset is subtracted in milliseconds before dividing by 1000. Example:
                // 90061000 ms left with an offset of 0 gives 90061 s, which splits into 1 d, 1 h,
                // 1 m and 1 s.
                var remaining = (millisUntilFinished - millis) / 1000
                val days = (remaining / 86400).toInt()
                remaining %= 86400
                val hours = (remaining / 3600).toInt()
                remaining %= 3600
                val minutes = (remaining / 60).toInt()
                val seconds = (remaining % 60).toInt()

                val timeString = (getFormattedCount(
                    days,
                    "d"
                )
                        + getFormattedCount(
                    hours,
                    "h"
                )
                        + getFormattedCount(
                    minutes,
                    "m"
                )
                        + getFormattedCount(
                    seconds,
                    "s"
                ))

                // If every part formats to an empty string, the timer row is hidden and the timer
                // is stopped. This happens before onFinish would run.
                if (timeString != "") {
                    mBinding.offerTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.offerTimerLayout.visibility = View.GONE
                    mBinding.offerTimerAnimation.j()
                    cancel()
                }
            }

            override fun onFinish() {
                mBinding.offerTimerLayout.visibility = View.GONE
                mBinding.offerTimerAnimation.j()
            }
        }.start()
    }

    /**
     * RESULT_OK continues to the last known location and RESULT_CANCELED reports a denial. Any
     * other code is ignored.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                mViewModel.onLocationDenied()
            }
        } else {
            requestLastLocation()
        }
    }

    /**
     * Same countdown as startOfferCountdown, but when it ends it hides only dealTimerText and not
     * a whole layout.
     */
    private fun startDealCountdown(expiryDate: String, countDownMsg: String) {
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

                val timeString = (getFormattedCount(
                    days,
                    "d"
                )
                        + getFormattedCount(
                    hours,
                    "h"
                )
                        + getFormattedCount(
                    minutes,
                    "m"
                )
                        + getFormattedCount(
                    seconds,
                    "s"
                ))

                if (timeString != "") {
                    mBinding.dealTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.dealTimerText.visibility = View.GONE
                    mBinding.dealTimerAnimation.j()
                    cancel()
                }
            }

            override fun onFinish() {
                mBinding.dealTimerText.visibility = View.GONE
                mBinding.dealTimerAnimation.j()
            }
        }.start()
    }

    private fun openOfferPage() {
        startActivity(Intent(activity, OfferActivity::class.java))
    }

    /**
     * Same countdown as startOfferCountdown. It is stopped by isTimerCanceled and hides
     * promoTimerLayout when it ends.
     */
    private fun startPromoCountdown(expiryDate: String, countDownMsg: String) {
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

                val timeString = (getFormattedCount(
                    days,
                    "d"
                )
                        + getFormattedCount(
                    hours,
                    "h"
                )
                        + getFormattedCount(
                    minutes,
                    "m"
                )
                        + getFormattedCount(
                    seconds,
                    "s"
                ))

                if (timeString != "") {
                    mBinding.promoTimerText.text = String.format(countDownMsg, timeString)
                } else {
                    mBinding.promoTimerLayout.visibility = View.GONE
                    mBinding.promoAnimation.j()
                    cancel()
                }
            }

            override fun onFinish() {
                mBinding.promoTimerLayout.visibility = View.GONE
                mBinding.promoAnimation.j()
            }
        }.start()
    }

    /**
     * The pending-cart flag is cleared before the cart screen opens.
     */
    private fun openMStarCart() {
        CartUtils.setMStarCartPending(false)
        startActivity(Intent(activity, MStarCartActivity::class.java))
    }

    private fun onConsultationClick(view: View) {
        AccountManager.getInstance().sendEvent("VIEW CONSULTATION", "")
        // Only the listed tags are tracked. Other or empty tags skip analytics but still navigate.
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

    /**
     * section_type is passed to the deal screen under the "LTD_SECTION_TYPE" extra.
     */
    private fun openLimitedDeal(section_type: Int) {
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

    companion object
}
