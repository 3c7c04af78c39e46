/*
 * Checks that JDSBadge shows its label in a node tagged "Badge" that does not accept clicks. With
 * only an icon and no label, the badge composes no such node.
 */
package app.badge

import app.ui.draw.ComposeNodes
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JDSBadgeTest {

    @Test
    fun showsItsLabelAndNothingWithoutOne() {
        val ui = ComposeNodes {
            JDSBadge(JDSBadgeAttributes(label = "New", kind = JDSBadgeKind.Service, size = JDSBadgeSize.Small))
        }
        assertTrue(ui.texts().contains("New"))
        assertNotNull(ui.withTag("Badge"))
        // click returns false because the badge node takes no click.
        assertFalse(ui.click(ui.withTag("Badge")))

        val empty = ComposeNodes { JDSBadge(JDSBadgeAttributes(icon = "ic_star")) }
        // Given only an icon, the badge composes no node tagged "Badge".
        assertNull(empty.withTag("Badge"))
    }
}
