/*
 * Bridges calls from page JavaScript in a WebView to the native activity and to the host callbacks
 * in baseWebViewInterface. Methods marked @JavascriptInterface are called on the WebView's bridge
 * thread, not the main thread, so UI work is posted with runOnUiThread or LiveData.postValue.
 * openAction reads the JSON payload into an Action and optional ActionParams and reports header,
 * footer and raw events. handleActionType then routes the action by type to the view model, the
 * activity or a callback, or to NavigationHandler. openAction and the share methods catch
 * exceptions and print them, and nothing is returned to the page.
 */
package com.caldebex.valvirix.screens.home.dynamicPageWebview

import android.content.DialogInterface
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment

import com.google.gson.Gson
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.base.BaseWebViewInterface
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.grimlock.model.LocationRequestType
import com.caldebex.valvirix.helpers.NavigationHandler
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.handleUpdateETA
import com.sdk.application.content.Action
import com.sdk.application.content.NavigationReference

import timber.log.Timber

import org.json.JSONException
import org.json.JSONObject

class DynamicJavascriptInterface(
    val mainActivity: MainActivity?,
    private val baseWebViewInterface: BaseWebViewInterface
) {

    // Lets the current fragment handle the back press, else navigates up.
    @JavascriptInterface
    fun goBack() {
        // Nothing happens when mainActivity is null; fragment lookups and navigation must run on
        // the main thread.
        mainActivity?.runOnUiThread {
            // The first top-level fragment is taken as the nav host; if it is not a
            // NavHostFragment or has no children, navigateUp is used instead.
            val navHostFragment = mainActivity.supportFragmentManager.fragments[0]
            if (navHostFragment is NavHostFragment && navHostFragment.childFragmentManager.fragments.isNotEmpty()) {
                // The first child of the nav host is treated as the visible screen and must be a
                // BaseFragment for this cast to succeed.
                val currentFragment = navHostFragment.childFragmentManager.fragments[0]
                (currentFragment as BaseFragment).handleBackPressKey()
            } else
                mainActivity.navController?.navigateUp()
        }
    }

    /**
     * The payload is parsed twice: Gson maps it to an Action, and JSONObject reads the optional
     * "params" and "page" objects directly.
     */
    @JavascriptInterface
    fun openAction(param: String) {
        Timber.tag("openAction").d(param)
        try {
            val navigationReference = NavigationReference()
            navigationReference.display = ""

            val action = Gson().fromJson(param, Action::class.java)

            navigationReference.action = action

            val json = JSONObject(param)
            // With no "params" key actionParams is null, so both type checks below are false.
            val actionParams = if (json.has("params")) {
                Gson().fromJson(json.getJSONObject("params").toString(), ActionParams::class.java)
            } else {
                null
            }

            // Header and footer updates receive the whole raw payload, and dispatch still
            // continues below.
            if (actionParams?.type == "appBar") {
                baseWebViewInterface.onHeaderUpdateEvent(param)
            }
            else if (actionParams?.type == "navBar") {
                baseWebViewInterface.onFooterUpdateEvent(param)
            }
            // For example, {"type":"x","params":{...}} gives ("x", params JSON), and
            // {"type":"page","page":{...}} gives ("page", page JSON); anything else gives ("",
            // full JSON). A "page" type with no "page" key throws here, so dispatch is skipped.
            val data = if (json.has("params")) {
                Pair(action.type.orEmpty(), json.getJSONObject("params").toString())
            } else if (action.type == "page") {
                Pair(action.type.orEmpty(), json.getJSONObject("page").toString())
            } else {
                Pair("", json.toString())
            }
            // Every payload that parses reaches onJsEventReceived before the type-specific
            // handling.
            baseWebViewInterface.onJsEventReceived(data)
            handleActionType(navigationReference, actionParams, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun openAlert(param: String) {
        mainActivity?.runOnUiThread {
            // The title and button are set after create() but before show().
            val builder = AlertDialog.Builder(mainActivity)
            builder.create().apply {
                setTitle("My Js Alert")
                setMessage(param)
                setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "OK"
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
                show()
            }
        }
    }

    @JavascriptInterface
    fun shareFileFromWeb(base64Data: String?, fileName: String?, title: String?, text: String?) {
        try {
            // Null or empty data returns without sharing; the other arguments are passed on as
            // given and may be null.
            if (base64Data.isNullOrEmpty()) return
            mainActivity?.shareFile(base64Data, fileName, title, text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun shareFromWeb(title: String?, text: String?, url: String?) {
        try {
            // The non-empty text and url are joined with a newline: text "Hi" and url "u" give
            // "Hi\nu", and text alone gives "Hi".
            val messageWithSubject = listOfNotNull(
                text?.takeIf { it.isNotEmpty() },
                url?.takeIf { it.isNotEmpty() }
            ).joinToString("\n")

            // Returns only when there is neither a message nor a title; with a title alone, the
            // title becomes the shared text.
            if (messageWithSubject.isEmpty() && title.isNullOrEmpty()) return

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(
                    Intent.EXTRA_TEXT,
                    messageWithSubject.ifEmpty { title }
                )
            }

            mainActivity?.startActivity(Intent.createChooser(intent, title))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Dispatches a web action by its type; unknown types are handled as navigation.
    private fun handleActionType(
        navigationReference: NavigationReference,
        actionParams: ActionParams?,
        json: JSONObject
    ) {
        // Dispatch uses the type of the Gson-parsed Action, not the params type; a null or
        // unlisted type falls through to navigate.
        when (navigationReference.action?.type) {
            "newAddressAdded" -> {
                // Address data is reloaded before the host is asked to go back.
                mainActivity?.mainActivityViewModel?.getAddresses(true)
                baseWebViewInterface.onGoBack()
            }

            "newNotificationCount" -> {
                // After notifying the web page of the notification count, the view model is
                // flagged as showing the account page.
                baseWebViewInterface.onSendNewNotificationCountToWeb()
                mainActivity?.mainActivityViewModel?.isAccountPage = true
            }

            "addressUpdated" -> mainActivity?.mainActivityViewModel?.getAddresses(actionParams?.type == "edit" || actionParams?.type == "markAsDefault")
            "updateViews" -> {
                updateViews(actionParams)
            }

            "showAddressPopup" -> {
                mainActivity?.runOnUiThread {
                    // A user with no stored account gets the pin code popup as a guest; otherwise
                    // progress is shown and addresses are loaded with the popup flag.
                    if (mainActivity.dataManager.getUser() != null) {
                        mainActivity.startProgress()
                        mainActivity.mainActivityViewModel.getAddresses(
                            showAddressPopup = true,
                            addressPopupType = actionParams?.type ?: ""
                        )
                    } else {
                        mainActivity.showPinCodePopup(isGuestUser = true)
                    }
                }


            }

            "login" -> {
                baseWebViewInterface.onLoginRequested()
            }

            "logout" -> {
                logout()
            }

            "contact" -> {
                baseWebViewInterface.onContactRequested()
            }


            "files" -> {
                baseWebViewInterface.onOpenFilesEvent()
            }

            "camera" -> {
                baseWebViewInterface.onOpenCameraEvent()
            }

            "gallery" -> {
                baseWebViewInterface.onOpenGalleryEvent()
            }

            "openSearch" -> {
                mainActivity?.runOnUiThread {
                    // The flag must be set before switchFragment(0) so that the page opened at
                    // index 0 can open search once it finishes loading.
                    mainActivity.webViewSharedViewModel.openSearchOncePageLoaded = true
                    mainActivity.switchFragment(0)
                }
            }

            "downloadFile" -> {
                downloadFile(actionParams)
            }

            "headerColors" -> {
                baseWebViewInterface.updateHeaderColors(actionParams)
            }

            "searchVisibility" -> {
                baseWebViewInterface.updateSearchVisibility(actionParams)
            }

            "dialog" -> {
                baseWebViewInterface.onDialogEvent(
                    actionParams
                )
            }

            "drabedor" -> {
                // A missing orderId is passed as an empty string.
                baseWebViewInterface.initDrabeDor(
                    actionParams?.orderId.orEmpty()
                )
            }

            "getLocation" -> {
                // The request is tagged WEB_VIEW to mark where the location was asked for.
                mainActivity?.getCurrentLocation(LocationRequestType.WEB_VIEW)
            }

            "updateCartCount" -> {
                updateCartCount(
                    actionParams
                )
            }

            "clearHistory" -> {
                baseWebViewInterface.onClearHistory()
            }


            "appReview" -> {
                baseWebViewInterface.onInAppReview()

            }

            "openNotificationScreen" -> {
                mainActivity?.navigateToNotificationPage()
            }

            "UpdateETA" ->
                mainActivity?.let { handleUpdateETA(it, actionParams) }
            "branch" -> baseWebViewInterface.onBranchEvent(actionParams, json)
            "mainJsLoaded" -> baseWebViewInterface.onMainJsLoaded()

            "openShare" -> openShare(actionParams)
            else -> navigate(navigationReference)
        }
    }

    /**
     * Null params are ignored; a missing URL or file name becomes an empty string, and base64 is
     * passed unchanged.
     */
    private fun downloadFile(actionParams: ActionParams?) {
        if (actionParams == null) return
        try {
            mainActivity?.downloadFile(actionParams.fileURL ?: "", actionParams.fileName ?: "", actionParams.base64)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The share sheet uses the params title for both the extra and the chooser heading, subTitle
     * as the subject and message as the body.
     */
    private fun openShare(actionParams: ActionParams?) {
        if (actionParams == null) return
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, actionParams.title)
                putExtra(Intent.EXTRA_SUBJECT, actionParams.subTitle)
                putExtra(Intent.EXTRA_TEXT, actionParams.message)
            }

            mainActivity?.startActivity(Intent.createChooser(sendIntent, actionParams.title))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }



    private fun updateCartCount(actionParams: ActionParams?) {
        try {
            // No callback fires when cartCount is null; a non-numeric count becomes 0 (for
            // example, "3" gives 3 and "abc" gives 0), and a null isNewProductAdded counts as
            // false.
            actionParams?.cartCount?.let {
                baseWebViewInterface.onCartCountUpdated(it.toIntOrNull() ?: 0, actionParams.isNewProductAdded == true)
            }
        } catch (jex: JSONException) {
            jex.printStackTrace()
        }
    }

    private fun updateViews(actionParams: ActionParams?) {
        // Logs the parsed params before they are handed to the shared view model.
        Timber.tag("updateViews").d(actionParams.toString())

        try {
            setParamToCurrentFragment(actionParams)
        } catch (jex: JSONException) {
            jex.printStackTrace()
        }
    }

    private fun setParamToCurrentFragment(actionParams: ActionParams?) {
        // postValue is used because this runs off the main thread, and LiveData delivers the value
        // on the main thread; types other than appBar and navBar are ignored.
        when (actionParams?.type) {
            "appBar" -> {
                mainActivity?.webViewSharedViewModel?.appBarParams?.postValue(actionParams)
            }

            "navBar" -> {
                mainActivity?.webViewSharedViewModel?.navBarParams?.postValue(actionParams)
            }
        }
    }


    private fun navigate(navigationReference: NavigationReference) {
        val urlArray = ArrayList<String>()
        urlArray.add(" unused")
        // NavigationHandler works with the activity's navController, so the call is posted to the
        // UI thread.
        mainActivity?.runOnUiThread {
            NavigationHandler.navigate(mainActivity, navigationReference, mainActivity.navController)
        }
    }

    private fun logout() {
        baseWebViewInterface.onLogOut()
    }

    /**
     * Returns the first value stored under the "url" key of the action's page query, or an empty
     * string when the key or that value is absent.
     */
    private fun getWebUrl(navigationReference: NavigationReference): String {
        return if (navigationReference.action?.page?.query?.containsKey("url") == true)
            (navigationReference.action?.page?.query?.getValue("url"))?.get(0) ?: ""
        else ""
    }
}
