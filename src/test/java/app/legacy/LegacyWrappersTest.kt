package app.legacy

import androidx.compose.ui.Modifier
import app.dropdown.DropdownAttributes
import app.dropdown.JDSDropdown
import app.ui.ActionButtonAttributes
import app.ui.draw.ComposeNodes
import app.ui.renderActionButton
import dropdownstate.DropdownStateType
import ds.button.ButtonAttributes
import ds.button.ButtonSizeItem
import ds.button.ImageBusinessLogic
import ds.button.ImageItem
import ds.button.JDSButton
import kotlinx.collections.immutable.persistentListOf
import menu.CoreMenuBlockItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.links.LinkAttributes
import ui.links.LinkTextKind
import ui.links.TortaLor

/** The deprecated entry points draw through the current components and hand their events on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacyWrappersTest {

    @Test
    fun legacyButtonsShowTheirLabelsAndHandOnClicks() {
        var clicks = 0
        val ui = ComposeNodes {
            renderActionButton(ActionButtonAttributes(label = "Add to cart", onClick = { clicks++ }))
            JDSButton(
                ButtonAttributes(
                    Modifier, ImageBusinessLogic.Secondary, null, null, "Pay now", ButtonSizeItem.Large,
                    ImageItem.Normal, false, false, false, "", "", "", { clicks += 10 },
                )
            )
        }
        assertTrue(ui.texts().containsAll(listOf("Add to cart", "Pay now")))
        assertTrue(ui.click(ui.withTag("ActionButton")))
        assertTrue(ui.click(ui.withTag("Button")))
        assertEquals(11, clicks)
    }

    @Test
    fun legacyDropdownListsItsItemsAndHandsOnTheSelectedIndex() {
        var selected: Int? = null
        val items = persistentListOf(CoreMenuBlockItem(label = "Pune"), CoreMenuBlockItem(label = "Goa"))
        val ui = ComposeNodes {
            JDSDropdown(
                DropdownAttributes(
                    Modifier, items, "City", "", "Choose", "", "", null, true, false, false,
                    DropdownStateType.Error, -1, "", null, null, { selected = it },
                )
            )
        }
        assertTrue(ui.texts().containsAll(listOf("City", "Pune", "Goa")))
        assertTrue(ui.click(ui.withTag("dropdown-item-1")))
        assertEquals(1, selected)
    }

    @Test
    fun legacyLinkShowsItsTitle() {
        val ui = ComposeNodes {
            TortaLor(
                LinkAttributes(
                    Modifier, "Read the terms", persistentListOf("terms"), LinkTextKind.Normal,
                    appearance.LinkAppearanceKind.BodyXXS, persistentListOf("https://example.org/terms"), "", null,
                )
            )
        }
        assertTrue(ui.texts().contains("Read the terms"))
    }
}
