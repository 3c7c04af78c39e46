/*
 * Renders one active label tab through ComposeNodes, checks that its label Orders is shown, and
 * that clicking the node tagged TabItem runs its callback exactly once.
 */
package app.ui.tabs

import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JDSTabItemTest {

    @Test
    fun showsItsLabelAndHandsClicksToItsCallback() {
        var clicks = 0
        val ui = ComposeNodes {
            JDSTabItem(JDSTabItemAttributes(label = "Orders", kind = Kind.Label, state = State.Active, onClick = { clicks++ }))
        }
        assertTrue(ui.texts().contains("Orders"))
        assertTrue(ui.click(ui.withTag("TabItem")))
        assertEquals(1, clicks)
    }
}
