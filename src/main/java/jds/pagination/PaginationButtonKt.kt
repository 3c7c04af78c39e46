package jds.pagination

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import interaction.InteractionState

import app.ui.draw.CoreUiUnits
import app.ui.draw.drawUI

import app.engine.builder.buildComponent

@Composable
fun JDSPaginationButton(item: PaginationButtonAttributes) {
    val variants: LinkedHashMap<String, String> =
        linkedMapOf("state" to item.state.value)
    // A decimal `text` is shown in the app's digits; any other text, the default empty one
    // included, is shown as it is.
    val props: LinkedHashMap<String, Any> =
        linkedMapOf(
            "text" to CoreUiUnits.getNumberString(
                item.text
            )
        )
    // Remembered so that the source collected for pressed state below is the same one passed in
    // slots on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val slots: LinkedHashMap<String, Any?> =
        linkedMapOf(
            "onClick" to item.onClick,
            "MutableInteractionSource" to interactionSource
        )
    // Starts as Normal and survives recomposition, so drawing keeps the last pressed state until
    // the effect updates it.
    val derivedState = remember { mutableStateOf(InteractionState.Normal) }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Mirror the pressed state into the interaction state used for drawing
    LaunchedEffect(isPressed) {
        derivedState.value = if (isPressed) InteractionState.Active else InteractionState.Normal
    }
    val analytics = buildComponent(
        PAGINATION_BUTTON,
        variants,
        props,
        slots,
        item.custom
    )
    // drawUI returns the composable content, which is rendered right away
    item.modifier.drawUI(
        analytics.style,
        analytics.content,
        derivedState.value
    )()
}

private const val PAGINATION_BUTTON = "PaginationButton"
