package com.caldebex.valvirix.screens.pdp.childs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import app.drabedor.PaymentRequest
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.base.BaseWebViewInterface
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity
import model.OrderInfo
import org.json.JSONObject

/**
 * The store's web page (MainActivity's home destination). It shows the page in webViewInstance,
 * shares its state with MainActivity through WebViewSharedViewModel, and answers the page's actions
 * that DynamicJavascriptInterface hands to it (BaseWebViewInterface); "drabedor" opens the payment
 * SDK's screen for the page's order.
 */
class WebViewFragment : BaseFragment(), BaseWebViewInterface {

    val sharedViewModel: WebViewSharedViewModel by activityViewModels()

    var webViewInstance: WebView? = null
        private set

    var lastUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webViewInstance = webView
        val url = arguments?.getString(ARG_URL) ?: sharedViewModel.currentUrl
        if (url.isNotEmpty()) {
            lastUrl = url
            webView.loadUrl(url)
        }
        return webView
    }

    override fun onDestroyView() {
        webViewInstance = null
        super.onDestroyView()
    }

    /** Loads url in place, or goes one page back when url is null and the page has history. */
    fun goBack(url: String? = null) {
        val webView = webViewInstance ?: return
        if (url != null) {
            lastUrl = url
            webView.loadUrl(url)
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /** The page's own history first, then the destination below. */
    override fun handleBackPressKey() {
        val webView = webViewInstance
        if (webView != null && webView.canGoBack()) webView.goBack() else super.handleBackPressKey()
    }

    override fun onHeaderUpdateEvent(param: String) {
        paramsOf(param)?.let { sharedViewModel.appBarParams.postValue(it) }
    }

    override fun onFooterUpdateEvent(param: String) {
        paramsOf(param)?.let { sharedViewModel.navBarParams.postValue(it) }
    }

    override fun onJsEventReceived(event: Pair<String, String>) {
        val events = sharedViewModel.jsEvents.value.orEmpty()
        sharedViewModel.jsEvents.postValue(events + Triple(event.first, event.second, lastUrl))
    }

    override fun onGoBack() {
        activity?.runOnUiThread { goBack() }
    }

    override fun onSendNewNotificationCountToWeb() {}

    override fun onLoginRequested() {
        sharedViewModel.openedLoginFromWebView = true
    }

    override fun onLogOut() {}

    override fun onContactRequested() {}

    override fun onOpenFilesEvent() {}

    override fun onOpenCameraEvent() {}

    override fun onOpenGalleryEvent() {}

    override fun updateHeaderColors(actionParams: ActionParams?) {
        actionParams?.let { sharedViewModel.appBarParams.postValue(it) }
    }

    override fun updateSearchVisibility(actionParams: ActionParams?) {}

    override fun onDialogEvent(actionParams: ActionParams?) {}

    /**
     * Opens the payment SDK's screen for orderId, with the merchant id and token that the app's
     * settings gave (WebViewSharedViewModel.drabeDorMerchantId / drabeDorMerchantToken).
     */
    override fun initDrabeDor(orderId: String) {
        val context = activity ?: return
        val request = PaymentRequest().apply {
            merchantId = sharedViewModel.drabeDorMerchantId
            merchantKey = sharedViewModel.drabeDorMerchantToken
            this.orderId = orderId
            orderInfo = OrderInfo(orderId, null, null)
            callbackUrl = lastUrl
        }
        val intent = Intent(context, DrabedorSDKActivity::class.java)
            .putExtra("CONFIG", request)
        context.runOnUiThread { context.startActivity(intent) }
    }

    override fun onCartCountUpdated(count: Int, isNewProductAdded: Boolean) {
        sharedViewModel.updatedCartCount.postValue(Pair(count, isNewProductAdded))
    }

    override fun onClearHistory() {
        sharedViewModel.clearHistory = true
        activity?.runOnUiThread { webViewInstance?.clearHistory() }
    }

    override fun onInAppReview() {}

    override fun onBranchEvent(actionParams: ActionParams?, json: JSONObject) {}

    override fun onMainJsLoaded() {
        sharedViewModel.pageLoading.postValue(false)
    }

    private fun paramsOf(param: String): ActionParams? = try {
        val json = JSONObject(param)
        if (json.has("params")) com.google.gson.Gson().fromJson(json.getJSONObject("params").toString(), ActionParams::class.java) else null
    } catch (e: Exception) {
        null
    }

    companion object {
        const val ARG_URL = "url"
    }
}
