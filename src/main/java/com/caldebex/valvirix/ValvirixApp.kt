/*
 * Sets up the app's process-wide services when Android creates the Application: config and fonts,
 * a per-process WebView data directory, the Welraro SDK, the bootstrap and setup steps,
 * build-specific tooling, push and WebEngage, analytics, the Koin graph, WorkManager and the ad
 * SDK. The companion holds the single instance, which onCreate assigns first, so getInstance,
 * instance and appInstance return the running app from then on. Order matters inside onCreate:
 * AppConfig is initialised before any key is read from it, and the build-type string is derived
 * before release or debug setup is chosen.
 */
package com.caldebex.valvirix

import ai.welraro.android.wrapper.sdk.WelraroSDK
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import workconfig.OrderReviewBinding
import bootstrap.AppBootstrap
import config.AppConfig
import debugtools.DebugTools
import org.koin.core.module.Module
import coremodules.CoreModules
import datamodules.DataModules
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.galsavik.jioads.adinterfaces.JioAds
import com.obretia.valvirix.base.model.MStarCustomerDetails
import com.webengage.sdk.android.LocationTrackingStrategy
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import appsetup.AppSetup
import utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import attach.AttachHelper
import java.util.Locale
import releasesetup.ReleaseSetup
import deviceinfo.DeviceInfoProvider
import koincontext.KoinModules
import analytics.Analytics
import featuremodules.FeatureModules
import networkmodules.NetworkModules
import koinsetup.KoinSetup

@Suppress("EXPERIMENTAL_API_USAGE")
class ValvirixApp : Application() {
    /**
     * Lazy, so the scope is only built when fetchGoogleAdvertisingId launches on it; that
     * coroutine cancels the scope when it finishes, so the scope serves that one lookup.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }
    /**
     * Overwritten in onCreate with flavor plus the capitalised variant: a flavor of "prod" turns
     * "release" into "prodRelease".
     */
    private var buildType: String = "release"
    private var variant: String? = null
    private var flavor: String? = null
    private var isAddAddress: Boolean = false
    private var advertisingIdClient: AdvertisingIdClient.Info? = null

    companion object {
        /**
         * Assigned at the start of onCreate; getInstance fills it only if it is read earlier.
         */
        private var valvirixApp: ValvirixApp? = null

        @JvmStatic
        fun getInstance(): ValvirixApp {
            // Before onCreate runs, this constructs a ValvirixApp that has no base context
            // attached.
            if (valvirixApp == null) {
                valvirixApp = ValvirixApp()
            }
            return valvirixApp!!
        }

        /** The running application, as the store screens name it (set in onCreate). */
        val instance: ValvirixApp
            @JvmName("instance") get() = getInstance()

        val appInstance: ValvirixApp
            get() = getInstance()
    }

    /**
     * AttachHelper gets the app only after super has attached the base context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AttachHelper.attach(this)
    }

    /**
     * Matches this pid against the running processes and returns the name of the one that matches.
     * If none matches, it returns an empty string; a null process list is treated as empty.
     */
    private fun getCurrentProcessName(): String {
        val pid = android.os.Process.myPid()
        val activityManager: ActivityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager.runningAppProcesses.orEmpty()) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    /**
     * Gathers the core, feature, data and network modules in that order, then passes the same list
     * to prepareModules before installModules.
     */
    fun collectAndInstallModules() {
        val all: MutableList<Module> = ArrayList()
        all.addAll(CoreModules.all())
        all.addAll(FeatureModules.all())
        all.addAll(DataModules.all())
        all.addAll(NetworkModules.all())

        KoinSetup.prepareModules(all)
        KoinSetup.installModules(all)
    }

    fun setAddAddress(isActive: Boolean) {
        this.isAddAddress = isActive
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onCreate() {
        super.onCreate()
        valvirixApp = this@ValvirixApp
        AppConfig.getInstance().init(this)
        // The older screens' Typeface* views find their fonts through this provider.
        com.CaldeBex.Valvirix.customfonts.FontManager.registerProvider(
            com.CaldeBex.Valvirix.customfonts.OpenSansProvider.getInstance())
        
        // From Android P onward, WebView needs a separate data directory in each process. Any
        // process whose name differs from the package name gets its own name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName()
            val packageName = applicationContext.packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        //initiate the Welraro SDK
        WelraroSDK.init(this, DeviceInfoProvider.buildInitData(valvirixApp!!))

        AppBootstrap.start(this)
        
        AppSetup.setup(this)

        // "release" becomes "Release". With flavor "qa" the result is "qaRelease". A null flavor
        // gives "nullRelease", which matches neither branch below.
        variant =
            buildType.substring(0, 1).uppercase(Locale.getDefault()) + buildType.substring(1)
        flavor = AppConfig.getInstance().getString("Product_flavor")
        buildType = flavor + "" + variant

        // Only these two exact strings add extra setup; every build still runs DebugTools.init.
        if (buildType!!.equals("prodRelease")) {
            ReleaseSetup.install(this)
        } else if (buildType!!.equals("qaDebug")) {
            DebugTools.enableStrictMode()
        }

        DebugTools.init(this)
        /*For application specific uniqueId collection */
        fetchGoogleAdvertisingId()
        // WebEngage is configured here before initFirebaseMessaging and loginWebEngageUser call
        // WebEngage.get().
        initWebEngage()
        initFirebaseMessaging()
        loginWebEngageUser()

        // If Analytics fails, the stack trace is printed and startup carries on.
        try {
            Analytics.start(this)
        } catch (exe: Exception) {
            exe.printStackTrace()

        }

        val modules = mutableListOf<Module>()
        modules.addAll(CoreModules.all())
        modules.addAll(FeatureModules.all())
        modules.addAll(DataModules.all())
        modules.addAll(NetworkModules.all())

        // bindContext runs inside the start block, and the modules gathered above are loaded
        // there.
        KoinSetup.startKoin {
            KoinModules.bindContext(this, this@ValvirixApp)
            modules(modules)
        }

        // Cleared on every process start.
        AppPreferences.getInstance(this).setSavedProductsFlag(false)
        
        // Initialize WorkManager with a custom configuration
        OrderReviewBinding.initialize(this, Configuration.Builder().setMinimumLoggingLevel(4).build())

        // Initialize Jio Ads SDK
        JioAds.getInstance().K(JioAds.a_2.PROD)
        JioAds.getInstance().L(JioAds.b_2.DEBUG)
        JioAds.getInstance().F(this)

    }

    private fun initFirebaseMessaging() {
        /*Firebase FCM Registration*/
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        // Runs later, when the token task ends. On failure it logs a warning, and WebEngage gets
        // no registration id on this launch.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isComplete) {
                if (!task.isSuccessful) {
                    Log.w("getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }
                setWebEngageRegistrationId(task.result)
            }
        })
    }

    private fun initWebEngage() {
        /*Web engage Registration*/
        val webEngageKey = AppConfig.getInstance().getString("Web_Engage_Key")
        val webEngageConfig = WebEngageConfig.Builder()
            .setWebEngageKey(webEngageKey)
            .setDebugMode(false)
            .setLocationTrackingStrategy(
                LocationTrackingStrategy.ACCURACY_BEST
            )
            .build()
        registerActivityLifecycleCallbacks(
            WebEngageActivityLifeCycleCallbacks(
                this@ValvirixApp, webEngageConfig
            )
        )
    }

    /**
     * Null and empty tokens are skipped.
     */
    private fun setWebEngageRegistrationId(strToken: String?) {
        if (strToken != null && !TextUtils.isEmpty(strToken)) {
            WebEngage.get().setRegistrationID(strToken)
        }
    }

    /**
     * The advertising-id call blocks, so it runs on the IO dispatcher. A null or empty id is not
     * saved. Any exception is printed, and finally cancels the scope either way.
     */
    private fun fetchGoogleAdvertisingId() {
        scope.launch {
            try {
                advertisingIdClient =
                    AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)

                if (advertisingIdClient?.id == null || advertisingIdClient?.id?.isEmpty() == true)
                    return@launch

                AppPreferences.getInstance(applicationContext).saveAdvertisingId(advertisingIdClient!!.id)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                scope.cancel() //Cancel all scopes
            }
        }
    }

    private fun loginWebEngageUser() {
        // Reads the stored customer JSON. When nothing parses, customerDetails is null and the
        // login below is skipped.
        val customerDetails = Gson().fromJson(
            AppPreferences.getInstance(this).getCustomerDetailsJson(),
            MStarCustomerDetails::class.java
        )

        // A customer id of 123 becomes "123" and is passed to the WebEngage login.
        val strMagentoId: String =
            if (customerDetails == null) "" else customerDetails.id.toString()

        if (!TextUtils.isEmpty(strMagentoId))
            WebEngage.get().user().login(strMagentoId)
    }
}
