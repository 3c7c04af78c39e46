/*
 * Renders one list row from ListBlockAttributes, with ListBlockHelper supplying the title
 * visibility flag and the three click handlers. Values are sorted by role into string-keyed maps:
 * dev for layout, vm for the title, ctx for named slots, ev for handlers and the interaction
 * source, and ax for accessibility. Of the built unit, only its dev and ctx maps reach drawUI,
 * together with the press-driven interaction state.
 */
package quadavan

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import app.engine.layer.ComposableSlot
import interaction.InteractionState
import app.ui.draw.drawUI
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Collects item attributes into keyed maps, builds them through ComponentModelBuilder, then draws the
 * result with the current interaction state.
 */
@Composable
fun ListBlock(item: ListBlockAttributes, helper: ListBlockHelper = ListBlockHelper.create()) {
    val legacy: Boolean = helper.isLegacyTitle(item)
    if (legacy) return
    // All four maps are created fresh on each recomposition, so they hold only this call's values.
    val dev: MutableMap<String, Any> = mutableMapOf()
    val vm: MutableMap<String, Any?> = mutableMapOf()
    val ctx: HashMap<String, Any?> = hashMapOf()
    val ev: MutableMap<String, Any?> = mutableMapOf()
    dev["spacing"] = item.spacing.value
    dev["verticalAlignment"] = item.verticalAlignment.value
    // Stored as the string "true" or "false"; a title of "" gives "false".
    dev["_isTitleVisible"] = helper.titleVisibility(item)
    vm["title"] = item.title
    // Remembered so the same source survives recomposition; it is both observed here and handed on
    // in the ev map, so presses on it drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Starts as Normal and is changed only by the effect below.
    var interactionState by remember { mutableStateOf(InteractionState.Normal) }
    // The block is shown as active while it is pressed
    LaunchedEffect(isPressed) {
        interactionState = if (isPressed) InteractionState.Active else InteractionState.Normal
    }
    ev["onClick"] = helper.clickHandler(item)
    ev["onSuffixClick"] = helper.suffixClickHandler(item)
    ev["onPrefixClick"] = helper.prefixClickHandler(item)
    ev["MutableInteractionSource"] = interactionSource
    val ax: PersistentMap<String, Any> = persistentMapOf("ariaLabelledby" to item.accessibility.ariaLabelledby)
    ctx["title-block-helper-slot"] = item.titleBlockHelper
    ctx["prefix-slot"] = item.prefix
    ctx["caption-block-helper-slot"] = item.captionBlockHelper
    ctx["helper-block-helper-slot"] = item.helperBlockHelper
    ctx["caption-block-text-slot"] = item.captionBlockText
    ctx["helper-block-text-slot"] = item.helperBlockText
    ctx["suffix-slot"] = item.suffix
    // Composable lambdas are wrapped in ComposableSlot, while BaseAttributes slots are stored as
    // they are, null included.
    ctx["children-slot"] = ComposableSlot(item.children)
    ctx["title-block-text-slot"] = item.titleBlockText
    ctx["top-slot"] = ComposableSlot(item.top)
    ctx["caption-block-value-slot"] = item.captionBlockValue
    ctx["helper-block-value-slot"] = item.helperBlockValue
    ctx["title-block-value-slot"] = item.titleBlockValue
    val custom: String = item.custom
    val unit = ComponentModelBuilder.build(
        "ListBlock",
        dev,
        vm,
        ctx,
        null,
        ev,
        ax,
        custom,
        false,
        null,
    )
    // drawUI returns a function rather than drawing, so the content() call below is what emits the
    // UI.
    val content = drawUI(
        item.modifier,
        unit.dev,
        unit.ctx,
        interactionState,
    )
    content()
}
