package app.engine.layer

import androidx.compose.runtime.Composable

/** Composable content a component hands to a named slot of the renderer. */
fun interface SlotContent {
    @Composable
    fun Content()
}
