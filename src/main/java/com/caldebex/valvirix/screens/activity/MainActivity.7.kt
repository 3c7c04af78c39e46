package com.caldebex.valvirix.screens.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fynd.grimlock.network.StateData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ViperSDK
import com.caldebex.valvirix.grimlock.exitApplication
import com.caldebex.valvirix.grimlock.helper.DataLoaderLoaded
import com.caldebex.valvirix.grimlock.helper.PersistentCookieStore
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.helpers.AppFunctions
import com.caldebex.valvirix.helpers.CaseInsensitiveMap
import com.caldebex.valvirix.helpers.decorator.LocationDetailsInterceptor
import com.caldebex.valvirix.helpers.openAppSettings
import com.caldebex.valvirix.notification.MyNotificationFragment
import com.caldebex.valvirix.notification.NotificationFragment
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationSheetReason
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.sdk.application.logistic.PincodeDetailsResult
import com.sdk.common.Event
import d.OnBackPressedCallback
import d.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import g.ActivityResultLauncher
import g6.NavController
import h.RequestPermission
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import iu.EventBus
import iu.Subscribe
import java.io.IOException
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.Executor
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import s4.SplashScreen.Companion.installSplashScreen
import v4.ViewCompat
import ws.CoroutineScope
import ws.Dispatchers
import ws.launch
import ws.withContext

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), InstallReferrerStateListener {

	@Inject
	lateinit var navigationsMapping: CaseInsensitiveMap

	@Inject
	lateinit var playServiceExecutor: Executor

	@Inject
	lateinit var grimlockSDK: dagger.Lazy<GrimlockSDK>

	@Inject
	lateinit var viperSDK: dagger.Lazy<ViperSDK>

	@Inject
	lateinit var gson: com.google.gson.Gson

	@Inject
	lateinit var locationDetailsInterceptor: LocationDetailsInterceptor

	@Inject
	lateinit var scope: CoroutineScope

	private var mainActivityBinding: ActivityMainBinding? = null

	fun getMainActivityBinding(): ActivityMainBinding? = mainActivityBinding

	private var navController: NavController? = null
	fun getNavController(): NavController? = navController

	val mainActivityViewModel: MainActivityViewModel by viewModels()
	val webViewSharedViewModel: WebViewSharedViewModel by viewModels()

	private lateinit var navListener: NavController.OnDestinationChangedListener

	private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

	private var inAppResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

	override fun onCreate(savedInstanceState: Bundle?) {

		// Must run before super.onCreate. The condition always returns false, so the splash screen
		// is dismissed on the first frame.
		installSplashScreen().setKeepOnScreenCondition {
			false
		}

		enableEdgeToEdge()
		super.onCreate(savedInstanceState)

		// Process-wide handler that replaces any previously set one. NullPointerException and
		// IllegalArgumentException still reach the thread's uncaught handler and crash. Every
		// other error type is swallowed or only logged.
		RxJavaPlugins.setErrorHandler { throwable ->
			if (throwable is UndeliverableException) {
				// Ignore
			} else if (throwable is IOException) {
				// No internet connection
			} else if (throwable is NullPointerException || throwable is IllegalArgumentException) {
				// Let the app crash and record this exception
				Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
			} else if (throwable is IllegalStateException) {
				// Ignore - RxJava bug
			} else {
				Log.i("Minerva: ", throwable.toString())
			}
		}

		// Must be registered before the activity reaches STARTED, which is why it happens in
		// onCreate. The grant result is ignored.
		requestPermissionLauncher =
			registerForActivityResult(RequestPermission()) { _: Boolean ->
			}
		// Activity.getReferrer needs API 22. An empty string is stored when there is no referrer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			webViewSharedViewModel.setReferer(referrer?.toString() ?: "")
		}

		// Moves the session cookie stored for the staging host over to the production host
		CoroutineScope(Dispatchers.IO).launch {
			val uri = URI("https://www.pharmacy-stage.example")
			val cookieStore = PersistentCookieStore(this@MainActivity)
			val cookie: HttpCookie? = cookieStore.getCookieFromSharedPreferences("f.session.${uri.host}")
			cookie?.let {
				val valvirixUrl = URI("https://www.pharmacy.example")
				// The same HttpCookie object is re-domained for the add and restored before the
				// remove. HttpCookie equality compares name, domain and path, so the remove only
				// matches with the original domain.
				it.domain = "www.pharmacy.example"
				cookieStore.add(valvirixUrl, it)

				val techUri = URI("https://www.pharmacy-stage.example")
				it.domain = uri.host
				cookieStore.remove(techUri, it)
			}
		}

		initSDK()
		mainActivityViewModel.setDeepLinkOpenFromOnCreate(true)
		AppFunctions.setNavigationsMapping(navigationsMapping)
		mainActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)

		setupAnimation()
		setJdsTheme()

		// The returned insets are not consumed, so child views still receive them. Below API 30 no
		// padding is applied here.
		mainActivityBinding?.root?.let { root ->
			ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
				val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
				val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

				when {
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
						// Standard Android navigation bar
						mainActivityBinding?.root?.updatePadding(
							top = statusBars.top,
							bottom = navigationBars.bottom
						)
					}
				}
				insets
			}
		}

		mainActivityBinding?.oopsRetry?.root?.let { root ->
			ViewCompat.setOnApplyWindowInsetsListener(root) { view, e ->
				val interfaces = e.getInsets(WindowInsetsCompat.Type.systemBars())
				// Lifts the retry view above the system bars by the bottom inset, e.g. a 48 px
				// navigation bar gives a 48 px bottom margin.
				root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					updateMargins(
						bottom = interfaces.bottom,
					)
				}
				e
			}
		}

		val navHostBit: NavHostFragment? = supportFragmentManager
			.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

		navController = navHostBit?.navController
		// navListener is lateinit and throws here unless it was assigned earlier.
		navController?.addOnDestinationChangedListener(navListener)
		// Commits the start destination now, so getWebViewFragment below can find the fragment.
		navHostBit?.childFragmentManager?.executePendingTransactions()

		// With a deep link, the home page is not loaded. checkDeepLinkClick handles the link
		// instead.
		if (!com.caldebex.valvirix.grimlock.hasDeepLink(intent)) {
			val webFragment = getWebViewFragment(this)
			webFragment?.webViewInstance?.loadUrl("https://www.pharmacy.example")
		}

		observeViewModel()
		setToolBar(this)
		observeWebViewViewModelLiveData()
		setFabTouchListener()

		onBackPressedDispatcher.addCallback(
			this, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					// Checked first: while clearHistory is set, back reloads the home page instead
					// of navigating.
					if (webViewSharedViewModel.clearHistory) {
						loadUrlOnTopFragment("https://www.pharmacy.example")
					} else {
						// Only the last child of the first top-level fragment is inspected. Back
						// does nothing when that chain is empty.
						supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.lastOrNull()?.let { fragment ->
							when {
								fragment is WebViewFragment -> {
									fragment.goBack()
								}

								// Leaving a notification screen resets both unread counters to 0.
								fragment is NotificationFragment || fragment is MyNotificationFragment -> {
									dataManager.setOffersNotificationNewCount(0)
									dataManager.setOrdersNotificationNewCount(0)
									myNotificationFragmentBackStack()
								}

								// popBackStack runs as a side effect of this check. False means
								// nothing was left to pop, so the app exits.
								navController?.popBackStack() == false -> exitApplication(this@MainActivity)
							}
						}
					}
				}
			}
		)
		mainActivityBinding?.lytPinCodeBar?.root?.setOnClickListener {
			// Guests get the delivery location sheet. An empty view tag selects the "cart_Search"
			// toolbar type.
			if (dataManager.user.isNullOrEmptyOrBlank()) {
				val toolBarItem = ToolBarItemObject(this)
				updateToolBarComponents(
					this,
					type = if (it.tag.isNullOrEmptyOrBlank()) "cart_Search" else "homePageType",
					toolBarItem
				)
				openDeliveryLocationSheet()
			} else {
				val toolBarItem = ToolBarItemObject(this)
				updateToolBarComponents(this, type = "address_Selection", toolBarItem)
				setProgressBarSheet(null, false, getBottomNavigationView().root.visibility == View.VISIBLE)
			}
		}

		checkDeepLinkClick(intent?.data)
		setFirebaseCustomData()
		handleConfigs()

		// This runs on IO, so setCityAndPinCodeDetails is called off the main thread. Only
		// setDefaultCityPinCode is switched to Main.
		CoroutineScope(Dispatchers.IO).launch {
			val isGuest = dataManager.user == null
			val selectedAddress = dataManager.selectedAddress
			// Addresses are fetched only for a logged-in user who has no selected address.
			if (!isGuest && selectedAddress == null) {
				mainActivityViewModel.getAddresses()
			}
			if (selectedAddress == null) {
				withContext(Dispatchers.Main) {
					setDefaultCityPinCode()
				}
			} else {
				setCityAndPinCodeDetails(selectedAddress = selectedAddress)
			}
		}
	}

	/**
	 * Sticky, so an event posted before registration is still delivered. Removing it prevents
	 * repeat delivery to later subscribers.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onDataLoaderLoaded(dataLoaderLoaded: DataLoaderLoaded) {
		// Remove the event so it isn't processed again
		EventBus.getDefault().removeStickyEvent(dataLoaderLoaded)
		// The session is validated only for a logged-in user.
		if (dataManager.user != null) {
			grimlockSDK.get().validateSession(this)
		}
	}

	fun getFileNameFromUrl(url: String): String {
		val uri = Uri.parse(url)
		val fileName = uri.lastPathSegment
		return fileName ?: ""
	}

	internal fun getPinCodeDetails(pinCode: String, requestType: LocationRequestType) {
		CoroutineScope(Dispatchers.Main).launch {
			val observer = object : Observer<StateData<Event<PincodeDetailsResult>>> {
				override fun onChanged(value: StateData<Event<PincodeDetailsResult>>) {
				}
			}
			mainActivityViewModel.pinCodeApiResponse?.observe(this@MainActivity, observer)
		}
		mainActivityViewModel.getPinCodeCity(pinCode, false)
		// The current pin code is reset to "" right after the lookup is requested.
		mainActivityViewModel.setCurrentPinCode("")
	}

	fun inAppUpdateActivityResultLauncher(
		appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, type: Int
	) {
		appUpdateManager.startUpdateFlowForResult(
			appUpdateInfo, inAppResultLauncher, AppUpdateOptions.newBuilder(type).build()
		)
	}

	fun loadUrlOnTopFragment(url: String) {
		startProgress()
		val webFragment = getWebViewFragment(this)
		webFragment?.webViewInstance?.loadUrl(url)
	}

	fun navigateToNotificationPage() {

		val currentActivity = this

		runOnUiThread {
			val toolBarItem = ToolBarItemObject(currentActivity)
			updateToolBarComponents(currentActivity, type = "NotificationType_myAccount", toolBarItem)
		}

		val params = ActionParams().apply {
			// The title is only set when the config provides one.
			mainActivityViewModel.configValues.value?.custom?.props?.notificationPageTitle?.let {
				title = it
			}
		}
		params.homePage = false
		params.searchBox = false
		params.searchIcon = false
		updateToolBarComponents(currentActivity, params)

		grimlockSDK.get().setNotificationPageSource("My Account option")
		navController?.navigate(R.id.notification_fragment)
	}

	fun onDeliveryGpsOffSheetDismissWithDefaultPin() {
		stopProgress()
		setDefaultCityPinCode()
	}

	fun onDeliveryGpsOffSheetOpenLocationSettings(
		requestType: LocationRequestType,
		reason: DeliveryLocationSheetReason
	) {
		stopProgress()
		// Stored before launching settings so the location request can be retried on return. It is
		// cleared if the launch throws, e.g. when no activity handles the intent.
		mainActivityViewModel.setPendingLocationSettingsRetryType(requestType)
		try {
			when (reason) {
				DeliveryLocationSheetReason.GPS_OFF -> {
					startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
				}

				DeliveryLocationSheetReason.PERMISSION_DENIED -> {
					// Set before leaving so the return from app settings can be recognised.
					mainActivityViewModel.setUserRedirectedToSettings(true)
					openAppSettings(this)
				}
			}
		} catch (e: Exception) {
			mainActivityViewModel.setPendingLocationSettingsRetryType(null)
		}
	}

}
