package app.engine.builder

import app.ui.draw.ComponentModel

/**
 * Builds the model a component hands to the renderer from its name and its maps of styles,
 * values, events, slots and accessibility labels, in any order (see [ComponentModel.of]).
 */
object ComponentModelBuilder {
    operator fun invoke(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
    fun build(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
    fun create(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
}

/** The builder under the names some components call it by. */
fun build(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
fun resolveComponent(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
fun createComponent(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
fun buildComponent(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)

/** The renderer, called on a modifier and the built model. */
fun componentContent(modifier: androidx.compose.ui.Modifier, vararg parts: Any?): @androidx.compose.runtime.Composable () -> Unit =
    app.ui.draw.drawUI(modifier, *parts)
fun resolveComponentData(name: String, vararg parts: Any?): ComponentModel = ComponentModel.of(name, parts)
