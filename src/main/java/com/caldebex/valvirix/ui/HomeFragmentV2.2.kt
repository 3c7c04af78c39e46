package com.caldebex.valvirix.ui

import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bb.OnBannerClickListener
import cf.AnalyticsManager
import cf.DateTimeUtils
import cf.EventTracker
import com.CaldeBex.Valvirix.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import ie.BrandAdapter
import ie.BrandProductAdapter
import ie.HealthConcernAdapter
import ie.HomeCategoryAdapter
import ie.ShopByAdapter
import kotlin.jvm.internal.Ref
import ke.FragmentHomeBinding
import pe.HomeViewModel
import qe.RouteNavigator
import te.PrefHelper
import te.StringUtils
import x8.ResolvableApiException
import x9.LocationServices
import x9.LocationSettingsResponse

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.ViewCallbacks,
    BrandProductAdapter.OnProductClickListener,
    BrandAdapter.OnBrandClickListener,
    HomeCategoryAdapter.OnCategoryClickListener,
    PincodeSelectionPopupDialog.Callback,
    HealthConcernAdapter.OnItemClickListener,
    OnBannerClickListener,
    ShopByAdapter.OnShopByClickListener {

    companion object {
        /**
         * Milliseconds in one second, used to build the location request intervals.
         */
        private const val SEC = (1000).toLong()
        /**
         * Request code that ties the location settings resolution result back to this screen.
         */
        private const val LOCATION_REQUEST_CODE = 2000
    }

    /**
     * These lateinit fields must be set before any method that reads them is called, or access
     * throws.
     */
    private lateinit var mViewModel: HomeViewModel
    private lateinit var configurationResponse: ConfigurationResponse
    private lateinit var mBinding: FragmentHomeBinding

    /**
     * A null address changes nothing. Blank fields become "", so the pin code is always passed on,
     * even when it is empty.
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
            // With both fields the JSON looks like {"city":"...","state":"..."}. When neither city
            // nor state is known, "" is sent instead of "{}".
            val addressModel = if (map.isNotEmpty()) {
                Gson().toJson(map)
            } else {
                ""
            }

            mViewModel.updateLocationDetails(addressModel)
            mViewModel.updatePincode(pinCode)
        }
    }

    private fun onViewConsultationClick(view: View) {
        //Adding consultation event
        EventTracker.getInstance().trackEvent("VIEW CONSULTATION", "")
        // Both events are sent before the sign-in check, so they are recorded even when
        // checkSignedIn() fails.
        AnalyticsManager.getInstance().sendEvent(activity, "Consultation Section", "Online Consultation", "Home Page")
        if (checkSignedIn())
            RouteNavigator.navigate(resources.getString(R.string.route_history_activity), activity)
    }

    /**
     * Any section other than these two sends no analytics event.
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

    private fun reloadData() {
        mViewModel.loadData()
    }

    private fun onBuyAgainCardClick(view: View) {
        if (checkSignedIn())
            startActivity(Intent(activity, BuyAgainActivity::class.java))
    }

    private fun createHorizontalLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Unlike the other entry points, this one opens the membership screen without a sign-in check.
     */
    private fun onExplorePlansClick(view: View) {
        AnalyticsManager.getInstance().sendEvent(activity, "Valvirix First", "Explore Plans button", "Home Page")
        RouteNavigator.navigate(activity?.resources?.getString(R.string.route_prime_membership_activity), activity)
    }

    /**
     * Asks for high-accuracy updates every 5000 ms (SEC * 5). If the fragment has no activity,
     * nothing is checked and no listener fires.
     */
    private fun checkLocationSettings() {
        val locationRequest = com.google.android.gms.location.LocationRequest()
        locationRequest.R1((SEC * 5))
        locationRequest.Q1((SEC * 5))
        locationRequest.S1(com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY)
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest).build()
        activity?.let { locationActivity ->
            val client = LocationServices.getSettingsClient(locationActivity)
            val task = client.checkLocationSettings(locationSettingsRequest)
            task.addOnSuccessListener { onLocationSettingsSuccess(it) }
            task.addOnFailureListener { onLocationSettingsFailure(it) }
        }
    }

    private fun onReferEarnClick(view: View) {
        //Adding Refer and earn event
        EventTracker.getInstance().trackEvent("VIEW REFERAL", "")
        AnalyticsManager.getInstance().sendEvent(activity, "Referral", "Refer & Earn", "Home Page")
        if (checkSignedIn())
            startActivity(Intent(activity, ReferEarnActivity::class.java))
    }

    private fun onLocationSettingsSuccess(result: LocationSettingsResponse) {
        requestLastLocation()
    }

    private fun updateAnimation(id: String?) {
        // The hash of the JSON is used as the cache key, so the same animation JSON maps to the
        // same key.
        if (null != id && StringUtils.isValid(id)) {
            mBinding.animationView.setAnimationFromJson(id, id.hashCode().toString())
            if (!mBinding.animationView.p()) {
                mBinding.animationView.r()
            }
        } else {
            // A null or invalid id hides the animation instead of leaving the previous one
            // showing.
            mBinding.animationView.visibility = View.GONE
        }
    }

    /**
     * Only a resolvable failure shows the system dialog. Its result comes back to the activity
     * under LOCATION_REQUEST_CODE. A SendIntentException is dropped, and so is any other failure.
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
     * Counts down for millisInFuture from DateTimeUtils.getTimeInMillis(dateString), ticking every
     * second, and shows countDownMessage with the remaining time filled in.
     */
    private fun startCountdown(dateString: String, countDownMessage: String) {
        // times starts at the current time and goes up by one on every tick, and that value is
        // taken off millisUntilFinished before converting to whole seconds.
        val times = Ref.LongRef()
        times.element = DateTimeUtils.getCurrentTime()
        val millisInFuture = DateTimeUtils.getTimeInMillis(dateString)
        val countDownInterval = 1000.toLong()
        object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                mBinding.timerLayout.visibility = View.GONE
                mBinding.animationView.j()
            }

            override fun onTick(millisUntilFinished: Long) {
                // cancel() does not leave onTick, so the rest of this tick still runs and updates
                // the views.
                if (isTimerCanceled()) {
                    this.cancel()
                }

                times.element += 1

                var seconds = (millisUntilFinished - times.element) / 1000

                // Split the remaining seconds into days, hours, minutes and seconds
                val days = (seconds / 86400).toInt()
                seconds %= 86400
                val hours = (seconds / 3600).toInt()
                seconds %= 3600
                val minutes = (seconds / 60).toInt()
                val remainingSeconds = (seconds % 60).toInt()

                val countDownStr = (
                        formatCountLabel(days, "d")
                                + formatCountLabel(hours, "h")
                                + formatCountLabel(minutes, "m")
                                + formatCountLabel(remainingSeconds, "s"))

                // When every label comes back empty, the timer is treated as finished, the same
                // way onFinish treats it.
                if ("" != countDownStr) {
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
     * Reads the expiredPrimeUser content when prime has expired and the primeUser content
     * otherwise. Returns "" when any link in the chain is null or the description is empty.
     * Otherwise it returns the description, a space, then the formatted validity.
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
                                        description = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.expiredPrimeUser.contentOnHomePage.description + " " + getFormattedPrimeValidity()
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
                                        description = configurationResponse.result.configDetails.primeConfig.firstMembershipConfig.primeUser.contentOnHomePage.description + " " + getFormattedPrimeValidity()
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

    private fun openCart() {
        // The cart flag is cleared before the cart screen opens.
        PrefHelper.setCartFlag(false)
        startActivity(Intent(activity, MStarCartActivity::class.java))
    }

    /**
     * Follows the same expired/active branching and null checks as getHomePageDescription, but
     * returns the header alone, with no validity text.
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
}
