package com.caldebex.valvirix.screens.pdp.childs

import android.content.Intent
import android.widget.Toast
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.OpenableColumns
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.drabedor.PaymentRequest
import app.drabedor.PaymentType
import app.drabedor.SecurePrefs
import app.drabedor.SessionNavigator
import app.drabedor.WebViewBridge
import api.OrderApi
import com.obretia.valvirix.base.api.ApiClient
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import com.caldebex.valvirix.base.BaseFragment
import com.caldebex.valvirix.base.BaseWebViewInterface
import com.caldebex.valvirix.R
import com.caldebex.valvirix.data.DataManager
import com.caldebex.valvirix.data.network.ActionParams
import com.caldebex.valvirix.grimlock.GrimlockSDK
import com.caldebex.valvirix.grimlock.ScreenModes
import com.caldebex.valvirix.grimlock.exitApplication
import com.caldebex.valvirix.helpers.cleanUrlOrNull
import com.caldebex.valvirix.helpers.setVisibility
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.home.dynamicPageWebview.DynamicJavascriptInterface
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity
import com.google.gson.Gson
import com.sdk.application.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    var webViewInstance: PageWebView? = null
        private set

    var lastUrl: String = ""

    /** The last page that finished loading, and whether the last one failed. */
    var lastFullLoadedUrl: String = ""
    var lastURLHasAnyError = false

    val dataManager: DataManager by lazy { DataManager(requireContext().applicationContext) }

    private var errorView: View? = null

    /** Android's pickers for the page's "contact", "files", "camera" and "gallery" actions; each pick goes back to the page. */
    private val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { sendContact(it) }
    }
    private val filePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { sendFile("files", it) }
    }
    private val galleryPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { sendFile("gallery", it) }
    }
    private val cameraPicker = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo?.let {
            val bytes = java.io.ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }.toByteArray()
            sendToPage("camera", fileDetail("photo.jpg", "image/jpeg", bytes))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = PageWebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PageClient()
        // The page's actions (openAction, goBack, share, ...) reach the app through this bridge.
        webView.addJavascriptInterface(
            DynamicJavascriptInterface(activity as? MainActivity, this),
            getString(R.string.java_script_web_view_interface)
        )
        webViewInstance = webView
        val error = TextView(requireContext()).apply {
            setText(R.string.main_oops_message)
            visibility = View.GONE
        }
        errorView = error
        val url = arguments?.getString(ARG_URL) ?: sharedViewModel.currentUrl
        if (url.isNotEmpty()) {
            lastUrl = url
            webView.loadUrl(url)
        }
        return FrameLayout(requireContext()).apply {
            addView(webView)
            addView(error)
        }
    }

    /** Follows the page's loads: the URL being loaded, the one loaded in full, and failures. */
    private inner class PageClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            lastUrl = url
            sharedViewModel.currentUrl = url
            lastURLHasAnyError = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            lastFullLoadedUrl = url
            sharedViewModel.backForwardList = view.copyBackForwardList()
            (activity as? MainActivity)?.apply {
                stopProgress()
                updateTabPosition(url)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) lastURLHasAnyError = true
        }

        /** Links to another site open outside the app; the page's own site stays here. */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.isForMainFrame || request.url.host == view.url?.let { Uri.parse(it).host }) return false
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
            return true
        }
    }

    /** The "try again" text over the page, for a page that failed to load. */
    fun updateErrorViewVisibility(isVisible: Boolean) {
        errorView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Hands an event to the page: window receives a CustomEvent named [name] whose detail is [detail]. */
    private fun sendToPage(name: String, detail: JSONObject) {
        val script = "window.dispatchEvent(new CustomEvent(${JSONObject.quote(name)}, {detail: $detail}));"
        activity?.runOnUiThread { webViewInstance?.evaluateJavascript(script, null) }
    }

    /** The device's location for the page's "getLocation" action (null when it is not known). */
    fun setLocation(latitude: Double?, longitude: Double?) {
        sendToPage("location", JSONObject().put("latitude", latitude ?: JSONObject.NULL).put("longitude", longitude ?: JSONObject.NULL))
    }

    /** The delivery address the app chose, for the page's prices and delivery times. */
    fun sendAddressDetails(pinCode: String?, city: String?, addressId: String?, addressName: String?) {
        sendToPage(
            "addressDetails",
            JSONObject().put("pincode", pinCode ?: JSONObject.NULL).put("city", city ?: JSONObject.NULL)
                .put("addressId", addressId ?: JSONObject.NULL).put("name", addressName ?: JSONObject.NULL)
        )
    }

    /** A search typed in the app's toolbar: the store's product list for it. */
    fun onText(text: String) {
        goBack("https://www.storefront.example${Navigator.PRODUCTS.link}/?q=${android.net.Uri.encode(text)}")
    }

    /** Closes the full-screen dialog the page opened, if any. */
    fun dismissDialog() {
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    /** A key the activity hands on: back goes back in the page. */
    fun onKeyDown(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_BACK) goBack()
    }

    /** The stored header params with the colours of [actionParams] put over them. */
    fun mergeHeaderColorsIntoStoredParams(rawParams: String, actionParams: ActionParams): ActionParams {
        val stored = try {
            val json = JSONObject(rawParams)
            Gson().fromJson((json.optJSONObject("params") ?: json).toString(), ActionParams::class.java)
        } catch (e: Exception) {
            null
        } ?: return actionParams
        actionParams.toolBarColor?.let { stored.toolBarColor = it }
        actionParams.pinCodeBarColor?.let { stored.pinCodeBarColor = it }
        actionParams.appBarColor?.let { stored.appBarColor = it }
        return stored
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
        } else if (!runCatching { findNavController().popBackStack() }.getOrDefault(false)) {
            activity?.let { exitApplication(it) }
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
        val url = lastUrl
        Handler(Looper.getMainLooper()).post {
            val events = sharedViewModel.jsEvents.value.orEmpty()
            sharedViewModel.jsEvents.value = events + Triple(event.first, event.second, url)
        }
    }

    override fun onGoBack() {
        activity?.runOnUiThread { goBack() }
    }

    /** The page asks for the count of unread notifications: the one the app keeps (0 before any is counted). */
    override fun onSendNewNotificationCountToWeb() {
        val count = (activity as? MainActivity)?.mainActivityViewModel?.notificationCount?.value ?: 0
        sendToPage("newNotificationCount", JSONObject().put("count", count))
    }

    override fun onLoginRequested() {
        sharedViewModel.openedLoginFromWebView = true
        GrimlockSDK.askLoginSignUp(requireContext(), ScreenModes.LOGIN, null)
    }

    override fun onLogOut() {
        (activity as? MainActivity)?.runOnUiThread { (activity as? MainActivity)?.signOut() }
    }

    /** The phone's contacts: the picked one's name and number go to the page. */
    override fun onContactRequested() {
        activity?.runOnUiThread {
            contactPicker.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
        }
    }

    override fun onOpenFilesEvent() {
        activity?.runOnUiThread { filePicker.launch(arrayOf("*/*")) }
    }

    override fun onOpenCameraEvent() {
        activity?.runOnUiThread { cameraPicker.launch(null) }
    }

    override fun onOpenGalleryEvent() {
        activity?.runOnUiThread { galleryPicker.launch("image/*") }
    }

    private fun sendContact(uri: Uri) {
        val columns = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        requireContext().contentResolver.query(uri, columns, null, null, null)?.use {
            if (it.moveToFirst()) sendToPage("contact", JSONObject().put("name", it.getString(0)).put("number", it.getString(1)))
        }
    }

    /** A picked file as the page reads it: its name, type and content (base64). */
    private fun sendFile(event: String, uri: Uri) {
        val resolver = requireContext().contentResolver
        lifecycleScope.launch(Dispatchers.IO) {
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return@launch
            val name = runCatching {
                resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
            }.getOrNull() ?: uri.lastPathSegment.orEmpty()
            sendToPage(event, fileDetail(name, resolver.getType(uri) ?: "application/octet-stream", bytes))
        }
    }

    private fun fileDetail(name: String, mimeType: String, bytes: ByteArray) =
        JSONObject().put("fileName", name).put("mimeType", mimeType).put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP))

    /** The page's header colours, kept for its URL and shown on the toolbar. */
    override fun updateHeaderColors(actionParams: ActionParams?) {
        val params = actionParams ?: return
        val mainActivity = activity as? MainActivity ?: return
        val url = cleanUrlOrNull(lastUrl) ?: return
        lifecycleScope.launch { updateHeaderColorsCoroutine(Gson(), mainActivity, url, params) }
    }

    /** Shows or hides the toolbar's search box, as the action's "visible" says ("true" or "false"). */
    override fun updateSearchVisibility(actionParams: ActionParams?) {
        val visible = actionParams?.visible?.toBoolean() ?: return
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.runOnUiThread { mainActivity.mainActivityBinding?.toolbarLayout?.editSearch?.setVisibility(visible) }
    }

    /** A dialog with the action's title and message; the choice ("ok" or "cancel") goes back to the page. */
    override fun onDialogEvent(actionParams: ActionParams?) {
        val params = actionParams ?: return
        val context = activity ?: return
        fun answer(choice: String) = sendToPage("dialog", JSONObject().put("choice", choice))
        context.runOnUiThread {
            AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message ?: params.subTitle)
                .setPositiveButton(android.R.string.ok) { _, _ -> answer("ok") }
                .setNegativeButton(android.R.string.cancel) { _, _ -> answer("cancel") }
                .setOnCancelListener { answer("cancel") }
                .show()
        }
    }

    /**
     * Opens the payment SDK's screen for orderId: an AUTH_PAY request with the merchant id and
     * token that the app's settings gave (WebViewSharedViewModel.drabeDorMerchantId /
     * drabeDorMerchantToken) and the order's amount (in paise) from the store's server; the SDK's
     * session with its server starts under a new session id, and its result goes back to this page.
     */
    override fun initDrabeDor(orderId: String) {
        val context = activity ?: return
        ApiClient.create(OrderApi::class.java).getOrderDetails(orderId).enqueue(object : Callback<MStarBasicResponseTemplateModel> {
            override fun onResponse(call: Call<MStarBasicResponseTemplateModel>, response: Response<MStarBasicResponseTemplateModel>) {
                val amount = response.body()?.result?.orderDetail?.orderAmount
                if (amount == null) {
                    // An order the server doesn't know (or no amount): nothing to pay.
                    Toast.makeText(context, R.string.text_something_went_wrong, Toast.LENGTH_SHORT).show()
                    return
                }
                val request = PaymentRequest().apply {
                    merchantId = sharedViewModel.drabeDorMerchantId
                    merchantKey = sharedViewModel.drabeDorMerchantToken
                    paymentType = PaymentType.AUTH_PAY
                    this.amount = amount.movePointRight(currencyExponent).toLong()
                    this.orderId = orderId
                    orderInfo = OrderInfo(orderId, null, null)
                    callbackUrl = lastUrl
                }
                val sessionId = UUID.randomUUID().toString()
                webViewInstance?.let { WebViewBridge.getInstance().attachView(it) }
                SessionNavigator.getInstance().show(context, SecurePrefs.getInstance2(context), request, sessionId)
                context.startActivity(Intent(context, DrabedorSDKActivity::class.java)
                    .putExtra("CONFIG", request).putExtra("global_session_id", sessionId))
            }

            override fun onFailure(call: Call<MStarBasicResponseTemplateModel>, t: Throwable) {
                Toast.makeText(context, R.string.text_no_network, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCartCountUpdated(count: Int, isNewProductAdded: Boolean) {
        sharedViewModel.updatedCartCount.postValue(Pair(count, isNewProductAdded))
    }

    override fun onClearHistory() {
        sharedViewModel.clearHistory = true
        activity?.runOnUiThread { webViewInstance?.clearHistory() }
    }

    override fun onInAppReview() {
        (activity as? MainActivity)?.runOnUiThread { (activity as? MainActivity)?.startInAppReview() }
    }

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

    /** The page's WebView: the headers set with setDefaultRequestHeaders go with each page it loads. */
    class PageWebView(context: android.content.Context) : WebView(context) {
        private var defaultRequestHeaders: Map<String, String> = emptyMap()

        fun setDefaultRequestHeaders(headers: Map<String, String>) {
            defaultRequestHeaders = headers
        }

        override fun loadUrl(url: String) {
            if (defaultRequestHeaders.isEmpty()) super.loadUrl(url) else super.loadUrl(url, defaultRequestHeaders)
        }
    }

    companion object {
        const val ARG_URL = "web_url"
    }
}
