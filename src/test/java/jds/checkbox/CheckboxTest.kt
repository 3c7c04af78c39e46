/*
 * Renders Checkbox through ComposeNodes and checks three things: its texts, the state description
 * on the node tagged Checkbox, and whether a tap reaches onClick. The first case is checked and
 * enabled. The second is indeterminate and disabled, so it expects the mixed state and no tap.
 */
package jds.checkbox

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
class CheckboxTest {

    @Test
    fun showsItsMarkAndTextsAndHandsOnATap() {
        // Counts onClick calls, so a missed tap and a repeated one both show up in the count.
        var taps = 0
        val ui = ComposeNodes {
            Checkbox(CheckboxAttributes(checked = true, label = "Accept terms", helperText = "Needed to order", onClick = { taps++ }))
        }
        assertTrue(ui.texts().containsAll(listOf("Accept terms", "Needed to order")))
        val box = ui.withTag("Checkbox")
        assertEquals("checked", box?.config?.getOrNull(SemanticsProperties.StateDescription))
        assertTrue(ui.click(box))
        assertEquals(1, taps)
    }

    @Test
    fun aDisabledCheckboxTakesNoTap() {
        var taps = 0
        val ui = ComposeNodes {
            Checkbox(CheckboxAttributes(indeterminate = true, disabled = true, label = "All", onClick = { taps++ }))
        }
        val box = ui.withTag("Checkbox")
        assertEquals("mixed", box?.config?.getOrNull(SemanticsProperties.StateDescription))
        // The test expects click to report false for a disabled box, and taps to stay 0.
        assertFalse(ui.click(box))
        assertEquals(0, taps)
    }
}
