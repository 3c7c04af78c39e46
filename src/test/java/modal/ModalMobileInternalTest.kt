/*
 * Renders ModalMobileInternal with a header, a body, two calls to action and a cancel handler. It
 * then taps the nodes tagged modal-primary, modal-secondary and modal-close. The secondary action
 * is disabled, so the test expects its tap to be refused. The recorded clicks should then hold
 * only primary and cancel, in tap order.
 */
package modal

import androidx.compose.foundation.text.BasicText
import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModalMobileInternalTest {

    @Test
    fun showsItsHeaderBodyAndCallsToActionThatHandOnUnlessDisabled() {
        // Records each callback's name in the order it runs, so both a wrong order and an extra
        // call show up.
        val clicks = mutableListOf<String>()
        val ui = ComposeNodes {
            ModalMobileInternal(
                ModalMobileInternalAttributes(header = "Remove item?", children = { BasicText("It leaves your cart") },
                    primaryCTA = "Remove", secondaryCTA = "Keep", secondaryCtaDisabled = true,
                    onPrimaryClick = { clicks += "primary" }, onSecondaryClick = { clicks += "secondary" }, onCancel = { clicks += "cancel" })
            )
        }
        assertTrue(ui.texts().containsAll(listOf("Remove item?", "It leaves your cart", "Keep", "Remove")))
        assertTrue(ui.click(ui.withTag("modal-primary")))
        assertFalse(ui.click(ui.withTag("modal-secondary")))
        assertTrue(ui.click(ui.withTag("modal-close")))
        assertEquals(listOf("primary", "cancel"), clicks)
    }
}
