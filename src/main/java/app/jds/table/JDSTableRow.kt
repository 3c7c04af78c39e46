package app.jds.table

import analytics.AnalyticsBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import styling.InteractionState

@Composable
fun JDSTableRow(item: JDSTableRowAttributes) {
    // Density and divider go in as strings, and linked maps keep insertion order, so attribute key
    // order stays stable.
    val layerAttributes = AnalyticsBuilder(
        componentType = "TableRow",
        primaryAttributes = linkedMapOf(
            "density" to item.density.value,
            "columnDivider" to item.columnDivider.toString(),
        ),
        analyticsBlocks = linkedMapOf("cells" to item.cells),
        custom = item.custom
    )

    // drawUI hands back the row's composable content, which is rendered right away
    drawUI(
        modifier = item.modifier,
        styles = layerAttributes.styles(),
        states = layerAttributes.states(),
        interactionState = InteractionState.Normal
    )()
}
