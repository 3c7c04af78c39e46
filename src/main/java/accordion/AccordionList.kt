package accordion

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState

@Composable
public fun AccordionList(
    attributes: AccordionAttributes,
    mapper: AccordionMapper = AccordionMapper.create(),
) {
    // Nothing is drawn when the mapper reports no content for these attributes.
    if (mapper.isEmpty(attributes)) return

    // linkedMapOf keeps insertion order, so the tags reach the builder in the order listed;
    // allowMultiple is passed as its "true"/"false" text.
    val tagData = linkedMapOf<String, Any>(
        "iconType" to attributes.icon.type,
        "_hasItems" to mapper.hasItems(attributes),
        "allowMultiple" to attributes.allowMultiple.toString(),
    )
    // Values here may be null, unlike tagData.
    val flowData = linkedMapOf<String, Any?>(
        "items" to mapper.items(attributes),
        "iconType" to attributes.icon.type,
        "items.showDivider" to attributes.showDivider,
    )
    // The slot map is a hashMap, so slot order is not kept.
    val result = ComponentModelBuilder.build(
        "AccordionList",
        tagData,
        flowData,
        hashMapOf("content-slot" to attributes.contentSlot),
        attributes.title,
    )

    // drawUI yields a composable content lambda, which is rendered right away.
    drawUI(
        attributes.modifier,
        result.layer,
        result.data,
        InteractionState.Normal,
    )()
}
