/*
 * Tests the JS events screen in two parts. The first is groupEventsByCleanedUrl, which buckets
 * (name, data, url) triples by page URL after dropping the __application and __version query
 * parameters. It merges only consecutive identical events into a counted run. The second is
 * JsEventsFragment, which reads its events from a WebViewSharedViewModel. The test shows it as a
 * dialog, recreates the host activity, and reads the restored dialog's Compose semantics text.
 */
package com.caldebex.valvirix.screens

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.caldebex.valvirix.viewmodel.webview.WebViewSharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsEventsGroupingTest {

    /** Events group under the page without the app's own query keys, counting repeats in a row. */
    @Test
    fun eventsGroupByCleanedPageAndCountConsecutiveRepeats() {
        val page1 = "https://shop.example/page1?__application=app&__version=1"
        val page2 = "https://shop.example/page2?param=value&__application=app"
        // Page1's events run A, A, B, A, giving the runs (A,2), (B,1), (A,1). Only adjacent
        // repeats merge, so the last A starts a new run instead of joining the first.
        val grouped = groupEventsByCleanedUrl(
            listOf(
                Triple("EventA", "DataA", page1),
                Triple("EventA", "DataA", page1),
                Triple("EventB", "DataB", page1),
                Triple("EventA", "DataA", page1),
                Triple("EventC", "DataC", page2),
            )
        )
        // Page1 loses both of its query keys and its "?". Page2 keeps param=value and drops only
        // __application.
        assertEquals(setOf("https://shop.example/page1", "https://shop.example/page2?param=value"), grouped.keys)
        // Each grouped entry pairs the original triple with its run length, so first.first is the
        // event name and second is the count.
        assertEquals(
            listOf("EventA" to 2, "EventB" to 1, "EventA" to 1),
            grouped.getValue("https://shop.example/page1").map { it.first.first to it.second }
        )
        assertEquals(listOf("EventC" to 1), grouped.getValue("https://shop.example/page2?param=value").map { it.first.first to it.second })
    }

    /** The events dialog, open when its screen rotates, comes back showing that screen's events. */
    @Test
    fun theEventsDialogComesBackWithItsScreensEventsAfterARotation() {
        // A bare FragmentActivity is enough as a host. A ViewModel scoped to it is kept by
        // ViewModelProvider across recreate(), so the same jsEvents survive the rotation.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val model = ViewModelProvider(controller.get())[WebViewSharedViewModel::class.java]
        model.jsEvents.value = listOf(Triple("EventA", "DataA", "https://shop.example/page1?__version=1"))
        JsEventsFragment(model).show(controller.get().supportFragmentManager, "JsEvents")
        // Runs the pending main-looper work, so the dialog transaction commits and its Compose
        // content is composed before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // Destroys and rebuilds the activity as a rotation would. The fragment manager restores
        // the dialog under its "JsEvents" tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast assumes the dialog's first child is the Compose root. Any other view there
        // would throw here.
        val view = controller.get().supportFragmentManager.findFragmentByTag("JsEvents")!!.requireView() as ViewGroup
        // Merged semantics nodes collapse each row's texts together. Each text part is flattened
        // into one list of strings.
        val texts = (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The only text expected is the page URL with __version stripped.
        assertEquals(listOf("https://shop.example/page1"), texts)
    }
}
