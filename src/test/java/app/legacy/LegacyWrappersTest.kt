/*
 * Checks two older entry points, renderActionButton and JDSLink, by rendering each through
 * ComposeNodes. The button must show its label and pass a click on, and the link must show its
 * title.
 */
package app.legacy

import androidx.compose.ui.Modifier
import app.ui.ActionButtonAttributes
import app.ui.draw.ComposeNodes
import app.ui.renderActionButton
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.links.LinkAttributes
import ui.links.LinkTextKind
import ui.links.JDSLink

/** The deprecated entry points draw through the current components and hand their events on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacyWrappersTest {

    @Test
    fun legacyActionButtonShowsItsLabelAndHandsOnClicks() {
        var clicks = 0
        val ui = ComposeNodes {
            renderActionButton(ActionButtonAttributes(label = "Add to cart", onClick = { clicks++ }))
        }
        assertTrue(ui.texts().contains("Add to cart"))
        // The button is found by its ActionButton tag, and its one click raises the count to one.
        assertTrue(ui.click(ui.withTag("ActionButton")))
        assertEquals(1, clicks)
    }

    @Test
    fun legacyLinkShowsItsTitle() {
        val ui = ComposeNodes {
            // LinkAttributes is built from positional arguments, so their order must follow its
            // constructor.
            JDSLink(
                LinkAttributes(
                    Modifier, "Read the terms", persistentListOf("terms"), LinkTextKind.Normal,
                    appearance.LinkAppearanceKind.BodyXXS, persistentListOf("https://example.org/terms"), "", null,
                )
            )
        }
        assertTrue(ui.texts().contains("Read the terms"))
    }
}
