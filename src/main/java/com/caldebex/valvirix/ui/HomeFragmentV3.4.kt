package com.caldebex.valvirix.ui

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.CaldeBex.Valvirix.R
import com.google.gson.Gson
import com.obretia.valvirix.base.BaseViewModelFragment
import com.obretia.valvirix.base.model.ConcernSlides
import com.obretia.valvirix.base.model.ConfigurationResponse
import com.obretia.valvirix.base.model.MStarAddressModel
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import com.obretia.valvirix.base.model.MstarBanner
import viewmodel.HomeViewModel
import event.HomeEventData
import text.HtmlTextHelper
import utils.AddressUtils
import utils.AppUtils
import core.AppLogger
import core.AppPreferences
import network.NetworkChecker
import adapter.ArticleAdapter
import adapter.BannerAdapter
import adapter.CategoryAdapter
import adapter.ConcernSlidesAdapter
import adapter.ConsultationMenuAdapter
import adapter.HomeGridAdapter
import listener.HomeActionListener
import databinding.HomeFragmentBinding

class HomeFragmentV3 : BaseViewModelFragment<HomeViewModel>(),
    HomeViewModel.HomeViewModelListener, PincodeSelectionPopupDialog.PincodeCallback,
    BannerAdapter.BannerClickListener, HomeActionListener, ArticleAdapter.ArticleListener,
    CategoryAdapter.CartActionListener, HomeGridAdapter.HomeGridListener,
    ConsultationMenuAdapter.ConsultationMenuListener, ConcernSlidesAdapter.HomeSectionListener {
    private lateinit var mBinding: HomeFragmentBinding
    private lateinit var mPreference: AppPreferences
    private lateinit var mViewModel: HomeViewModel

    /**
     * Every event, including null, is handed to the view model, which decides how to handle it.
     */
    private inner class ViewModelObserver : Observer<HomeEventData?> {
        override fun onChanged(eventData: HomeEventData?) {
            mViewModel.handleEvent(eventData)
        }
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
                // The version strings are compared as numbers, so an installed "105" against a
                // configured "106" gives 105.0 < 106.0.
                if (androidCurrentVersionCode?.toDouble()!! < (configDetails.inAppSoftUpdateAndroidVersion
                        .toDouble()) && !NetworkChecker.getInstance().isNetworkAvailable()
                ) {
                    mBinding.softUpdateLayout.visibility = if (configDetails.isInAppSoftUpdateEnableAndroidFlag) View.VISIBLE else View.GONE
                    mBinding.softUpdateTitle.text = configDetails.inAppSoftUpdateTitle ?: ""
                    mBinding.softUpdateDescription.text = configDetails.inAppSoftUpdateDesc ?: ""
                    mBinding.softUpdateButton.setOnClickListener { v: View? -> onUpdateClick() }
                    mBinding.softUpdateClose.setOnClickListener(
                        View.OnClickListener { v: View? -> onCloseOfferClick() })
                }
            }
        }
    }

    override fun onConcernSlideClicked(shortCut: ConcernSlides) {
        // A concern slide is opened through the banner link handler. A null link type or url
        // becomes an empty string.
        val banner = MstarBanner()
        banner.linktype = shortCut.linktype ?: ""
        banner.url = shortCut.url ?: ""
        AppUtils.openBannerLink(activity, banner, activity)
    }


    override fun onPincodeUpdated(isPincodeScreenComplete: Boolean) {
        val ttp = Gson()
        val config: ConfigurationResponse? =
            ttp.fromJson(mPreference.configurationJson, ConfigurationResponse::class.java)
        val result = config?.result
        val configDetails = config?.result?.configDetails
        // The configuration is read again from the stored JSON on every call. The pincode bar is
        // hidden unless its flag is set.
        if (result != null && configDetails != null && configDetails.pincodeBarHomeAndroidFlag) {
            mBinding.pincodeBar.visibility = View.VISIBLE
            // If both the address info and the pincode are empty, the default is shown. If both
            // are set, the label is "address, pincode", with the address passed through
            // formatPincode first. If only one is set, that one is shown alone.
            if (mPreference.getSelectedPincodeAddressInfoForBanner().isEmpty()
                && mPreference.getSelectedPincodeForBanner().isEmpty()
            ) {
                // No pincode selected yet: use the configured default, else the Mumbai pincode
                val defaultHomePincode: String? =
                    configDetails.defaultHomePincode
                if (defaultHomePincode != null && defaultHomePincode.isNotEmpty()) {
                    mBinding.pincodeText.text = defaultHomePincode
                } else {
                    // Only the fallback pincode is stored as the banner default. The configured
                    // default is displayed but not saved.
                    mPreference.setDefaultPincodeForBanner(getString(R.string.text_mumbai_pin_code))
                    mBinding.pincodeText.text = getString(R.string.text_mumbai_pin_code)
                }
            } else {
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
        // The saved address is pushed to AddressUtils both as raw JSON and as a parsed model. This
        // runs whenever it is non-empty, whatever the pincode bar flag says.
        val savedAddressJson: String? = AppPreferences.getInstance(context).addressJson

        if (!savedAddressJson.isNullOrEmpty()) {
            AddressUtils.saveAddressJson(savedAddressJson)
            val mStarAddressModel: MStarAddressModel? =
                Gson().fromJson(savedAddressJson, MStarAddressModel::class.java)
            AddressUtils.saveAddress(mStarAddressModel)
        }
        // The banner pincode is resolved only after the pincode screen reports completion.
        if (isPincodeScreenComplete) {
            getPinCodeForBanner()
        }
    }

    /**
     * The banner pincode is resolved in this order. With no selected pincode, the default is used.
     * With a pincode but no address info, details are fetched through the view model. With both,
     * city and state come from the parsed address info, and the default is used if that parsing
     * returns null.
     */
    override fun getPinCodeForBanner() {
        try {
            val ttp = Gson()
            val config: ConfigurationResponse? =
                ttp.fromJson(mPreference.configurationJson, ConfigurationResponse::class.java)

            // Nothing happens when the stored configuration parses to null.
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
        if (categoryData?.result != null && categoryData.result.categoryList != null && categoryData.result.categoryList
                .isNotEmpty()
        ) {
            mBinding.categoryList.visibility = View.VISIBLE
            // Categories scroll in one horizontal row. A new layout manager and adapter are set on
            // every call.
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
        // The subscription block is hidden when the fragment is detached or the config flag is
        // off.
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
                    // The blank-line separator goes between items only, never after the last one.
                    if (index != benefitList.size - 1) {
                        descriptionWithBullets += "<br/><br/>"
                    }
                }
                if (descriptionWithBullets.isNotEmpty()) {
                    mBinding.subscriptionDescription.text = HtmlTextHelper.toHtml(descriptionWithBullets, 0)
                }
            }
            mBinding.subscriptionButton.text = configRequest.cTAText

            mBinding.subscriptionButton.setOnClickListener(View.OnClickListener { v: View? -> onNavigationToggleClick() })
        } else {
            mBinding.subscriptionLayout.visibility = View.GONE
        }
    }

    companion object
}
