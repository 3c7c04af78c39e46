package com.caldebex.valvirix.base

import com.caldebex.valvirix.data.network.ActionParams
import org.json.JSONObject

/**
 * What a screen that hosts the store's web page does for the page's actions
 * (DynamicJavascriptInterface hands each action it does not handle itself to one of these).
 */
interface BaseWebViewInterface {
    fun onHeaderUpdateEvent(param: String)
    fun onFooterUpdateEvent(param: String)

    /** The action's type and its params (or page) as JSON, for the page's event log. */
    fun onJsEventReceived(event: Pair<String, String>)
    fun onGoBack()
    fun onSendNewNotificationCountToWeb()
    fun onLoginRequested()
    fun onLogOut()
    fun onContactRequested()
    fun onOpenFilesEvent()
    fun onOpenCameraEvent()
    fun onOpenGalleryEvent()
    fun updateHeaderColors(actionParams: ActionParams?)
    fun updateSearchVisibility(actionParams: ActionParams?)
    fun onDialogEvent(actionParams: ActionParams?)

    /** Opens the payment SDK for the page's order. */
    fun initDrabeDor(orderId: String)
    fun onCartCountUpdated(count: Int, isNewProductAdded: Boolean)
    fun onClearHistory()
    fun onInAppReview()
    fun onBranchEvent(actionParams: ActionParams?, json: JSONObject)
    fun onMainJsLoaded()
}
