package com.caldebex.valvirix.viewmodel.webview

import android.webkit.WebBackForwardList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldebex.valvirix.data.network.ActionParams

/**
 * State that the store's web page screen shares with MainActivity: the page's app-bar and tab-bar
 * params, loading and cart state, the page's JS event log, and the values the page's actions need
 * (referer, merchant id and token of the payment SDK).
 */
class WebViewSharedViewModel : ViewModel() {
    val appBarParams = MutableLiveData<ActionParams>()
    val navBarParams = MutableLiveData<ActionParams>()

    /** The cart count and whether a product was just added (the badge animates then). */
    val updatedCartCount = MutableLiveData<Pair<Int, Boolean>>()
    val pageLoading = MutableLiveData<Boolean>()
    val pageRefreshLiveData = MutableLiveData<Boolean>()

    /** The page's actions as (type, params, page URL), for the debug event list. */
    val jsEvents = MutableLiveData<List<Triple<String, String, String>>>()
    val clearJsEventsAtPageLoad = MutableLiveData<Boolean>()
    private val dialogShowing = MutableLiveData<Boolean>()

    var referer = ""
    var currentUrl = ""
    var newLottieFileUrl = ""
    var clearHistory = false
    var addressUpdatedInWebView = false
    var pageReloadedAfterAddressUpdate = false
    var openedLoginFromWebView = false
    var openSearchOncePageLoaded = false
    var searchBarShowing = false
    var backForwardList: WebBackForwardList? = null
    var drabeDorMerchantId = ""
    var drabeDorMerchantToken = ""

    fun clearJsEvents() {
        jsEvents.value = arrayListOf()
    }

    fun isSearchBarShowing() = searchBarShowing

    fun isDialogShowing() = dialogShowing

    fun getWebBackForwardList() = backForwardList
}
