/*
 * Renders a tab bar and an avatar through ComposeNodes. Each test checks the shown texts, clicks
 * nodes by test tag and records what the callbacks receive.
 */
package tabbar

import app.ui.draw.ComposeNodes
import avatar.Avatar
import avatar.AvatarAttributes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tabs and avatars: what they show for their attributes and the events they hand on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComponentsTest {

    @Test
    fun tabBarHandsOnThePickedTab() {
        val picked = mutableListOf<Int>()
        val ui = ComposeNodes {
            TabBar(TabBarAttributes(
                activeTab = 0,
                items = persistentListOf(TabBarItemsEntity("Orders"), TabBarItemsEntity("Offers", disabled = true), TabBarItemsEntity("Help")),
                onChange = { picked += it },
            ))
        }
        assertTrue(ui.texts().containsAll(listOf("Orders", "Offers", "Help")))
        // Tab tags are 0-based list positions, so tab-1 is the disabled "Offers"; its click is
        // expected to report false.
        assertFalse(ui.click(ui.withTag("tab-1")))
        assertTrue(ui.click(ui.withTag("tab-2")))
        // Only the click on "Help" at position 2 reaches onChange; the disabled tab and the
        // initial active tab add nothing.
        assertEquals(listOf(2), picked)
    }


    @Test
    fun avatarShowsInitialsAndHandsOnClicks() {
        var clicks = 0
        val ui = ComposeNodes { Avatar(AvatarAttributes(initials = "John Doe", isClickable = true, onClick = { clicks++ })) }
        // The full name "John Doe" is shown as the initials "JD"; the failure message lists every
        // text found.
        assertTrue(ui.texts().toString(), ui.texts().contains("JD"))
        // The avatar's own tag is "Avatar", and a single click must call onClick exactly once.
        assertTrue(ui.click(ui.withTag("Avatar")))
        assertEquals(1, clicks)
    }
}
