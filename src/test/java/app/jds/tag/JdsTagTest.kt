/*
 * Renders an active filter tag, clicks it once and counts the callback. It then renders a disabled
 * tag and checks that it takes no click and the count stays at one.
 */
package app.jds.tag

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
class JdsTagTest {

    @Test
    fun showsItsLabelAndHandsClicksToItsCallbackUnlessDisabled() {
        var clicks = 0
        val ui = ComposeNodes {
            JdsTag(TagAttributes(label = "Lab tests", kind = TagKind.Filter, active = true, onClick = { clicks++ }))
        }
        assertTrue(ui.texts().contains("Lab tests"))
        assertTrue(ui.click(ui.withTag("Tag")))
        assertEquals(1, clicks)

        // click returns false when the node carries no OnClick action, which the disabled tag is
        // expected to lack.
        val disabled = ComposeNodes { JdsTag(TagAttributes(label = "Lab tests", disabled = true, onClick = { clicks++ })) }
        assertFalse(disabled.click(disabled.withTag("Tag")))
        assertEquals(1, clicks)
    }
}
