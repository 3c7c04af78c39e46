package com.caldebex.valvirix.screens.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.material.tabs.TabLayout
import com.caldebex.valvirix.R
import com.caldebex.valvirix.application.ValvirixApplication
import com.caldebex.valvirix.data.network.models.NavigationModel
import com.caldebex.valvirix.databinding.ActivityMainBinding
import com.caldebex.valvirix.grimlock.AuthActivity
import com.caldebex.valvirix.grimlock.fragments.helper.CleverTapAnalyticsHelper
import com.caldebex.valvirix.grimlock.fragments.helper.FirebaseCrashlyticsHelper
import com.caldebex.valvirix.grimlock.helper.FirebaseAnalyticsHelper
import com.caldebex.valvirix.grimlock.helper.ThemeFunctions
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.grimlock.shorten
import com.caldebex.valvirix.helpers.DownloadHelper
import com.caldebex.valvirix.helpers.PincodeETAManager
import com.caldebex.valvirix.screens.JsEventsFragment
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationGpsOffBottomSheet
import com.caldebex.valvirix.screens.deliverylocation.DeliveryLocationSheetReason
import com.caldebex.valvirix.screens.on_board.OnBoardFragment
import com.sdk.application.cart.Address
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import jds.JdsTheme
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : AppBaseActivity(), InstallReferrerStateListener {

    private var mainActivityBinding: ActivityMainBinding? = null

    private fun onCityAndPinCodeDetails(
        mainActivity: MainActivity,
        selectedAddress: Address?,
        fallbackPinCode: String?,
        fallbackCity: String?,
        setAsDefaultAddress: Boolean?
    ) {
        val currentPinCode = mainActivity.dataManager.getPinCode().trim()

        // The web view is notified only when some address data came in. Each field prefers the
        // selected address over its fallback.
        if (selectedAddress != null || fallbackPinCode != null || fallbackCity != null) {
            val webViewFragment = mainActivity.getWebViewFragment()
            webViewFragment?.sendAddressDetails(
                selectedAddress?.areaCode
                    ?: fallbackPinCode,
                selectedAddress?.city
                    ?: fallbackCity,
                selectedAddress?.id,
                selectedAddress?.name
            )
        }

        // Clear cached ETAs only when the pincode changes
        var newPinCode = selectedAddress?.areaCode ?: fallbackPinCode ?: ""
        var city = selectedAddress?.city ?: fallbackCity ?: ""
        val addressName = selectedAddress?.name ?: ""
        // This runs before the fallback below, so an empty new pincode compared with a non-empty
        // stored one also clears the cache. An empty stored pincode never clears it.
        if (currentPinCode.isNotEmpty() && currentPinCode != newPinCode.trim()) {
            PincodeETAManager.clearAll()
        }
        // If either the pincode or the city is missing, both are taken from dataManager and the
        // selection is not applied. Otherwise it is applied off the main thread, with the new
        // pincode passed in a Ref holder.
        if (newPinCode.isEmpty() || city.isEmpty()) {
            city = mainActivity.dataManager.getCity()
            newPinCode = mainActivity.dataManager.getPinCode()
        }
        else{
            CoroutineScope(Dispatchers.IO).launch {
                applyAddressSelection(selectedAddress, mainActivity, setAsDefaultAddress, fallbackCity, Ref.ObjectRef<String>().apply {
                    element = newPinCode
                })
            }
        }
        // The name part is added only when a name exists and then ends in a comma. With no name
        // the text is just the shortened city.
        val displayAddress =
            (if (addressName.isEmpty()) "" else shorten(addressName, 10, "..") + ",") +
                shorten(city, 12, "..")
        mainActivity.mainActivityBinding?.apply {
            // When the placeholder is shown, textPinCode keeps whatever it held before.
            if (displayAddress.isEmpty() && newPinCode.isEmpty()){
                lytPinCodeBar.textPinCodePrefix.text =
                    mainActivity.getString(R.string.text_select_delivery_address)
            }
            else{
                lytPinCodeBar.textPinCodePrefix.text = displayAddress
                lytPinCodeBar.textPinCode.text = newPinCode
                CleverTapAnalyticsHelper.setDefaultAddressDetails(mainActivity,newPinCode, city,
                    selectedAddress?.state ?: "")
            }

        }
        // The ETA badge is refreshed on every path, including the fallback one.
        applyPinCodeDeliveryEtaBadge(mainActivity)
    }

   private fun setDefaultToolBar() {
        try {
            // Any failure while reading app bar params leaves the toolbar unchanged.
            dataManager.getHomeAppBarParam()?.let { action ->
                updateAppBarVisibility(this, action.hide)
                updateToolBarComponents(this, action)
            }
        } catch (_: Exception) {
        }
    }

    private fun setJdsTheme() {
        JdsTheme.configure(
            R.style.AppTheme,
            R.style.AppTheme,
            R.style.AppTheme,
            false,
        )
        // Apply the configured theme to this activity
        setTheme(JdsTheme.currentTheme)
    }

    private fun setTabLayoutButton(bottomNavigation: ArrayList<NavigationModel>?) {
        mainActivityBinding?.tabLayout?.let { tabLayout->
            if (tabLayout.tabCount > 0) {
                tabLayout.clearOnTabSelectedListeners()
                tabLayout.removeAllTabs()
            }
            bottomNavigation?.forEachIndexed { index, bottomNav ->
                val tab = tabLayout.newTab()
                tab.customView = null
                // Only index 0 gets the selected-style view.
                tab.customView = if (index == 0) getSelectedTabView(bottomNav)
                else getTabView(bottomNav)
                tabLayout.addTab(tab)
            }
        }
    }

    private fun setTabLayoutListener(bottomNavigation: ArrayList<NavigationModel>) {
        mainActivityBinding?.tabLayout?.let { tabLayout->
            val tab = tabLayout.getTabAt(0)
            // A long press on the first tab is consumed and does nothing.
            tab?.view?.setOnLongClickListener { true }
        }

        mainActivityBinding?.tabLayout?.let { tabLayout->
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    tabSelected(tab, bottomNavigation)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tabUnselected(tab, bottomNavigation)
                }

                // A reselect is handled like a selection, then switchFragment is set to true.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    tabSelected(tab, bottomNavigation)
                    mainActivityViewModel.switchFragment = true
                }
            })
        }
    }

    /**
     * The listener is attached after the tabs are built, so adding the first tab does not dispatch
     * tabSelected while the bar is being built.
     */
    private fun setUpTabLayout(bottomNavigation: ArrayList<NavigationModel>) {
        showBnb()
        setTabLayoutButton(bottomNavigation)
        ThemeFunctions.setBottomTabTheme(mainActivityBinding?.tabLayout)
        setTabLayoutListener(bottomNavigation)
        setDefaultToolBar()
        val currentUrl = getWebViewFragment()?.webViewInstance?.url
        // The first fragment is shown only when the web view has no page loaded. An open page is
        // kept.
        if (currentUrl.isNullOrEmpty())
            switchFragment(0)
        // showBnb sets switchFragment to false around selectTab. It is set back to true here once
        // setup is done.
        mainActivityViewModel.switchFragment = true
    }

    private fun showBnb() {
        runOnUiThread {
            mainActivityBinding?.tabLayout?.visibility = View.VISIBLE
            // A value of -1 means the URL matches no tab.
            val tabPosition = getUrlPositionInNavTab(webViewSharedViewModel.currentUrl)
            if (tabPosition != -1) {
                mainActivityViewModel.switchFragment = false
                selectTab(tabPosition)
                return@runOnUiThread
            }
            webViewSharedViewModel.getWebBackForwardList()?.let { backForwardList ->
                if (backForwardList.size != 0) {
                    var isHighlighted = false
                    // This walks the history from the current entry back to the oldest.
                    // isHighlighted limits it so only the newest matching entry selects a tab. The
                    // !! throws if an entry has no URL.
                    for (index in backForwardList.currentIndex downTo 0) {
                        val urlPosition =
                            getUrlPositionInNavTab(backForwardList.getItemAtIndex(index).url!!)
                        if (urlPosition != -1 && !isHighlighted) {
                            mainActivityViewModel.switchFragment = false
                            selectTab(urlPosition)
                            isHighlighted = true
                        }
                    }
                }
            }
        }
    }

    private fun showDeliveryLocationGpsOffBottomSheetIfNeeded(
        requestType: LocationRequestType,
        reason: DeliveryLocationSheetReason = DeliveryLocationSheetReason.GPS_OFF
    ) {
        // The tag check keeps a second sheet from being stacked over one that is already shown.
        if (supportFragmentManager.findFragmentByTag("DeliveryLocationGpsOffBottomSheet") != null) return
        val sheet = DeliveryLocationGpsOffBottomSheet.newInstance(requestType.name, reason)
        sheet.show(supportFragmentManager, "DeliveryLocationGpsOffBottomSheet")
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setFabTouchListener() {
        return
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onFabTouch(
        dX: Ref.FloatRef,
        dY: Ref.FloatRef,
        mainActivity: MainActivity,
        fav: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This stores the offset between the view and the finger so the view does not jump
                // to the touch point.
                dX.element = fav.x - event.rawX
                dY.element = fav.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // A duration of 0 makes the view follow the finger with no animation.
                fav.animate()
                    .x(event.rawX + dX.element)
                    .y(event.rawY + dY.element)
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                // Every release, including the end of a drag, opens JsEventsFragment after 50 ms.
                fav.postDelayed(
                    {
                        JsEventsFragment(mainActivity.webViewSharedViewModel).show(
                            mainActivity.supportFragmentManager,
                            "JsEvents",
                        )
                    },
                    50,
                )
            }
            else -> return false
        }
        return true
    }

    private fun setFirebaseCustomData() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                dataManager.getUser()?.let { user ->
                    FirebaseCrashlyticsHelper.crashAnalyticsLog(user)
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun setupAnimation() {
        lifecycleScope.launch(Dispatchers.IO) {
            val fileName = dataManager.getAnimationFileName()
            // An empty file name or a failed read passes null content. The file is read on IO and
            // the result is applied on Main.
            val content = if (fileName.isNotEmpty()) {
                try {
                    val configSplashLoader =
                        File(ValvirixApplication.instance.filesDir, fileName).readText()
                    configSplashLoader
                } catch (_: Exception) {
                    null
                }
            } else null
            withContext(Dispatchers.Main) {
                setupAnimationContent(this@MainActivity, content)
            }
        }
    }

    private fun shareFileWithProgress(
        mainActivity: MainActivity,
        base64: String?,
        fileName: String?,
        shareDialogTitle: String?,
        shareText: String?,
    ) {
        mainActivity.showProgressDialog()
        // The progress dialog is hidden first in the callback, before any early return.
        DownloadHelper.downloadAttachment(null, base64, fileName ?: "Report", mainActivity) { path, mimeType ->
            mainActivity.hideProgressDialog()
            if (path.isEmpty()) {
                return@downloadAttachment
            }

            val pdfFile = File(path)
            if (!pdfFile.exists()) {
                return@downloadAttachment
            }

            // The authority must match the FileProvider declared as "<package>.provider".
            val fileProviderAuthority = "${mainActivity.applicationContext.packageName}.provider"
            val uri = FileProvider.getUriForFile(
                mainActivity,
                fileProviderAuthority,
                pdfFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = if (mimeType.isEmpty()) "*/*" else mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                shareDialogTitle?.takeIf { it.isNotEmpty() }?.let {
                    putExtra(Intent.EXTRA_TITLE, it)
                    putExtra(Intent.EXTRA_SUBJECT, it)
                }
                shareText?.takeIf { it.isNotEmpty() }?.let {
                    putExtra(Intent.EXTRA_TEXT, it)
                }
                // This lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            try {
                mainActivity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        shareDialogTitle ?: fileName
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // When no app can handle the share, the error is only logged.
                e.printStackTrace()
            }
        }
    }

    internal fun showOnBoardFragment() {
        // This is declared first so the nested function can remove the fragment that is created
        // below.
        var onBoardFragment: OnBoardFragment? = null

        // Leaves onboarding for the login screen and marks it as done
        fun removeFragmentAndHideView() {
            runOnUiThread {
                mainActivityBinding?.root?.visibility = View.GONE
                startActivity(Intent(this, AuthActivity::class.java))
                onBoardFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
                mainActivityBinding?.onboardFrameLayout?.visibility = View.GONE
            }
            // This runs on the calling thread right away, not inside the UI block.
            dataManager.setOnBoardCompleted()
        }

        onBoardFragment = OnBoardFragment(
            mainActivityViewModel.getOnBoardItems(),
            {
                removeFragmentAndHideView()
                // Only this callback logs tutorial_complete. The other one just leaves onboarding.
                FirebaseAnalyticsHelper.firebaseOnboardEvent("tutorial_complete", this)
            },
            {
                removeFragmentAndHideView()
            },
        )
        mainActivityBinding?.onboardFrameLayout?.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.onboard_frame_layout, onBoardFragment)
            .commitAllowingStateLoss()
        FirebaseAnalyticsHelper.firebaseOnboardEvent("tutorial_begin", this)
    }

}
