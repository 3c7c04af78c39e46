/*
 * Holds the main activity's state and passes its network work to MainActivityRepository. The fetch
 * and update methods call into the repository, which publishes results on its own LiveData, and
 * the init block points this view model's response fields at those same objects so the activity
 * observes them here. Theme and deep-link sources are wrapped with map, while the others are
 * shared as they are. It also keeps plain UI flags for splash, onboarding, location permission,
 * keyboard and fragment stacking, and calls two services directly: the wallet balance, launched in
 * viewModelScope, and the cart count, as a suspend function.
 */
package com.caldebex.valvirix.screens.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fynd.grimlock.network.StateData
import com.caldebex.valvirix.base.BaseViewModel
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.data.network.models.config.ConfigValues
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.grimlock.model.PoleVaultResponse
import com.caldebex.valvirix.grimlock.network.SdkClient
import com.caldebex.valvirix.grimlock.network.SingleLiveEvent
import com.caldebex.valvirix.grimlock.network.StateLiveData
import com.caldebex.valvirix.helpers.APIResult
import com.caldebex.valvirix.helpers.InternetHelper
import com.caldebex.valvirix.helpers.integrity.network.APIServiceManager
import com.sdk.application.cart.Address
import com.sdk.application.cart.GetAddressesResult
import com.sdk.application.cart.UpdateAddressResult
import com.sdk.application.configuration.AppTokenResponseSchema
import com.sdk.application.content.NavigationGetDetails
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.application.share.ShortLinkRes
import com.sdk.application.theme.ThemeConfiguration
import com.sdk.application.theme.ThemesSchema
import com.sdk.application.user.UserSchema
import com.sdk.common.Event
import com.sdk.common.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel(val mainActivityRepository: MainActivityRepository) :
    BaseViewModel(mainActivityRepository.dataManager) {

    /**
     * Starts as null and is replaced in init by a map over the repository's deep-link source whose
     * lambda asserts non-null, so a null posted there throws once the mapped data is observed.
     */
    var originalDeepLinkLiveData: LiveData<StateData<Event<ShortLinkRes>>>? = null
    /**
     * These response fields have no initializer and get their values only in the init block
     * further down; Kotlin runs initializers and init in declaration order.
     */
    var domainTheme: LiveData<StateData<Event<ThemesSchema>>>?
    var credentialsResponse: LiveData<StateData<Event<AppTokenResponseSchema>>>?
    var addressesResponse: LiveData<StateData<Event<GetAddressesResult>>>?
    var pinCodeApiResponse: LiveData<StateData<Event<PincodeDetailsResult>>>?
    var updateAddressResponse: LiveData<StateData<Event<UpdateAddressResult>>>?
    var navigationLiveData: StateLiveData<Event<NavigationGetDetails>>?
    var isDeepLinkOpenFromOnCreate: Boolean = false
    var isAccountPage: Boolean = false
    var isSwitchFragment: Boolean = true
    var onBoardCompleted: Boolean = false
    var deliveryBootstrapGateInvoked = false
    private var _bottomNavigationItems: MutableLiveData<ArrayList<NavigationModel>> =
        MutableLiveData()
    /**
     * The init block replaces this starting object with the repository's instance, so observers
     * attached after construction never see it.
     */
    var themeApiExceptionLiveData: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    var navigationExceptionLiveData: SingleLiveEvent<Boolean?> = SingleLiveEvent()
    var bottomNavigationLiveData: MutableLiveData<ArrayList<NavigationModel>> =
        MutableLiveData()

    private fun setUserInfo(userDetails: UserSchema?){mainActivityRepository.setUser(userDetails)}

    fun clearLocalData(){mainActivityRepository.clearLocalData()}

    fun fetchNavigationSchema(){ mainActivityRepository.fetchNavigationSchema() }

    fun fetchUserMetaDetails(userDetails: UserSchema?){mainActivityRepository.setUser(userDetails)}

    fun getApplicationToken(){ mainActivityRepository.getApplicationToken() }

    fun getAppliedTheme()= mainActivityRepository.getAppliedTheme()

    var configValues: MutableLiveData<ConfigValues> = MutableLiveData()
    var onBoardImagesLoaded: MutableLiveData<Boolean> = MutableLiveData(false)
    var splashAnimationReady: MutableLiveData<Boolean> = MutableLiveData(false)
    var splashCompleted: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var pendingLocationSettingsRetryType: LocationRequestType? = null
    var userRedirectedToSettings: Boolean = false

    fun getOriginalDeeplinkUrl(url: String)= mainActivityRepository.getOriginalDeeplinkUrl(url)

    var queuedDeepLink: String = ""

    var detectLocationError: MutableLiveData<Boolean> = MutableLiveData(false)
    var locationPermissionDeniedHint: MutableLiveData<Boolean> = MutableLiveData(false)
    var locationPermissionDenied: Boolean = false
    var locationPermPermanentlyDenied: Boolean = false
    val isKeyBoardVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    var imeInsetsPadding: Int = 0

    var updatedAddress: Address? = null

    fun updateAddress(address: Address){
        updatedAddress = address
        mainActivityRepository.updatedAddress(address)
    }

    fun getAddresses(
        syncDefaultAddress: Boolean = false,
        showAddressPopup: Boolean = false,
        addressPopupType: String = "home"
    ) {
        // The three flags are stored before the request goes out so that whoever observes
        // addressesResponse can read them when the result arrives; every call resets them, so a
        // plain getAddresses() restores false, false and "home".
        this.syncDefaultAddress = syncDefaultAddress
        this.showAddressPopup = showAddressPopup
        this.addressPopupType = addressPopupType
        mainActivityRepository.getAddresses()
    }

    fun getPinCodeCity(pinCode: String, emitLogisticsToLiveDataFirst: Boolean = true) {
        // Before configValues holds a value, or when any link in this chain is null, null is
        // passed to the repository as the product slug.
        val productSlug: String? = configValues.value?.custom?.props?.product_slug
        mainActivityRepository.getPinCodeCity(pinCode, productSlug, emitLogisticsToLiveDataFirst)
    }

    var walletBalanceLiveData: SingleLiveEvent<PoleVaultResponse?> = SingleLiveEvent()
    var linksMappingList: HashMap<String, String> = HashMap()

    var syncDefaultAddress = false

    var showAddressPopup = false

    var addressPopupType = "home"

    var currentPinCode = ""

    var setToCurrentSelectedPageTab = false

    fun getUserWalletBalance() {
        // With no network the call returns without posting, so walletBalanceLiveData keeps
        // whatever it last held.
        if(!InternetHelper.isNetworkAvailable(mainActivityRepository.application)){
            return
        }else {
            viewModelScope.launch(mainActivityRepository.getHandler("getUserWalletBalance")) {
                val result =
                    APIServiceManager.getWalletBalance(GrimlockSDK.user.externalId ?: "")
                // Every emission of the flow is posted: a Success gives its result, and any other
                // APIResult sets null, so observers must handle null.
                result.collect {
                    if (it is APIResult.Success) {
                        walletBalanceLiveData.value = it.result
                    } else {
                        walletBalanceLiveData.value = null
                    }
                }
            }
        }
    }

    var stackedFragmentList: ArrayList<Int> = ArrayList()


    fun getOnBoardItems(): ArrayList<Triple<String, String, String>> {
        // The first read goes through contentIfNotHanlded; when that yields null, peekContent is
        // tried so onboarding can still use the theme.
        var theme = domainTheme?.value?.data?.contentIfNotHanlded

        // Fall back to peeking when the event was already handled
        if (theme == null) {
            theme = domainTheme?.value?.data?.peekContent()
        }
        val onBoardItems = ArrayList<Triple<String, String, String>>()

        theme?.let {
            // Picks the configuration entry whose name equals config.current; with no match
            // themeConfig is null.
            val themeConfig: ThemeConfiguration? = theme.config?.list?.find { it.name == theme.config?.current }
            // Serialising globalConfig to JSON and parsing it back converts it into ConfigValues;
            // when themeConfig is null, Gson writes and reads back null, so no items are added.
            val globalConfig = HttpClient.gson.fromJson(HttpClient.gson.toJson(themeConfig?.globalConfig), ConfigValues::class.java)

            globalConfig?.custom?.props?.let {
                // The result is either empty or exactly three (picture, header, subheader) triples
                // in slide order 1 to 3, with missing fields as empty strings.
                onBoardItems.add(
                    Triple(
                        it.onboardingheaderpic1 ?: "",
                        it.onboardingheader1 ?: "",
                        it.onboardingsubheader1 ?: ""
                    )
                )
                onBoardItems.add(
                    Triple(
                        it.onboardingheaderpic2 ?: "",
                        it.onboardingheader2 ?: "",
                        it.onboardingsubheader2 ?: ""
                    )
                )
                onBoardItems.add(
                    Triple(
                        it.onboardingheaderpic3 ?: "",
                        it.onboardingheader3 ?: "",
                        it.onboardingsubheader3 ?: ""
                    )
                )
            }
        }
        return onBoardItems
    }

    fun setBottomNavigationItems(bottomNavigation: ArrayList<NavigationModel>?) {
        // postValue lets this be called from a background thread; the value, which may be null,
        // reaches observers later on the main thread, and a second post before then replaces the
        // first.
        bottomNavigationLiveData.postValue(bottomNavigation)
    }

    fun resetAddressResponse() {
        // addressesResponse refers to this same object, so its observers receive null and must
        // ignore it.
        mainActivityRepository.addressesResponse.postValue(null)
    }

    fun setUserInactive() {
        // Runs on Dispatchers.IO; the user read from BaseViewModel is changed in place and stored
        // again through the repository.
        viewModelScope.launch(Dispatchers.IO) {
            val user = getUser()
            user?.active = false
            setUserInfo(user)
        }
    }

    init {
        domainTheme = mainActivityRepository.domainThemeLiveData.map {
            // The non-null assertion throws if the repository's theme source holds null while
            // domainTheme is observed.
            it!!
        }
        originalDeepLinkLiveData = mainActivityRepository.originalDeepLinkLiveData.map {
            it!!
        }

        // Plain reference assignments: these fields and the repository share the same LiveData
        // objects, so a value posted by the repository reaches observers of either.
        credentialsResponse = mainActivityRepository.credentialsResponse
        addressesResponse = mainActivityRepository.addressesResponse
        pinCodeApiResponse = mainActivityRepository.pinCodeResponse
        updateAddressResponse = mainActivityRepository.updateAddressResponse
        navigationLiveData = mainActivityRepository.navigationLiveData
        themeApiExceptionLiveData = mainActivityRepository.themeExceptionLiveData
        navigationExceptionLiveData = mainActivityRepository.navigationExceptionLiveData
    }

    /** The cart's item count (fetchCartCount) and the unread notifications. */
    val cartCount: MutableLiveData<Int> = MutableLiveData()
    val notificationCount: MutableLiveData<Int> = MutableLiveData()

    /** The request that failed for want of network, to send again when it is back. */
    val reSyncAbleRequestTypeLiveData: MutableLiveData<RequestType?> = MutableLiveData()

    fun setNotificationCount(count: Int) {
        // Uses value rather than postValue, so LiveData requires this to be called on the main
        // thread.
        notificationCount.value = count
    }

    /** Asks the store's cart for its item count; with no answer the count stays as it was. */
    suspend fun fetchCartCount() {
        val response = try {
            // A null applicationClient and any exception from the call both leave response as
            // null.
            SdkClient.applicationClient?.cart?.getItemCount()
        } catch (e: Exception) {
            null
        }
        // A null body or a missing key leaves cartCount unchanged; postValue lets this suspend
        // function run on any dispatcher.
        response?.body()?.get("user_cart_items_count")?.asInt?.let { cartCount.postValue(it) }
    }

    /** Starts the app's session with the store platform again (its application token). */
    fun createValviRixSession() {
        // The pending resync request is cleared before the token request starts.
        reSyncAbleRequestTypeLiveData.postValue(null)
        getApplicationToken()
    }
}
