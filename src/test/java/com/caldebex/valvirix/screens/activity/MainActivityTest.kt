package com.caldebex.valvirix.screens.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.drabedor.PaymentRequest
import com.caldebex.valvirix.R
import com.caldebex.valvirix.screens.home.dynamicPageWebview.DynamicJavascriptInterface
import com.drabedor.android.twofa.sdk.DrabedorSDKActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** A store link resolves to MainActivity (its manifest filter), which opens the link in its web page. */
    @Test
    fun storeLinkOpensMainActivityWithTheLinkInItsPage() {
        val app = RuntimeEnvironment.getApplication()
        val link = "https://www.store.example/products/amla-juice"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)
        assertEquals(MainActivity::class.java.name, resolved?.activityInfo?.name)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.getWebViewFragment()!!
        assertEquals(link, shadowOf(page.webViewInstance).lastLoadedUrl)
    }

    /** The page's "drabedor" action, through the bridge of MainActivity's web page, opens the payment SDK's screen. */
    @Test
    fun pagesDrabedorActionOpensThePaymentSdkScreenForItsOrder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.getWebViewFragment()!!
        val bridge = shadowOf(page.webViewInstance)
            .getJavascriptInterface(activity.getString(R.string.java_script_web_view_interface)) as DynamicJavascriptInterface

        bridge.openAction("""{"type":"drabedor","params":{"orderId":"order-7"}}""")
        shadowOf(Looper.getMainLooper()).idle()

        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == DrabedorSDKActivity::class.java.name }
        assertEquals("order-7", (started.getSerializableExtra("CONFIG") as PaymentRequest).orderId)
    }
}
