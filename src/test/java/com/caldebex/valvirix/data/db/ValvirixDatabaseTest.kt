package com.caldebex.valvirix.data.db

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.caldebex.valvirix.R
import com.caldebex.valvirix.ValvirixFirebaseMessagingService
import com.caldebex.valvirix.helpers.cleanUrlOrNull
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.getWebViewFragment
import com.caldebex.valvirix.screens.home.dynamicPageWebview.DynamicJavascriptInterface
import com.caldebex.valvirix.ui.MyNotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerTests

/** The program's database (valvirix.db) as its users reach it: the received pushes, and the header params kept per page. */
@RunWith(RobolectricTestRunner::class)
class ValvirixDatabaseTest {

    @Test
    fun aReceivedPushIsStoredAndListedOnTheNotificationsScreen() {
        val service = Robolectric.setupService(ValvirixFirebaseMessagingService::class.java)
        val push = mapOf("source" to "webengage", "message_data" to """{"title":"Order shipped","message":"Your order is on its way"}""")
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(push).build())
        // The service stores the push on a thread of its own, then caches the dates of the user's rows.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("valvirix_preferences", Context.MODE_PRIVATE)
        ServerTests.until { prefs.contains("notification_list") }

        val activity = Robolectric.buildActivity(MyNotificationActivity::class.java).setup().get()
        ServerTests.until { ServerTests.texts(activity.window.decorView).contains("Order shipped") }
        assertTrue(ServerTests.texts(activity.window.decorView).contains("Your order is on its way"))
    }

    @Test
    fun aPagesHeaderColoursAreKeptInOneRowAndMergedWithTheNextOnes() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/products/amla-juice"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.getWebViewFragment()!!
        val bridge = shadowOf(page.webViewInstance)
            .getJavascriptInterface(activity.getString(R.string.java_script_web_view_interface)) as DynamicJavascriptInterface
        // Robolectric's WebView starts no page load: the page's client is told of it, as a device's WebView does.
        val webView = page.webViewInstance!!
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        val url = cleanUrlOrNull(page.lastUrl)!!
        fun stored() = page.dataManager.getHeaderConfig(url)?.let { JSONObject(it.params).getJSONObject("params") }

        bridge.openAction("""{"type":"headerColors","params":{"appBarColor":"#112233","toolBarColor":"#445566"}}""")
        ServerTests.until { stored()?.optString("toolBarColor") == "#445566" }
        // A second call for the same page replaces its row (the url is unique) with the colours merged.
        bridge.openAction("""{"type":"headerColors","params":{"toolBarColor":"#778899"}}""")
        ServerTests.until { stored()?.optString("toolBarColor") == "#778899" }
        assertEquals("#112233", stored()!!.optString("appBarColor"))
    }
}
