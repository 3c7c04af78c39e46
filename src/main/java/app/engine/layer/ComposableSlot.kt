package app.engine.layer

import androidx.compose.runtime.Composable

/** Composable content, possibly none, that a component hands to a slot of the renderer. */
class ComposableSlot(val content: (@Composable () -> Unit)?) : SlotContent {
    @Composable
    override fun Content() {
        content?.invoke()
    }
}
