package com.caldebex.valvirix.ui

import android.content.Intent
import android.content.IntentSender
import android.text.TextUtils
import android.view.View
import common.AppPreference
import common.AnalyticsManager
import common.AppEventTracker
import common.ErrorLogger
import com.CaldeBex.Valvirix.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConfigurationResponse
import task.ResultTask
import adapter.BannerAdapter
import adapter.BrandProductAdapter
import adapter.HomeCategoryAdapter
import adapter.OffersAdapter
import adapter.SectionAdapter
import databinding.FragmentHomeBinding
import viewmodel.HomeViewModel
import navigation.NavigationHelper
import util.SessionHelper
import util.StringUtils
import callback.HomeCallback

class HomeFragmentV2 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.Listener,
    BrandProductAdapter.Listener,
    BannerAdapter.Listener,
    HomeCategoryAdapter.Listener,
    PincodeSelectionPopupDialog.Listener,
    SectionAdapter.Listener,
    HomeCallback, OffersAdapter.Listener {
    private lateinit var mViewModel: HomeViewModel
    private lateinit var mPreference: AppPreference
    private lateinit var mBinding: FragmentHomeBinding
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: ResultTask<AppUpdateInfo>
    private lateinit var configurationResponse: ConfigurationResponse
    private var isPrime: Boolean = false

    private fun openConsultation(view: View) {

        AppEventTracker.getInstance().logEvent("VIEW CONSULTATION", "")

        // The tag only picks the analytics category; unknown or missing tags skip tracking but
        // still navigate.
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
     * True only for users who are neither prime nor expired prime, and only when every link of the
     * configuration chain is present and the home page content is enabled. Reading
     * configurationResponse before it is assigned throws, since it is lateinit.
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
     * Both branches require isPrime. Expired members read the expiredPrimeUser settings and active
     * members read primeUser, so one flag can be on while the other is off.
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


    private fun openSearch(view: View?) {

        // The view may be null, in which case analytics is skipped and search still opens.
        if (view?.tag != null && !TextUtils.isEmpty(view.tag.toString())) {
            when (view.tag.toString()) {
                "Search" -> AnalyticsManager.getInstance().trackEvent(activity, "Navigation", view.tag.toString(),
                    "Home Page")
                "Medicine" -> AnalyticsManager.getInstance().trackEvent(activity, "Category",
                    view.tag.toString(), "Home Page")
            }
        }

        // Cleared before SearchActivity starts so the new screen reads the reset flag.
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

    private fun onWellnessClick(view: View) {

        // Analytics depends on the tag, and openWellness runs whether or not a tag matched.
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
     * Empty string when any part of the chain is null or the description is empty, so callers
     * never get null.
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
     * Same fallback rule as nonPrimeDescription, applied to the header.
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
     * Swaps the main content for the fallback content; each pair of views is toggled together.
     */
    private fun showFallbackViews() {
        mBinding.fallbackLayout.setVisibility(View.VISIBLE)
        mBinding.fallbackView.setVisibility(View.VISIBLE)
        mBinding.mainLayout.setVisibility(View.GONE)
        mBinding.mainView.setVisibility(View.GONE)
    }

    companion object {

        /**
         * Takes the fragment explicitly because a companion object has no instance of its own.
         */
        private fun startAppUpdateFlow(homeFragment: HomeFragmentV2, appUpdateInfo: AppUpdateInfo) {
            try {
                // Update type 0 (flexible) with request code 556
                homeFragment.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, homeFragment.requireActivity(), 556)
                // Runs only if the flow started without throwing, so a SendIntentException leaves
                // the main layout visible.
                homeFragment.showFallbackViews()
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        }
    }

    private fun checkForAppUpdate() {
        // Every successful lookup starts the update flow with the info it returns; a failure is
        // only logged.
        appUpdateInfoTask.addSuccessListener { appUpdateInfo -> startAppUpdateFlow(this@HomeFragmentV2, appUpdateInfo) }.addFailureListener { logException(it) }
    }

    /**
     * Picks the banner source from the stored pincode and address. No pincode uses the
     * configuration's default address, a pincode alone fetches by pincode, and both fetch by city
     * and state. A null parsed configuration skips banner loading entirely.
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
                    // If the stored address cannot be turned into a map, this falls back to the
                    // default address, as when no pincode is stored.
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

}
