/*
 * Renders design-system components inside ComposeNodes and checks the text they show and what
 * their callbacks receive. Clicks go through test tags, and on disabled nodes the tests expect
 * ui.click to return false. Two tests read StateStore, whose members are reached without an
 * instance. What one test leaves there can therefore remain for the next, which is why the
 * sub-menu test clears extraItems first.
 */
package ds

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import accordion.AccordionAttributes
import accordion.AccordionItem
import accordion.AccordionList
import app.carousel2.CarouselSlide
import app.carousel2.JDSCarouselSlideAttributes
import app.image.ImageStateRegistry
import app.jds.contentcard.ContentCard
import app.jds.contentcard.ContentCardAttributes
import app.image.LoadState
import app.jds.fileupload.FileUploader
import app.jds.fileupload.FileUploaderAttributes
import app.store.StateStore
import app.ui.draw.ComposeNodes
import image.JDSImage
import image.JDSImageAttributes
import jds.fileuploader.FileUploaderListItem
import kotlinx.collections.immutable.persistentListOf
import menu.MenuManager
import menublock.MenuBlockAttributes
import menublock.MenuBlockInternal
import menublock.MenuBlockItemsEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import menuitem.DropdownMenuItemAttributes
import menuitem.DropdownMenuItemMobile
import pelvilix.Country
import ui.header.HeaderMobile
import ui.header.HeaderVariant
import ui.header.JDSHeaderMobileAttributes
import pelvilix.DropdownItem
import pelvilix.InputPhoneDropdown

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DsComponentsTest {

    @Test
    fun openMenuBlockListsItsItemsAndHandsOnTheSelectedIndex() {
        var selected: Int? = null
        val items = persistentListOf(MenuBlockItemsEntity(label = "Edit"), MenuBlockItemsEntity(label = "Delete"))
        val ui = ComposeNodes { MenuBlockInternal(MenuBlockAttributes(open = true, items = items, onSelect = { selected = it })) }
        // Each label is shown with a trailing space, so the texts are matched as Edit and Delete
        // followed by a space.
        assertTrue(ui.texts().containsAll(listOf("Edit ", "Delete ")))
        // menu-item-1 is the second entry, so onSelect receives 1.
        assertTrue(ui.click(ui.withTag("menu-item-1")))
        assertEquals(1, selected)

        // With open set to false, the items are not composed at all.
        val closed = ComposeNodes { MenuBlockInternal(MenuBlockAttributes(open = false, items = items)) }
        assertFalse(closed.texts().contains("Edit "))
    }

    @Test
    fun theStoreKeepsOnlyTheLastOpenMenuBlock() {
        // This is the MenuBlockAttributes from ds.menublock, not the imported one, with a zero
        // anchor offset and size.
        val open = ds.menublock.MenuBlockAttributes(open = true, anchorEl = Offset.Zero, anchorElSize = IntSize.Zero)
        MenuManager.addItem(open)
        // Adding an open block leaves exactly that block in secondaryItems.
        assertEquals(listOf(open), StateStore.secondaryItems.toList())
        // A closed block clears the open one.
        MenuManager.addItem(open.copy(open = false))
        assertTrue(StateStore.secondaryItems.isEmpty())
    }

    @Test
    fun imageReportsAnUnloadableSourceAsAnErrorAndHandsOnClicks() {
        var errors = 0
        var clicks = 0
        val ui = ComposeNodes {
            // no_such_picture cannot be loaded, so onError fires once during composition.
            JDSImage(JDSImageAttributes(src = "no_such_picture", semantics = "Logo", onError = { errors++ }, onClick = { clicks++ }))
        }
        assertEquals(1, errors)
        // The registry is keyed by src, so the failure is recorded under the same string.
        assertEquals(LoadState.Error, ImageStateRegistry.states["no_such_picture"])
        // The failed image still draws its node and still takes clicks.
        assertTrue(ui.click(ui.withTag("Image")))
        assertEquals(1, clicks)

        // An image without a source is not drawn.
        val none = ComposeNodes { JDSImage(JDSImageAttributes(src = null)) }
        assertEquals(null, none.withTag("Image"))
    }

    @Test
    fun fileUploaderShowsItsControlAndFilesAndHandsOnItsEvents() {
        val events = mutableListOf<String>()
        val ui = ComposeNodes {
            FileUploader(
                FileUploaderAttributes(
                    label = "Prescriptions", uploadButtonLabel = "Upload", message = "1 file",
                    expanded = true, items = persistentListOf(FileUploaderListItem(message = "rx.pdf")),
                    onClick = { events += "upload" }, onExpand = { events += "expand" },
                )
            )
        }
        assertTrue(ui.texts().containsAll(listOf("Prescriptions", "Upload", "1 file", "rx.pdf")))
        assertTrue(ui.click(ui.withTag("file-upload")))
        assertTrue(ui.click(ui.withTag("file-panel-header")))
        // file-upload drives onClick and the panel header drives onExpand, in the order they were
        // clicked.
        assertEquals(listOf("upload", "expand"), events)
    }

    @Test
    fun carouselSlideShowsItsContentAndHandsOnClicks() {
        var clicks = 0
        val ui = ComposeNodes {
            // The slide draws whatever its children lambda composes; here that is a plain text.
            CarouselSlide(JDSCarouselSlideAttributes(children = { BasicText("Flat 20% off") }, onClick = { clicks++ }))
        }
        assertTrue(ui.texts().contains("Flat 20% off"))
        assertTrue(ui.click(ui.withTag("CarouselSlide")))
        assertEquals(1, clicks)
    }

    @Test
    fun accordionOpensOnePanelAtATimeUnlessMultipleAreAllowed() {
        var clicks = 0
        val items = persistentListOf(
            AccordionItem(title = "Dosage", children = { BasicText("Twice a day") }, onClick = { clicks++ }),
            AccordionItem(title = "Side effects", children = { BasicText("Drowsiness") }),
        )
        // Without allowMultiple, at most one panel is open at a time, and none is open at first.
        val ui = ComposeNodes { AccordionList(AccordionAttributes(items = items)) }
        assertTrue(ui.texts().containsAll(listOf("Dosage", "Side effects")))
        assertFalse(ui.texts().contains("Twice a day"))
        // Clicking a header both calls its item's onClick and opens its panel.
        assertTrue(ui.click(ui.withTag("accordion-header-0")))
        assertEquals(1, clicks)
        assertTrue(ui.texts().contains("Twice a day"))
        ui.click(ui.withTag("accordion-header-1"))
        // Opening the second panel closes the first.
        assertFalse(ui.texts().contains("Twice a day"))
        assertTrue(ui.texts().contains("Drowsiness"))

        val multiple = ComposeNodes { AccordionList(AccordionAttributes(items = items, allowMultiple = true)) }
        multiple.click(multiple.withTag("accordion-header-0"))
        multiple.click(multiple.withTag("accordion-header-1"))
        // With allowMultiple, both panel nodes exist after the two clicks.
        assertNotNull(multiple.withTag("accordion-panel-0"))
        assertNotNull(multiple.withTag("accordion-panel-1"))
    }

    @Test
    fun phoneCountryMenuOpensAndShowsThePickedCode() {
        var picked: Int? = null
        val countries = persistentListOf(Country("+91", "IN", "India"), Country("+971", "AE", "UAE"))
        val ui = ComposeNodes {
            // The field shows the countryCode passed in, and onIndexSelected receives the position
            // in countries.
            InputPhoneDropdown(DropdownItem(countries = countries, countryCode = "+91", countryFlag = "IN", onIndexSelected = { picked = it }))
        }
        assertTrue(ui.texts().contains("+91"))
        assertTrue(ui.click(ui.withTag("country-code")))
        assertTrue(ui.click(ui.withTag("country-1")))
        assertEquals(1, picked)
        // The field now shows the picked +971, although the countryCode passed in is still +91.
        assertTrue(ui.texts().contains("+971"))
        // Picking closes the menu.
        assertEquals(null, ui.withTag("country-0"))

        val disabled = ComposeNodes { InputPhoneDropdown(DropdownItem(countries = countries, countryCode = "+91", disabled = true)) }
        // A disabled field does not open the menu, so no country entry appears.
        disabled.click(disabled.withTag("country-code"))
        assertEquals(null, disabled.withTag("country-0"))
    }

    @Test
    fun menuEntryWithASubMenuOpensItThroughTheStoreOnClick() {
        var clicks = 0
        // extraItems is cleared first, so the single entry checked below comes from this click.
        StateStore.clearExtraItems()
        // An anonymous SubMenuItem gives the entry a one-item sub-menu.
        val sub = persistentListOf<menu.SubMenuItem>(object : menu.SubMenuItem() {})
        val ui = ComposeNodes {
            DropdownMenuItemMobile(DropdownMenuItemAttributes(label = "Sort by", description = "Price", children = sub, onClick = { clicks++ }))
        }
        assertTrue(ui.texts().containsAll(listOf("Sort by", "Price")))
        assertTrue(ui.click(ui.withTag("DropdownMenuItemMobile")))
        assertEquals(1, clicks)
        // The click adds one extra item to the store, carrying this entry's sub-menu list.
        assertEquals(sub, StateStore.extraItems.single().children)

        val disabled = ComposeNodes { DropdownMenuItemMobile(DropdownMenuItemAttributes(label = "Sort by", disabled = true)) }
        // A disabled entry takes no click.
        assertFalse(disabled.click(disabled.withTag("DropdownMenuItemMobile")))
    }

    @Test
    fun contentCardShowsItsContentAndHandsEachCallToActionOn() {
        val events = mutableListOf<String>()
        val ui = ComposeNodes {
            ContentCard(
                ContentCardAttributes(
                    title = "Full body checkup", description = "62 tests", primaryCTA = "Book", secondaryCTA = "Details",
                    footer = "Home collection", onClick = { events += "card" },
                    onPrimaryClick = { events += "book" }, onSecondaryClick = { events += "details" },
                )
            )
        }
        assertTrue(ui.texts().containsAll(listOf("Full body checkup", "62 tests", "Book", "Details", "Home collection")))
        assertTrue(ui.click(ui.withTag("card-primary")))
        assertTrue(ui.click(ui.withTag("card-secondary")))
        assertTrue(ui.click(ui.withTag("ContentCard")))
        // Each call to action reaches only its own callback and does not also fire the card's
        // onClick, as the exact list of three events shows.
        assertEquals(listOf("book", "details", "card"), events)

        // A card with nothing to show is not drawn.
        val empty = ComposeNodes { ContentCard(ContentCardAttributes()) }
        assertEquals(null, empty.withTag("ContentCard"))
    }

    @Test
    fun headerSearchHandsOnTypingAndThePickedSuggestion() {
        val events = mutableListOf<String>()
        // The attributes are positional. The fifth argument is searchActive, the single icon link
        // becomes header-icon-0, and the suggestions are Paracetamol and Pantoprazole. Of the two
        // non-null callbacks that follow, the first receives typed text and the second the picked
        // suggestion.
        fun header(searchActive: Boolean) = JDSHeaderMobileAttributes(
            androidx.compose.ui.Modifier, HeaderVariant.Default, true, true, searchActive, null, null, null, null, null,
            "Search medicines", null, "", false, null, androidx.compose.ui.text.input.ImeAction.Search, "Medicines", null,
            persistentListOf(ui.header.HeaderIconLink("cart", onClick = { events += "cart" })),
            persistentListOf("Paracetamol", "Pantoprazole"), "Suggestions", "", "", "",
            null, null, { events += "typed $it" }, null, null, null, null, null, null, null,
            { events += "picked $it" }, null,
        )
        val ui = ComposeNodes { HeaderMobile(header(searchActive = false)) }
        assertTrue(ui.texts().contains("Medicines"))
        assertTrue(ui.click(ui.withTag("header-icon-0")))
        val field = ui.withTag("header-search")!!
        // Typing goes through SetText on the search field and reaches the typing callback even
        // while search is inactive.
        field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("para"))
        ui.idle()
        // An inactive search shows no suggestion overlay.
        assertEquals(null, ui.withTag("search-overlay"))

        val active = ComposeNodes { HeaderMobile(header(searchActive = true)) }
        // An active search shows the Suggestions heading and each suggestion.
        assertTrue(active.texts().containsAll(listOf("Suggestions", "Paracetamol", "Pantoprazole")))
        // search-result-1 is the second suggestion, and its text, Pantoprazole, is handed on.
        assertTrue(active.click(active.withTag("search-result-1")))
        assertEquals(listOf("cart", "typed para", "picked Pantoprazole"), events)
    }
}
