/*
 * Renders a phone-number field with a country dropdown by packing local state, style-derived
 * values and handlers into keyed maps, resolving them against the "InputPelviLix" spec and drawing
 * the result. Local state holds the open flag, the selected index, the shown code and flag, and
 * the menu position and width. The layout callback measures the field, and those values reach the
 * menu on the next recomposition.
 */
package pelvilix

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import interaction.InteractionState
import component.SelectHandler
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import menu.MenuManager
import app.engine.builder.componentContent
import app.engine.builder.resolveComponent

/**
 * Phone input dropdown built from the "InputPelviLix" component spec.
 * Selecting an entry closes the menu and updates the shown country code and flag.
 */
@Composable
fun InputPhoneDropdown(
    item: DropdownItem,
    style: PhoneDropdownStyle = PhoneDropdownStyle.Default
) {
    // When the style hides the item, nothing is composed.
    if (style.isHidden(item)) return

    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    var selected by remember { mutableStateOf(item.selectedIndex) }
    var fieldWidth by remember { mutableStateOf(0) }
    // Keyed on item.expanded, so a new value from the caller replaces any local open or close.
    var expanded    by remember(item.expanded) { mutableStateOf(item.expanded) }
    var focusState by remember { mutableStateOf(InteractionState.Normal) }
    // A changed countryCode or countryFlag on the item replaces the code or flag picked locally.
    var currentPrefix by remember(item.countryCode) { mutableStateOf(item.countryCode) }
    var currentFlag by remember(item.countryFlag) { mutableStateOf(item.countryFlag) }
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed, not focused, state drives the Active or Normal look.
    val isFocused by interactionSource.collectIsPressedAsState()

    LaunchedEffect(isFocused) {
        focusState = if (isFocused) InteractionState.Active else InteractionState.Normal
    }
    val menuToggle = style.openAction(item) { expanded = true }
    val menuDismiss = style.closeAction(item) { expanded = false }
    // The index must be valid for item.countries or the lookup throws. onItemSelected runs before
    // the shown code changes, and onIndexSelected runs after.
    val onSelect: (Int) -> Unit = { index ->
        expanded = false
        MenuManager.clear()

        selected = index
        item.onItemSelected?.invoke()

        currentPrefix = item.countries[index].code
        currentFlag = item.countries[index].flag
        item.onIndexSelected?.invoke(index)
    }

    val states = linkedMapOf(
        "open" to expanded,
        "disabled" to item.disabled.toString()
    )
    // Minimum and maximum width are equal, so the menu is as wide as the field.
    val properties = linkedMapOf(
        "items" to style.items(item).toImmutableList(),
        "selectedIndex" to selected,
        "_offsetX" to offsetX,
        "_offsetY" to offsetY,
        "_minWidth" to style.menuWidth(fieldWidth),
        "_maxWidth" to style.menuWidth(fieldWidth),
        "_maxHeight" to style.menuMaxHeight(),
        "countryFlag" to currentFlag,
        "countryCode" to currentPrefix,
        "countryCodeColor" to item.codeStyle.color
    )
    val events = linkedMapOf(
        "onOpen" to menuToggle,
        "onClose" to menuDismiss,
        "onSelect" to SelectHandler(onSelect),
        "MutableInteractionSource" to interactionSource
    )
    val pipeline = resolveComponent(
        "InputPelviLix",
        states,
        properties,
        events,
        item.tag
    )

    // The menu starts at the field's bottom edge, raised by 32dp.
    val offsetPx = with(LocalDensity.current) { 32.dp.toPx() }

    // componentContent returns a composable that is invoked at once.
    componentContent(
        item.modifier.onGloballyPositioned { coordinates ->
            offsetX = coordinates.positionInRoot().x
            // Example: top 200px, height 150px, density 2 gives offsetPx 64, so offsetY = 200 +
            // 150 - 64 = 286.
            offsetY = coordinates.positionInRoot().y + coordinates.size.height - offsetPx
            fieldWidth = coordinates.size.width
        },
        pipeline.layout,
        pipeline.bindings,
        focusState
    )()
}
