/*
 * Shows a ToastBar holding a ToastView, with an error message and an action, in a plain
 * AppCompatActivity. The test then finds the view in the window tree and checks its text, its
 * action's visibility, and that pressing the action runs the callback once. findToast walks the
 * view hierarchy depth first and returns the first ToastView it meets.
 */
package app.toast

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui2.ActionType
import app.ui2.Severity
import com.galsavik.ds.toast.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ToastBarTest {

    @Test
    fun showsItsMessageOnTheScreenAndHandsTheActionOn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so it is already in place when the activity is created.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // The one TextView is both the activity's content and the anchor handed to the toast.
        val anchor = TextView(activity).also { activity.setContentView(it) }
        var opened = 0

        ToastBar.make(
            anchor, ToastView.make(anchor, "Location permission denied", ActionType.Cta, null, null, Severity.Error, "Open settings") { opened++ }
        ).withDuration(3000).show()
        // idle() runs whatever show() left on the main looper before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle()

        val toast = findToast(activity.window.decorView)
        assertNotNull(toast)
        assertEquals("Location permission denied", toast!!.messageView.text.toString())
        assertEquals(View.VISIBLE, toast.actionView.visibility)
        assertTrue(toast.actionView.performClick())
        assertEquals(1, opened)
    }

    /**
     * Visits children in index order and returns the first ToastView found at any depth, or null
     * if there is none.
     */
    private fun findToast(view: View): ToastView? = when (view) {
        is ToastView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findToast(view.getChildAt(it)) }
        else -> null
    }
}
