package app.ui.draw

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * The renderer's entry: from its parts (the modifier, the built component model or one of its
 * names, and the interaction state, in any order) it gives the composable that draws the
 * component, and a scroll state that a scrolling layout keeps its position in. The components
 * call the result at once.
 */
fun drawUI(vararg parts: Any?): @Composable () -> Unit {
    val modifier = parts.firstOrNull { it is Modifier } as Modifier? ?: Modifier
    val model = parts.firstOrNull { it is ComponentModel } as ComponentModel?
    val state = parts.firstOrNull { it is Enum<*> }
    val scroll = parts.firstOrNull { it is ScrollState } as ScrollState?
    return {
        if (model != null) CompositionLocalProvider(LocalScrollState provides scroll) { RenderComponent(modifier, model, state) }
    }
}

/** The scroll state that the component's caller handed to [drawUI], if any. */
val LocalScrollState = compositionLocalOf<ScrollState?> { null }

/** The renderer called on the component's modifier. */
fun Modifier.drawUI(vararg parts: Any?): @Composable () -> Unit = app.ui.draw.drawUI(this, *parts)

/** The same renderer under the names some components call it by. */
fun DrawUI(vararg parts: Any?): @Composable () -> Unit = drawUI(*parts)

fun GenericUiLayer(vararg parts: Any?): @Composable () -> Unit = drawUI(*parts)

fun renderComponent(vararg parts: Any?): @Composable () -> Unit = drawUI(*parts)

fun ApplyComponent(vararg parts: Any?): @Composable () -> Unit = drawUI(*parts)

/** Whether [state] is the active (pressed or hovered) interaction state. */
fun isActive(state: Any?): Boolean = (state as? Enum<*>)?.name == "Active"

/** Draws [model]: by the layout of its component when it has one, else by the plain layout. */
@Composable
fun RenderComponent(modifier: Modifier, model: ComponentModel, state: Any?) {
    if (!ComponentLayouts.render(modifier, model, state)) PlainLayout(modifier, model, state)
}

/** The keys whose text values are a component's visible content. */
private val TEXT_KEY = Regex("(text|label|title|subtitle|caption|description|placeholder|initials|heading|message|value|count|name)$", RegexOption.IGNORE_CASE)

/** The keys of flags (hasLabel, showLabel, ...), whose "true" or "false" is no content. */
private val FLAG_KEY = Regex("^(has|is|show|hide)[A-Z]")

internal fun contentTexts(model: ComponentModel): List<String> =
    model.valueMap.filter { (k, v) -> v is String && v.isNotBlank() && TEXT_KEY.containsMatchIn(k.trimStart('_')) && !FLAG_KEY.containsMatchIn(k.trimStart('_')) }
        .map { it.value as String }

/** A component's tag, label, click and disabled look, which every layout puts on its root. */
internal fun Modifier.component(model: ComponentModel, onClick: (() -> Unit)? = model.action("onClick")): Modifier {
    var m = this.testTag(model.componentName)
    model.label?.let { text -> m = m.semantics { contentDescription = text } }
    if (onClick != null && !model.disabled) {
        val source = model.interactionSource
        m = if (source != null) m.clickable(interactionSource = source, indication = null, onClick = onClick)
        else m.clickable(onClick = onClick)
    }
    return if (model.disabled) m.alpha(0.3f) else m
}

/** The plain layout: the component's texts, one under another, then its slots. */
@Composable
fun PlainLayout(modifier: Modifier, model: ComponentModel, state: Any?) {
    Column(modifier.component(model).alpha(if (isActive(state)) 0.8f else 1f)) {
        contentTexts(model).forEach { BasicText(it) }
        model.slotMap.values.forEach { SlotView(it) }
    }
}
