/*
 * Drives WebViewFragment through the JavaScript bridge registered on MainActivity's web view, and
 * reads back the script the fragment evaluates in reply. openStorePage builds the activity and
 * fetches the fragment and its DynamicJavascriptInterface. act posts an action as JSON and runs
 * the main looper, answerPicker replies to the activity that the action started, and pageEvent
 * parses the last CustomEvent sent to the page. Each test calls act, answers any picker, then
 * reads pageEvent, so the event it reads is the reply to that action.
 */
package com.caldebex.valvirix.screens.pdp.childs

import ai.welraro.android.sdk.messaging.PhoneContacts
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldebex.valvirix.R
import com.caldebex.valvirix.screens.activity.MainActivity
import com.caldebex.valvirix.screens.activity.getWebViewFragment
import com.caldebex.valvirix.screens.home.dynamicPageWebview.DynamicJavascriptInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The store page's actions that WebViewFragment answers: each answer goes back to the page as an event. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentActionsTest {

    private lateinit var activity: MainActivity
    private lateinit var page: WebViewFragment
    private lateinit var bridge: DynamicJavascriptInterface

    @Before
    fun openStorePage() {
        // setup() takes the activity through create, start and resume. The main looper is then
        // idled so queued fragment work runs before the fragment is looked up, and the !! makes
        // setup fail if the fragment is absent.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page = activity.getWebViewFragment()!!
        // The bridge is looked up under the name held in the java_script_web_view_interface string
        // resource and cast to DynamicJavascriptInterface. Any other name or type makes setup
        // throw.
        bridge = shadowOf(page.webViewInstance)
            .getJavascriptInterface(activity.getString(R.string.java_script_web_view_interface)) as DynamicJavascriptInterface
    }

    private fun act(type: String, params: String = "{}") {
        // params is pasted into the JSON as raw text, so it must itself be valid JSON. For
        // example, act("searchVisibility", """{"visible":"true"}""") sends
        // {"type":"searchVisibility","params":{"visible":"true"}}.
        bridge.openAction("""{"type":"$type","params":$params}""")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the picker that the action started (found by its intent's action) with [result]. */
    private fun answerPicker(action: String, result: Intent) {
        // nextStartedActivityForResult yields null once no started activity is left, which ends
        // the sequence. first throws if no started intent carried the wanted action.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == action }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The event the page got last: its name and its detail. */
    private fun pageEvent(): Pair<String, JSONObject> {
        val script = shadowOf(page.webViewInstance).lastEvaluatedJavascript
        // The script must end with new CustomEvent("name", {detail: json})); so for an event named
        // camera, group 1 is camera and group 2 is the detail JSON. The !! throws when the last
        // script has any other shape.
        val match = Regex("""new CustomEvent\("(\w+)", \{detail: (.*)\}\)\);$""").find(script)!!
        return match.groupValues[1] to JSONObject(match.groupValues[2])
    }

    /**
     * Each call rewrites prescription.pdf in the cache directory with the text rx and returns its
     * file URI. The file and gallery tests expect rx back after Base64-decoding the event.
     */
    private fun pickedFile(): Uri = Uri.fromFile(File(activity.cacheDir, "prescription.pdf").apply { writeText("rx") })

    @Test
    fun contactActionHandsThePickedContactToThePage() {
        PhoneContacts.install()
        act("contact")
        answerPicker(Intent.ACTION_PICK, Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")))

        val (name, detail) = pageEvent()
        assertEquals("contact", name)
        assertEquals("Asha Rao", detail.getString("name"))
        assertEquals("9876543210", detail.getString("number"))
    }

    @Test
    fun filesActionHandsThePickedFileToThePage() {
        act("files")
        answerPicker(Intent.ACTION_OPEN_DOCUMENT, Intent().setData(pickedFile()))
        // The file is read off the main thread; its event reaches the page afterwards.
        server.ServerTests.until { shadowOf(page.webViewInstance).lastEvaluatedJavascript?.contains("\"files\"") == true }

        val (name, detail) = pageEvent()
        assertEquals("files", name)
        assertEquals("prescription.pdf", detail.getString("fileName"))
        assertEquals("rx", String(android.util.Base64.decode(detail.getString("base64"), 0)))
    }

    @Test
    fun galleryActionHandsThePickedImageToThePage() {
        act("gallery")
        answerPicker(Intent.ACTION_GET_CONTENT, Intent().setData(pickedFile()))
        // The file is read off the main thread; its event reaches the page afterwards.
        server.ServerTests.until { shadowOf(page.webViewInstance).lastEvaluatedJavascript?.contains("\"gallery\"") == true }

        val (name, detail) = pageEvent()
        assertEquals("gallery", name)
        assertEquals("rx", String(android.util.Base64.decode(detail.getString("base64"), 0)))
    }

    @Test
    fun cameraActionHandsThePhotoToThePageAsJpeg() {
        act("camera")
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        answerPicker(MediaStore.ACTION_IMAGE_CAPTURE, Intent().putExtra("data", photo))

        val (name, detail) = pageEvent()
        assertEquals("camera", name)
        assertEquals("image/jpeg", detail.getString("mimeType"))
        val jpeg = android.util.Base64.decode(detail.getString("base64"), 0)
        // A JPEG stream starts with the start-of-image marker FF D8, so these two bytes show the
        // bitmap reached the page encoded as JPEG.
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])
    }

    @Test
    fun dialogActionShowsTheTextsAndHandsTheChoiceBack() {
        act("dialog", """{"title":"Remove item?","message":"Amla juice leaves the cart."}""")

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Amla juice leaves the cart.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Pressing the negative button is expected to reach the page as the choice cancel.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val (name, detail) = pageEvent()
        assertEquals("dialog", name)
        assertEquals("cancel", detail.getString("choice"))
    }

    @Test
    fun notificationCountActionHandsTheStoredCountToThePage() {
        activity.mainActivityViewModel.setNotificationCount(3)
        act("newNotificationCount")

        val (name, detail) = pageEvent()
        assertEquals("newNotificationCount", name)
        assertEquals(3, detail.getInt("count"))
    }

    @Test
    fun searchVisibilityActionShowsAndHidesTheToolbarSearch() {
        val search = activity.mainActivityBinding!!.toolbarLayout.editSearch
        // The visible flag is sent as the strings true and false, not as JSON booleans.
        act("searchVisibility", """{"visible":"true"}""")
        assertEquals(View.VISIBLE, search.visibility)
        act("searchVisibility", """{"visible":"false"}""")
        assertEquals(View.GONE, search.visibility)
    }
}
