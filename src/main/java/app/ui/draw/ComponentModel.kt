package app.ui.draw

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import app.engine.layer.SlotContent

/**
 * What a component hands to the renderer: its name, its style and content values, its event
 * handlers, its slots and accessibility labels. The builders sort the entries of the maps they get
 * by kind: functions are events, slot content is slots, everything else is a value.
 *
 * The components read the built model under several names (layer, data, tokens, props, ...); each
 * is this model, and calling one gives the model as well.
 */
class ComponentModel(
    val componentName: String,
    val valueMap: Map<String, Any?>,
    val eventMap: Map<String, Any?>,
    val slotMap: Map<String, Any?>,
    val a11yMap: Map<String, Any?>,
    val customStyle: String?,
) {
    operator fun invoke(): ComponentModel = this
    operator fun component1(): ComponentModel = this
    operator fun component2(): ComponentModel = this
    operator fun component3(): ComponentModel = this

    val layer get() = this
    val layers get() = this
    val data get() = this
    val first get() = this
    val second get() = this
    val context get() = this
    val value get() = this
    val props get() = this
    val properties get() = this
    val tokens get() = this
    val model get() = this
    val states get() = this
    val node get() = this
    val style get() = this
    val content get() = this
    val element get() = this
    val config get() = this
    val handlers get() = this
    val behavior get() = this
    val tracks get() = this
    val tooltip get() = this
    val analyticsParams get() = this
    val customParams get() = this
    val dependencies get() = this
    val callbacks get() = this
    val attributes get() = this
    val headMap get() = this
    val businessLogic get() = this
    val attrs get() = this
    val baseStyle get() = this
    val cujs get() = this
    val ui get() = this
    val restStatedStyle get() = this
    val dev get() = this
    val ctx get() = this
    val widget get() = this
    val sdui get() = this
    val qualifiedName get() = this
    val metaConnector get() = this
    val assetsConnector get() = this
    val events get() = this
    val slots get() = this
    val tags get() = this
    val styles get() = this
    val spec get() = this
    val primary get() = this
    val secondary get() = this
    val logic get() = this
    val directives get() = this
    val component get() = this
    val hierarchical get() = this
    val actions get() = this
    val bindings get() = this
    val layout get() = this

    val interactionSource: MutableInteractionSource?
        get() = eventMap.values.firstOrNull { it is MutableInteractionSource } as MutableInteractionSource?

    /** Whether a "disabled" value says so, as a Boolean or as its text. */
    val disabled: Boolean
        get() = valueMap["disabled"].let { it == true || it == "true" }

    fun string(key: String): String? = valueMap[key]?.let { if (it is String) it else null }

    /** The handler under [key] that takes no argument, if there is one. */
    fun action(key: String): (() -> Unit)? {
        @Suppress("UNCHECKED_CAST")
        return eventMap[key]?.takeIf { it is Function0<*> } as (() -> Unit)?
    }

    /** The handler under [key] that takes one argument, called with [arg]; false when there is none. */
    fun <T> send(key: String, arg: T): Boolean {
        val handler = eventMap[key]?.takeIf { it is Function1<*, *> } ?: return false
        @Suppress("UNCHECKED_CAST")
        (handler as (T) -> Unit)(arg)
        return true
    }

    /** The first accessibility label that is set (keys starting with "_" are states, not labels). */
    val label: String?
        get() = a11yMap.filterKeys { !it.startsWith("_") }.values.firstOrNull { it is String && it.isNotEmpty() } as String?

    companion object {
        /**
         * Builds a model from a component [name] and the maps and values a builder gets, in
         * order. A String after the name is the custom style; nulls and other values are ignored.
         */
        fun of(name: String, parts: Array<out Any?>): ComponentModel {
            val values = linkedMapOf<String, Any?>()
            val events = linkedMapOf<String, Any?>()
            val slots = linkedMapOf<String, Any?>()
            val accessibility = linkedMapOf<String, Any?>()
            var custom: String? = null
            for (part in parts) {
                when (part) {
                    is Map<*, *> -> for ((k, v) in part) {
                        val key = k.toString()
                        when {
                            v is SlotContent || isComposable(v) -> slots[key] = v
                            v is Function<*> || v is MutableInteractionSource -> events[key] = v
                            ariaKey.containsMatchIn(key) || key.contains("accessib", ignoreCase = true) ->
                                accessibility[key] = v
                            else -> values[key] = v
                        }
                    }
                    is String -> if (custom == null) custom = part
                }
            }
            return ComponentModel(name, values, events, slots, accessibility, custom)
        }

        /** "aria" as a word of its own: at the start, after a non-letter, or capitalised in camel case. */
        private val ariaKey = Regex("(?<![A-Za-z])(?i:aria)|Aria")

        private fun isComposable(value: Any?): Boolean =
            value is androidx.compose.runtime.internal.ComposableLambda
    }
}

/** Renders the content of a slot, whichever form it was handed in. */
@Composable
fun SlotView(content: Any?) {
    when (content) {
        is SlotContent -> content.Content()
        is androidx.compose.runtime.internal.ComposableLambda -> {
            @Suppress("UNCHECKED_CAST")
            (content as @Composable () -> Unit)()
        }
        is ComponentModel -> RenderComponent(androidx.compose.ui.Modifier, content, null)
    }
}
