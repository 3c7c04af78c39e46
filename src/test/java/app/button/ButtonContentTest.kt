/*
 * Tests ButtonContent through the node tree built by ComposeNodes. The label is the only text
 * shown, and clicks reach onClick unless the button is disabled. An icon-only button is announced
 * by its icon's accessibility label. A button with only iconLeft composes no node tagged "Button".
 * A single counter is shared by the enabled and disabled buttons, so the second count shows the
 * disabled click added nothing.
 */
package app.button

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ButtonContentTest {

    @Test
    fun showsItsLabelAndHandsClicksToItsCallbackUnlessDisabled() {
        var clicks = 0
        val ui = ComposeNodes {
            ButtonContent(ButtonAttributes(label = "Pay now", kind = ButtonKind.Secondary, onClick = { clicks++ }))
        }
        // Only its label: no flag's "true" above it.
        assertEquals(listOf("Pay now"), ui.texts())
        // click returns true because the enabled button takes the click, and onClick raises the
        // counter to 1.
        assertTrue(ui.click(ui.withTag("Button")))
        assertEquals(1, clicks)

        val disabled = ComposeNodes {
            ButtonContent(ButtonAttributes(label = "Pay now", disabled = true, onClick = { clicks++ }))
        }
        // The disabled button refuses the click, so the shared counter stays at 1.
        assertFalse(disabled.click(disabled.withTag("Button")))
        assertEquals(1, clicks)
    }

    @Test
    fun anIconOnlyButtonIsReadOutByItsIconLabel() {
        val ui = ComposeNodes {
            ButtonContent(ButtonAttributes(icon = "ic_close", accessibility = ButtonAccessibility(iconAriaLabel = "Close")))
        }
        // With no label text, the content description is exactly the icon's label, "Close".
        assertEquals(listOf("Close"), ui.withTag("Button")!!.config.getOrNull(SemanticsProperties.ContentDescription))
    }

    @Test
    fun aButtonWithNoLabelIconOrLoadingDrawsNothing() {
        val ui = ComposeNodes { ButtonContent(ButtonAttributes(iconLeft = "ic_back")) }
        // iconLeft on its own counts as neither a label, an icon nor loading, so no button node is
        // composed.
        assertNull(ui.withTag("Button"))
    }
}
