/*
 * Turns layer descriptions into Compose UI, each a property map `value` with child layers.
 * drawContainer runs when it is called: it returns an empty composable for zero size, an empty
 * child list or hidden, sends list data to drawList, or picks drawBox, drawColumn or drawRow from
 * flex-direction. Translated containers are built inside composition and wrapped in
 * AnimatedTranslation. Repeating renderers build one model per list element from a single child
 * template, write lastIndex, currentIndex and item under that child's key, and render it through
 * getUnitWidget. Layouts handle children by kind: ComponentResult, ComposableSlot, BaseAttributes
 * or a bare composable lambda.
 */
package app.ui.draw

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.engine.layer.AnimatedTranslation
import app.engine.layer.BaseAttributes
import app.engine.layer.ComposableSlot
import app.engine.layer.textStyleFromTokens
import app.engine.models.ComponentResult
import app.engine.models.InteractionState
import app.engine.tokens.getComponentAppearance
import app.ui.alignment.toBoxAlignment
import app.ui.alignment.toHorizontalAlignment
import app.ui.alignment.toHorizontalArrangement
import app.ui.alignment.toVerticalAlignment
import app.ui.alignment.toVerticalArrangement
import ui.links.Link
import app.ui.skeleton.shimmerBrush
import app.ui.slots.SlotContent
import app.ui.slots.slotKey
import app.ui.theme.LocalAppStrings
import app.util.toImmutableModel
import app.util.toMutableModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 *  Lazy column of repeated items
 */
@Composable
internal fun DrawLazyColumn(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenLayer: Any
) {
    // The gap is read from its string form, and a missing key gives 0.0; "8" becomes 8.0 and then
    // 8.dp of spacing between items.
    val gap = value["gap"]?.toString()?.toDouble() ?: 0.0
    // A length that does not parse as an integer becomes null, and the whole list is then used.
    val length = value["length"]?.toString()?.toIntOrNull()
    // With length 3 and five elements, take keeps the first three; a length larger than the list
    // keeps all of it. The cast needs value["value"] to hold a List.
    val toList = if (length == null)
        value["value"] as List<*>
    else
        (value["value"] as List<*>).take(length)


    // The height is capped at 2000dp, so the lazy list gets a finite bound even when its parent
    // offers unbounded height.
    LazyColumn(
        modifier.heightIn(max = 2000.dp),
        verticalArrangement = Arrangement.spacedBy(gap.dp)
    ) {
        // Items are keyed by position, so inserting at the front gives every later element a new
        // key. A childrenLayer that is not a ComponentResult renders nothing for any item.
        itemsIndexed(toList, key = { index, _ -> index }) { index, item ->
            if (childrenLayer is ComponentResult) {
                // Every item shares the template's key and therefore its test tag, since each item
                // is rendered from the same child layer.
                val key = childrenLayer.attribute().key()
                // A fresh model is built from the template on each item. The !! on the next lines
                // requires the model to have an entry under the child's key.
                val boundModel = toMutableModel(childrenLayer.model())
                // For three elements, the item at index 1 gets currentIndex 1 and lastIndex 2. The
                // child's bindings can read these values and item to show the current element.
                boundModel[key]!!["lastIndex"] = toList.lastIndex
                boundModel[key]!!["currentIndex"] = index
                boundModel[key]!!["item"] = item
                // getUnitWidget returns a composable, and it is invoked at once inside the item
                // scope.
                getUnitWidget(
                    Modifier.testTag(key), toImmutableModel(boundModel), childrenLayer.attribute(), childrenLayer.children()
                ).invoke()
            }
        }

    }
}

/**
 *  Lazy row of repeated items
 */
@Composable
internal fun DrawLazyRow(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenLayer: Any
) {
    val gap = value["gap"]?.toString()?.toDoubleOrNull() ?: 0.0
    val length = value["length"]?.toString()?.toIntOrNull()
    val toList = if (length == null)
        value["value"] as List<*>
    else
        (value["value"] as List<*>).take(length)

    // A missing align-items defaults to "center" before it is mapped to a vertical alignment for
    // the row.
    val alignItems = (value["align-items"]?.toString() ?: "center")
    val verticalAlignment = toVerticalAlignment(alignItems)
    // LazyRow gets no spacedBy arrangement. The gap is instead added as a Spacer after each item,
    // and the width is capped at 2000dp.
    LazyRow(
        modifier.widthIn(max = 2000.dp),
        verticalAlignment = verticalAlignment
    ) {
        itemsIndexed(toList, key = { index, _ -> index }) { index, item ->
            if (childrenLayer is ComponentResult) {
                val key = childrenLayer.attribute().key()
                val boundModel = toMutableModel(childrenLayer.model())
                boundModel[key]!!["lastIndex"] = toList.lastIndex
                boundModel[key]!!["currentIndex"] = index
                boundModel[key]!!["item"] = item
                getUnitWidget(
                    Modifier.testTag(key), toImmutableModel(boundModel), childrenLayer.attribute(), childrenLayer.children()
                ).invoke()
                // No spacer follows the last element. With three items and gap 8, spacers come
                // after indices 0 and 1, which adds 16dp in total.
                if (index != toList.lastIndex) {
                    Spacer(Modifier.width(gap.dp))
                }
            }
        }

    }
}

/**
 *  Row with repeated children
 */
@Composable
internal fun DrawRowForRepeatedItems(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenLayer: ComponentResult
) {
    // Same gap, length and list rules as the lazy variants, but every element is composed at once.
    val gap = value["gap"]?.toString()?.toDouble() ?: 0.0
    val length = value["length"]?.toString()?.toIntOrNull()
    val toList = if (length == null)
        value["value"] as List<*>
    else
        (value["value"] as List<*>).take(length)

    // IntrinsicSize.Max makes the row as tall as its tallest child's maximum intrinsic height, so
    // children that fill their height line up.
    val rowModifier: Modifier = modifier.height(IntrinsicSize.Max)
    Row(
        rowModifier,
        horizontalArrangement = Arrangement.spacedBy(gap.dp)
    ) {
        // Only reached from drawList when the template has a non-zero flex, so every element
        // shares the width equally.
        toList.forEachIndexed { index: Int, item: Any? ->
            val key = childrenLayer.attribute().key()
            val boundModel = toMutableModel(childrenLayer.model())
            boundModel[key]!!["lastIndex"] = toList.lastIndex
            boundModel[key]!!["currentIndex"] = index
            boundModel[key]!!["item"] = item
            // weight(1f) on every item splits the width left after spacing. Three items in 300dp
            // with gap 10 leave 280dp, about 93.3dp each.
            getUnitWidget(
                Modifier.testTag(key).weight(1f), toImmutableModel(boundModel), childrenLayer.attribute(), childrenLayer.children()
            ).invoke()
        }

    }

}

/**
 *  Scrolling column
 */
@Composable
internal fun DrawScrollingColumn(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenLayer: Any
) {
    // Eager column. Gap and length are parsed the same way as in DrawLazyColumn.
    val gap = value["gap"]?.toString()?.toDouble() ?: 0.0
    val length = value["length"]?.toString()?.toIntOrNull()
    val toList = if (length == null)
        value["value"] as List<*>
    else
        (value["value"] as List<*>).take(length)
    // The ScrollState comes from the value map, and the cast needs it to be a ScrollState or
    // absent.
    val scrollState = value["scrollState"] as ScrollState?
    // if null then no scroll is applied.
    val scrollModifier = when (scrollState) {
        // Without a state, the column lays its items out without scrolling.
        null -> modifier
        else -> modifier.verticalScroll(scrollState)
    }
    // The 2000dp cap also applies here, so the column is never taller than that.
    Column(
        scrollModifier.heightIn(max = 2000.dp),
        verticalArrangement = Arrangement.spacedBy(gap.dp)
    ) {
        // Every element is composed up front. When childrenLayer is not a ComponentResult, it is
        // cast to a composable lambda and invoked once per element with no access to the item, so
        // each copy is identical.
        toList.forEachIndexed { index: Int, item: Any? ->
            if (childrenLayer is ComponentResult) {
                val key = childrenLayer.attribute().key()
                val boundModel = toMutableModel(childrenLayer.model())
                boundModel[key]!!["lastIndex"] = toList.lastIndex
                boundModel[key]!!["currentIndex"] = index
                boundModel[key]!!["item"] = item
                getUnitWidget(
                    Modifier.testTag(key), toImmutableModel(boundModel), childrenLayer.attribute(), childrenLayer.children()
                ).invoke()
            } else {
                (childrenLayer as @Composable () -> Unit).invoke()
            }
        }

    }
}


/**
 *  Stack with repeated children
 */
@Composable
internal fun DrawStackForRepeatedItems(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenLayer: ComponentResult
) {
    // Missing justify-content and align-items default to flex-start and center, and the pair is
    // mapped to one Box alignment.
    val justifyContent = value["justify-content"]?.toString() ?: "flex-start"
    val alignItems = value["align-items"]?.toString() ?: "center"
    val alignment = toBoxAlignment(justifyContent, alignItems)
    val length = value["length"]?.toString()?.toIntOrNull()
    val toList = if (length == null)
        value["value"] as List<*>
    else
        (value["value"] as List<*>).take(length)

    // All elements are drawn in the same Box at the same alignment, so each later element is
    // painted over the earlier ones.
    Box(
        modifier = modifier, contentAlignment = alignment
    ) {
        toList.forEachIndexed { index: Int, item: Any? ->
            val key = childrenLayer.attribute().key()
            val boundModel = toMutableModel(childrenLayer.model())
            boundModel[key]!!["lastIndex"] = toList.lastIndex
            boundModel[key]!!["currentIndex"] = index
            boundModel[key]!!["item"] = item

            // Unlike the other repeaters, items get a plain Modifier with no test tag.
            getUnitWidget(
                Modifier, toImmutableModel(boundModel), childrenLayer.attribute(), childrenLayer.children()
            ).invoke()
        }
    }

}

/**
 * Vertical bias -1 is top, 0 is center and 1 is bottom. The horizontal bias is fixed at -1, so the
 * content stays at the start edge while the vertical bias animates.
 */
@Composable
private fun animateVerticalAlignmentAsState(verticalBias: Float): BiasAlignment {
    val floatState by animateFloatAsState(verticalBias)
    return BiasAlignment(-1f, floatState)
}

/**
 * Tells whether any ComponentResult after currentIndex is not hidden. Children of other kinds are
 * passed over without counting. For [A, B(hidden), C] at index 0, B is skipped and C returns true.
 * For [A, slot] at index 0, the result is false.
 */
internal fun hasVisibleLayerAfter(
    childrenLayer: List<Any>,
    currentIndex: Int
): Boolean {
    for (i in currentIndex + 1 until childrenLayer.size) {
        val next = childrenLayer[i]
        if (next is ComponentResult) {
            val nextModel = next.model()[next.attribute().key()]
            // Only a Boolean true counts as hidden here; the string "true" does not.
            if (nextModel?.get("hidden") == true) continue
            return true
        }
    }
    return false
}
/**
 *  Stack layer composable
 */
internal fun drawBox(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenList: List<Any>?
): @Composable () -> Unit {
    // Alignment is worked out inside the composable, so it is recomputed on every recomposition
    // with the current map.
    return {
        val justifyContent = value["justify-content"]?.toString() ?: "flex-start"
        val alignItems = value["align-items"]?.toString() ?: "center"
        var alignment: Alignment = toBoxAlignment(justifyContent, alignItems)
        // Only the presence of the key matters, so even a false value turns on the animation.
        if (value.containsKey("animate-stack-alignment")) {
            // remember keeps the bias across recompositions, and it starts at 1f (bottom).
            var vert by remember { mutableStateOf(1f) }
            // The effect first runs after the first composition and runs again whenever
            // align-items changes. "center" sets 1f; any other value sets -1f.
            LaunchedEffect(alignItems) {
                // Update the vertical alignment bias when align-items changes
                vert = if (alignItems == "center") 1f else -1f
            }
            // The animated alignment replaces the mapped one, so justify-content has no effect
            // while animating.
            alignment = animateVerticalAlignmentAsState(vert)
        }
        Box(
            modifier = modifier, contentAlignment = alignment
        ) {
            // A ComponentResult is rendered through getUnitWidget with its key as test tag. A
            // ComposableSlot invokes its result if present. Anything else is invoked only if it is
            // a composable lambda and is skipped otherwise.
            childrenList?.forEachIndexed { _, item ->
                when (item) {
                    is ComponentResult -> {
                        val childModifier: Modifier = Modifier.testTag(item.attribute().key())
                        getUnitWidget(
                            childModifier,
                            item.model(),
                            item.attribute(),
                            item.children()
                        ).invoke()
                    }

                    is ComposableSlot -> {
                        item.result?.invoke()
                    }

                    else -> {
                        (item as? @Composable () -> Unit)?.invoke()
                    }
                }
            }
        }
    }
}

/**
 *  Column layer composable
 */
internal fun drawColumn(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenList: List<Any>?,
    layerId: String
): @Composable () -> Unit {
    // All settings are read inside the composable, so each recomposition uses the current map.
    return {
        val alignItems = value["align-items"]?.toString() ?: "center"
        val horizontalAlignment = toHorizontalAlignment(alignItems)
        val justifyContent = value["justify-content"]?.toString() ?: "flex-start"
        val verticalArrangement = toVerticalArrangement(justifyContent)
        // The gap is applied as Spacers between children rather than through the arrangement,
        // which justify-content already sets.
        val gap = value["gap"]?.toString()?.toDouble() ?: 0.0
        Column(
            modifier = modifier,
            horizontalAlignment = horizontalAlignment,
            verticalArrangement = verticalArrangement,
        ) {
            // Any child that is not a ComponentResult, ComposableSlot or BaseAttributes must be a
            // composable lambda, because the final branch casts it without a check.
            childrenList?.forEachIndexed { index, item ->
                when (item) {
                    is ComponentResult -> {
                        val keyVal: String = item.attribute().key()
                        var childModifier: Modifier = Modifier.testTag(keyVal)
                        val modelVal = item.model()[keyVal]
                        // A flex whose value is not zero becomes the child's weight, with
                        // flex-fill-android defaulting to true. If there is no such flex,
                        // flex-fill-android alone gives weight 1. Flex 2 and 1 on two siblings
                        // split the free height 2/3 and 1/3.
                        if (modelVal?.containsKey("flex") == true && item.model()[keyVal]?.get("flex")?.toString()?.toFloatOrNull() != 0f) {
                            // When present, flex-fill-android must hold a Boolean, because the
                            // value is cast directly.
                            val fillAndroid = if (item.model()[keyVal]?.containsKey("flex-fill-android") == true) {
                                item.model()[keyVal]?.get("flex-fill-android") as Boolean
                            } else {
                                true
                            }
                            // With fill set to false, the child may measure smaller than its
                            // weighted share, and the unused space is not handed to its siblings.
                            childModifier = childModifier.weight(
                                item.model()[keyVal]!!["flex"].toString().toFloat(),
                                fillAndroid
                            )
                        } else if (item.model()[keyVal]?.containsKey("flex-fill-android") == true) {
                            childModifier = childModifier.weight(
                                1f,
                                item.model()[keyVal]?.get("flex-fill-android") as Boolean
                            )
                        }

                        // The child receives its full model, not just its own entry, together with
                        // the weight-bearing modifier.
                        getUnitWidget(
                            childModifier,
                            item.model(),
                            item.attribute(),
                            item.children()
                        ).invoke()
                        // A ComponentResult gets a trailing gap only if it is itself visible and
                        // some later ComponentResult is visible. For [A, B, C(hidden)], a gap
                        // follows A but not B, so a hidden tail leaves no dangling space.
                        if (index != childrenList.lastIndex) {
                            val hidden = item.model()[item.attribute().key()]?.get("hidden") == true
                            if (!hidden && hasVisibleLayerAfter(childrenList, index)) {
                                Spacer(Modifier.height(gap.dp).testTag("$layerId-$index"))
                            }
                        }
                    }

                    is ComposableSlot -> {
                        // A slot result that is null draws nothing, but the gap after it is still
                        // added.
                        item.result?.invoke()
                        // Slots, slot attributes and lambdas get a gap after them whenever they
                        // are not last, with no visibility check.
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.height(gap.dp).testTag("$layerId-$index"))
                        }
                    }

                    is BaseAttributes -> {
                        // slot_layers maps slot keys to layer maps. A missing entry for this slot
                        // falls back to an empty map.
                        if (value.containsKey("slot_layers")) {
                            val key = slotKey(item)
                            // SlotContent receives the column's own modifier, not a per-child
                            // modifier.
                            val layers = (value["slot_layers"] as ImmutableMap<*, *>)[key] as ImmutableMap<String, Any>?
                            SlotContent(
                                modifier,
                                item,
                                layers ?: persistentMapOf(),
                            )
                        } else {
                            SlotContent(
                                modifier,
                                item,
                                persistentMapOf(),
                            )
                        }
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.height(gap.dp).testTag("$layerId-$index"))
                        }
                    }

                    else -> {
                        (item as @Composable () -> Unit).invoke()
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.height(gap.dp).testTag("$layerId-$index"))
                        }
                    }
                }
            }
        }
    }
}

/**
 *  Container layer composable
 */
internal fun drawContainer(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenList: List<Any>?,
    layerId: String
): @Composable () -> Unit {
    // These checks run when drawContainer is called, not during composition. A size that does not
    // parse as an integer becomes null.
    val width = value["width"]?.toString()?.toIntOrNull()
    val height = value["height"]?.toString()?.toIntOrNull()
    // The container is skipped only when both sizes are explicitly 0. A width of 0 with no height
    // still draws.
    if (width == 0 && height == 0) {
        return {}
    }
    // An empty child list draws nothing unless show is exactly Boolean true. A null list passes
    // this check.
    if (childrenList?.isEmpty() == true && value["show"] != true) {
        return {}
    }
    // Any direction other than "stack" or "column", including a missing one, falls through to a
    // row.
    val direction = value["flex-direction"]?.toString() ?: "row"
    // Without translation keys, hidden is settled up front: Boolean true or the string "true"
    // gives an empty composable.
    if (!value.containsKey("translate-y") && !value.containsKey("translate-x")) {
        if (value.containsKey("hidden") && (value["hidden"] == true || value["hidden"] == "true")) {
            return {}
        } else {
            // A non-null value marks repeated data. Only the first child is passed on, as the
            // template for every element.
            if (value.containsKey("value") && value["value"] != null) {
                val first = childrenList?.firstOrNull()
                return drawList(modifier, value, first)
            }
            return when (direction) {
                "stack" -> {
                    drawBox(modifier, value, childrenList)
                }

                "column" -> {
                    drawColumn(modifier, value, childrenList, layerId = layerId)
                }

                else -> {
                    drawRow(modifier, value, childrenList, layerId = layerId)
                }
            }
        }
    } else {
        // With a translation key, hidden is not removed here. Whether to show or skip is handed to
        // AnimatedTranslation, so the change can animate.
        return {
            val drawWidget = when (direction) {
                "stack" -> {
                    drawBox(modifier, value, childrenList)
                }

                "column" -> {
                    drawColumn(modifier, value, childrenList, layerId = layerId)
                }

                else -> {
                    drawRow(modifier, value, childrenList, layerId = layerId)
                }
            }
            // If either axis is "negativeMax" or "max", the first composition starts with skip
            // false whatever hidden says. Otherwise skip starts as hidden == true.
            val initialTransformation =
                if (value["translate-y"] == "negativeMax" || value["translate-y"] == "max" || value["translate-x"] == "negativeMax" || value["translate-x"] == "max") {
                    false
                } else {
                    value["hidden"] == true
                }
            var skip by remember {
                mutableStateOf(initialTransformation)

            }
            // The effect runs after the first composition and again when a translation or hidden
            // changes. For translate-y "max" with hidden true, skip starts false and then flips to
            // true.
            LaunchedEffect(
                value["translate-y"],
                value["translate-x"],
                value["hidden"]
            ) {
                // In this branch only a Boolean true hides; the string "true" leaves skip false.
                skip = value["hidden"] == true
            }
            AnimatedTranslation(skip, value, drawWidget)

        }
    }
}

/**
 *  Link layer composable
 */
internal fun drawLink(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    uiEvents: InteractionState,
): @Composable () -> Unit {
    // The text, sub and urls entries must be a String and two string lists, because they are cast
    // directly. The text entry is passed as the link's URL.
    return {
        val linkUrl = value["text"] as String
        val text = value["sub"] as ImmutableList<String>
        val urls = value["urls"] as ImmutableList<String>
        // The appearance defaults to body_s_bold and the color to primary_60 before the Text
        // appearance tokens are looked up.
        val textAppearance = value["appearance"]?.toString() ?: "body_s_bold"
        val appearanceColor = value["color"]?.toString() ?: "primary_60"
        val textColor = value["text-color"]?.toString()
        val appearance = getComponentAppearance(
            "Text", linkedMapOf(
                "appearance" to textAppearance,
                "color" to appearanceColor
            ), LinkedHashMap(), states = LinkedHashMap()
        )
        // Each style property missing from the appearance's text map falls back to a token
        // reference string; color falls back to {primaryGrey100}.
        val textStyle = appearance.attributes()["text"] as ImmutableMap<String, Any>?
        val map = persistentMapOf(
            "font-family" to (textStyle?.get("font-family") ?: "{bodyS}"),
            "font-size" to (textStyle?.get("font-size") ?: "{bodyS}"),
            "letter-spacing" to (textStyle?.get("letter-spacing") ?: "{bodyS}"),
            "line-height" to (textStyle?.get("line-height") ?: "{bodyS}"),
            "font-weight" to (textStyle?.get("font-weight") ?: "{bodyS}"),
            "color" to (textStyle?.get("color") ?: "{primaryGrey100}")
        )
        // text-decoration must be a TextDecoration object or absent. Only Underline turns on the
        // underline.
        val textDecoration = value["text-decoration"] as TextDecoration?
            ?: TextDecoration.None
        // The token map is turned into a concrete text style with the current interaction state.
        val textStyle1 =
            textStyleFromTokens(map, uiEvents)
        Link(
            modifier = modifier,
            linkUrl = linkUrl,
            text = text,
            urls = urls,
            textStyle = textStyle1,
            tint = Color.Cyan,
            underline = textDecoration == TextDecoration.Underline,
            onClick = {
                value["lastIndex"]
            },
        )
    }
}

/**
 *  List composable
 */
internal fun drawList(
    modifier: Modifier, value: ImmutableMap<String, Any>, childrenLayer: Any?
): @Composable () -> Unit {
    // A missing template is decided when drawList is called and gives an empty composable.
    if (childrenLayer == null) {
        return {}
    }
    return {

        // A missing direction defaults to "row".
        val direction = value["flex-direction"]?.toString() ?: "row"
        if (direction == "row") {
            if (childrenLayer is ComponentResult) {
                // Flex is read from the template's own model entry, which the !! requires to
                // exist.
                val hasFlex = childrenLayer.model()[childrenLayer.attribute().key()]!!.containsKey("flex")
                if (!hasFlex) {
                    DrawLazyRow(modifier, value, childrenLayer)
                } else {
                    // A non-zero flex picks the eager equal-width row. A flex of 0 or a
                    // non-numeric flex becomes 0.0 and picks the lazy row; "1" picks the eager
                    // row, "auto" the lazy one.
                    val flex = childrenLayer.model()[childrenLayer.attribute().key()]!!["flex"].toString().toDoubleOrNull()
                    if ((flex ?: 0.0) != 0.0) {
                        DrawRowForRepeatedItems(modifier, value, childrenLayer)
                    } else {
                        DrawLazyRow(modifier, value, childrenLayer)
                    }
                }

            } else {
                // A template that is not a ComponentResult is still passed to DrawLazyRow, which
                // renders nothing for it.
                DrawLazyRow(modifier, value, childrenLayer)
            }

        } else if (direction == "column") {
            // lazy and scroll logic
            if (value.containsKey("lazy-scroll-android") && value["lazy-scroll-android"] == false) {
                DrawScrollingColumn(modifier, value, childrenLayer)
            } else {
                DrawLazyColumn(modifier, value, childrenLayer)
            }
        } else {
            // Any other direction stacks a ComponentResult template; any other template shows a
            // fixed notice text.
            if (childrenLayer is ComponentResult) {

                DrawStackForRepeatedItems(modifier, value, childrenLayer)
            } else {

                BasicText(text = "UI Not supported")
            }
        }
    }
}

/**
 *  Pop-up stack composable
 */
internal fun drawPopUpStack(
    modifier: Modifier, value: ImmutableMap<String, Any>, childrenList: List<Any>?
): @Composable () -> Unit {
    // A null or empty child list gives an empty composable, decided when drawPopUpStack is called.
    return if (!childrenList.isNullOrEmpty()) {
        {
            // The Box fills all available space with top-start alignment, so offsets are measured
            // from the top-left corner.
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first child is drawn; any other children are ignored.
                val first = childrenList.first()
                when (first) {
                    is ComponentResult -> {
                        var childModifier: Modifier = Modifier
                        // If either key is present, both are parsed as integers through string
                        // concatenation, so each must hold an integer or integer string.
                        if (value.containsKey("offsetX") || value.containsKey("offsetY")) {
                            val x = Integer.parseInt("" + value["offsetX"])
                            val y = Integer.parseInt("" + value["offsetY"])
                            // The offsets are in pixels and converted to dp with the current
                            // density. offsetX 30 at density 2 gives 15.dp.
                            childModifier = childModifier
                                .offset(
                                    with(LocalDensity.current) { x.toDp() },
                                    with(LocalDensity.current) { y.toDp() }
                                )
                        }
                        getUnitWidget(
                            childModifier,
                            first.model(),
                            first.attribute(),
                            first.children()
                        ).invoke()
                    }

                    else -> {
                        (first as @Composable () -> Unit).invoke()
                    }
                }
            }
        }
    } else {
        {}
    }
}

/**
 *  Row layer composable
 */
internal fun drawRow(
    modifier: Modifier,
    value: ImmutableMap<String, Any>,
    childrenList: List<Any>?,
    layerId: String
): @Composable () -> Unit {
    return {
        val gap = value["gap"]?.toString()?.toDoubleOrNull() ?: 0.0
        val horizontalArrangement =
            toHorizontalArrangement(value["justify-content"]?.toString() ?: "flex-start")
        val verticalAlignment = toVerticalAlignment(value["align-items"]?.toString() ?: "center")

        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            childrenList?.forEachIndexed { index, item ->
                when (item) {
                    is ComponentResult -> {
                        val keyVal = item.attribute().key()
                        var childModifier: Modifier = Modifier.testTag(keyVal)
                        val modelVal = item.model()[keyVal]
                        // weighted records whether flex already gave a weight, so
                        // flex-fill-android applies weight 1 only when flex is absent or zero.
                        var weighted = false
                        if (modelVal?.containsKey("flex") == true) {
                            // Flex must parse as a float. A flex of "0" gives 0f, so the child is
                            // not weighted by flex.
                            val flex = item.model()[keyVal]?.get("flex")?.toString()?.toFloat()
                            if (flex != 0f) {
                                val fillAndroid = if (item.model()[keyVal]?.containsKey("flex-fill-android") == true) {
                                    item.model()[keyVal]?.get("flex-fill-android") as Boolean
                                } else {
                                    true
                                }
                                // With flex 2 and 1 on two siblings, the free width splits 2/3 and
                                // 1/3. flex-fill-android defaults to true when it is missing.
                                childModifier = childModifier.weight(
                                    item.model()[keyVal]!!["flex"].toString().toFloat(),
                                    fillAndroid
                                )
                                weighted = true
                            }
                        }
                        if (!weighted && item.model()[keyVal]?.containsKey("flex-fill-android") == true) {
                            childModifier = childModifier.weight(
                                1f,
                                item.model()[keyVal]?.get("flex-fill-android") as Boolean
                            )
                        }

                        getUnitWidget(
                            childModifier,
                            item.model(),
                            item.attribute(),
                            item.children()
                        ).invoke()
                        // This follows the same gap rule as drawColumn. A visible child gets a
                        // width gap only when a later ComponentResult is also visible.
                        if (index != childrenList.lastIndex) {
                            val hidden = item.model()[item.attribute().key()]?.get("hidden") == true
                            if (!hidden && hasVisibleLayerAfter(childrenList, index)) {
                                Spacer(Modifier.width(gap.dp).testTag("$layerId-$index"))
                            }
                        }

                    }

                    is ComposableSlot -> {

                        // A slot's result may be null. The gap after it is still added unless it
                        // is the last child.
                        item.result?.invoke()
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.width(gap.dp).testTag("$layerId-$index"))
                        }
                    }

                    is BaseAttributes -> {
                        // The slot's layer map comes from slot_layers by its slot key, or is
                        // empty. SlotContent receives the row's own modifier.
                        if (value.containsKey("slot_layers")) {
                            val key = slotKey(item)
                            val layers = (value["slot_layers"] as ImmutableMap<*, *>)[key] as ImmutableMap<String, Any>?
                            SlotContent(
                                modifier,
                                item,
                                layers ?: persistentMapOf(),
                            )
                        } else {
                            SlotContent(
                                modifier,
                                item,
                                persistentMapOf(),
                            )
                        }
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.width(gap.dp).testTag("$layerId-$index"))
                        }
                    }

                    else -> {
                        (item as @Composable () -> Unit).invoke()
                        // A lambda child gets a gap whenever it is not last; its visibility is not
                        // checked.
                        if (index != childrenList.lastIndex) {
                            Spacer(Modifier.width(gap.dp).testTag("$layerId-$index"))
                        }
                    }
                }
            }
        }
    }
}

/**
 *  Skeleton layer composable
 */
fun drawSkeleton(
    modifier: Modifier, value: ImmutableMap<String, Any>
): @Composable () -> Unit {
    // Colors given in the value map take precedence over the theme's skeleton colors, and each
    // cast needs a Color.
    return {
        val primaryColor =
            (value["primary-color"] as Color?) ?: LocalAppStrings.colors.skeletonPrimary.color
        val secondaryColor =
            (value["secondary-color"] as Color?) ?: LocalAppStrings.colors.skeletonSecondary.color
        // The width starts at 0 and is set after the first layout. The state change recomposes the
        // Box, so shimmerBrush then gets the real pixel width.
        var width by remember { mutableStateOf(0f) }

        // The Box fills its space, and onSizeChanged runs before background in the chain, so the
        // measured width feeds the brush.
        Box(
            modifier = modifier.fillMaxSize()
                .onSizeChanged {
                    width = it.width.toFloat()
                }
                .background(
                    shimmerBrush(
                        width,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor
                    )
                )
        )
    }
}

/**
 *  Slot composable
 */
internal fun drawSlot(
    modifier: Modifier, value: ImmutableMap<String, Any>
): @Composable () -> Unit {

    // Nothing happens unless the child key exists.
    return {
        if (value.containsKey("child")) {

            // A BaseAttributes child is drawn. If onSlotMeasure is set, a wrapping Box reports the
            // child's width in pixels on each size change.
            if (value["child"] != null && value["child"] is BaseAttributes) {
                if (value["onSlotMeasure"] != null) {
                    Box(
                        modifier = Modifier.onSizeChanged {
                            (value["onSlotMeasure"] as ((Int) -> Unit)?)?.invoke(it.width)
                        }
                    ) {
                        // The wrapper Box has no modifier of its own, and the given modifier is
                        // applied to the slot content inside it.
                        drawSlotChild(modifier, value)
                    }
                } else {
                    drawSlotChild(modifier, value)
                }
            } else {
                (value["onSlotMeasure"] as ((Int) -> Unit)?)?.invoke(0)
            }

        }
    }
}

/**
 * Resolves the slot's layer map from slot_layers by its slot key, falling back to an empty map
 * when the key or entry is missing. The child in value must be a BaseAttributes, which drawSlot
 * checks before calling.
 */
@Composable
private fun drawSlotChild(modifier: Modifier, value: ImmutableMap<String, Any>) {
    val child = value["child"] as BaseAttributes
    if (value.containsKey("slot_layers")) {
        val k = slotKey(child)
        val layers =
            (value["slot_layers"] as ImmutableMap<*, *>)[k] as ImmutableMap<String, Any>?
        SlotContent(
            modifier,
            child,
            layers ?: persistentMapOf(),
        )
    } else {
        SlotContent(
            modifier,
            child,
            persistentMapOf(),
        )
    }
}
