package com.caldebex.valvirix.screens.activity

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.viewbinding.ViewBinding
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.grimlock.model.PinCodeDialogType
import com.caldebex.valvirix.helpers.setVisibility
import com.google.firebase.analytics.FirebaseAnalytics

/** The toolbar becomes the activity's action bar; a search typed in it goes to the page. */
fun setToolBar(activity: MainActivity) {
    val toolbarLayout = activity.mainActivityBinding?.toolbarLayout ?: return
    activity.setSupportActionBar(toolbarLayout.toolbar)
    activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbarLayout.editSearch.setOnEditorActionListener { view, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
        activity.getWebViewFragment()?.onText(view.text.toString())
        true
    }
}

@JvmName("showAppBar")
fun MainActivity.updateAppBarVisibility(hide: Boolean) = updateAppBarVisibility(this, hide)

fun updateAppBarVisibility(activity: MainActivity, hide: Boolean) {
    activity.mainActivityBinding?.toolbarLayout?.toolbar?.setVisibility(!hide)
}

fun updateToolBarComponents(activity: MainActivity, params: ActionParams) = activity.updateToolBarComponents(params)

/** A tap on a toolbar item ([type]: cart_Search, homePageType, address_Selection, NotificationType_myAccount), for analytics. */
fun updateToolBarComponents(activity: MainActivity, type: String, toolBarItem: ToolBarItemObject) {
    FirebaseAnalytics.getInstance(activity).logEvent("toolbar_item_click", android.os.Bundle().apply { putString("type", type) })
}

/** The page's app bar: title, search box and hint, the delivery bar with its texts, and colours. */
internal fun showToolBarParams(activity: MainActivity, params: ActionParams) {
    val binding = activity.mainActivityBinding ?: return
    activity.supportActionBar?.title = params.title
    binding.toolbarLayout.editSearch.setVisibility(params.searchBox)
    params.hint?.let { binding.toolbarLayout.editSearch.hint = it }
    binding.lytPinCodeBar.root.setVisibility(params.pinCodeVisibility == true)
    params.pinCodePrefix?.let { binding.lytPinCodeBar.textPinCodePrefix.text = it }
    params.pinCodeValue?.let { binding.lytPinCodeBar.textPinCode.text = it }
    applyHeaderBarColorsFromParams(activity, params)
    if (params.pinCodeVisibility == true) activity.applyPinCodeDeliveryEtaBadge()
}

/** The toolbar and delivery bar colours the page gave ("#RRGGBB"); an unreadable colour is skipped. */
fun applyHeaderBarColorsFromParams(activity: MainActivity, params: ActionParams) {
    val binding = activity.mainActivityBinding ?: return
    fun color(value: String?): Int? = try {
        value?.takeIf { it.isNotBlank() }?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
    (color(params.toolBarColor) ?: color(params.appBarColor))?.let { binding.toolbarLayout.toolbar.setBackgroundColor(it) }
    color(params.pinCodeBarColor)?.let { binding.lytPinCodeBar.root.setBackgroundColor(it) }
}

/** A guest's delivery location: the address sheet asks for a pin code or the device's location. */
fun MainActivity.openDeliveryLocationSheet() {
    showPinCodePopup(isGuestUser = true)
}

/** A signed-in user's address list: loads the addresses, then the address sheet of [type] opens. */
fun MainActivity.setProgressBarSheet(type: String?, isGuestUser: Boolean, isBottomNavigationVisible: Boolean) {
    startProgress()
    mainActivityViewModel.getAddresses(showAddressPopup = true, addressPopupType = type ?: PinCodeDialogType.HOME.value)
}

/** The tab bar. */
fun MainActivity.getBottomNavigationView(): ViewBinding = ViewBinding { mainActivityBinding?.tabLayout ?: View(this) }

/** A user, text or tag that holds nothing. */
fun Any?.isNullOrEmptyOrBlank(): Boolean = this == null || toString().isBlank()
