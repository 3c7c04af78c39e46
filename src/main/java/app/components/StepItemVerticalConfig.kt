/*
 * Builds, once and on first use, an SdlToken for a vertical step list: a container that holds one
 * jds_step_item_vertical node, with a list input named stepItems. The child node reads the fields
 * of that list through dotted names such as stepItems.label. The variant map and combination lists
 * are empty, so the token's content lies in the tree, the base styles and the api map.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The first read runs the lazy block below; later reads return the cached token.
 */
public val stepItemVerticalConfig: SdlToken
    get() = stepItemVerticalTokenLazy.value

public val stepItemVerticalTokenLazy: Lazy<SdlToken> = lazy {

  // There is only one child node, and repetition per step is expressed in the api map through the
  // stepItems list, not by extra nodes here.
  val container = UiHierarchy(
        id = "container",
        children =  persistentListOf(
            UiHierarchy(id = "jds_step_item_vertical"),
        ))
    
    // The container's layout values are braced strings, {v_0} through {v_4}, kept as plain text.
    // label-jds_text sets padding-top as the Double 0.0.
    val base = persistentMapOf(
        "container" to persistentMapOf(
            "flex-direction" to "{v_0}",
            "justify-content" to "{v_1}",
            "align-items" to "{v_2}",
            "size" to "{v_3}",
            "gap" to "{v_4}"
        ),
        "label-jds_text" to persistentMapOf(
            "appearance" to "heading_xxs",
            "language" to "en",
            "color" to "primary_grey_100",
            "padding-top" to 0.0
        )
    )
    
    // Typed Map<String, Any> and empty, so no prop value maps to changed node values for this
    // component.
    val variant = persistentMapOf<String, Any>()
    
    val combination = persistentListOf<Nothing>()
    
    val items = persistentListOf<Nothing>()
    
    // Under data, the container's value input is a list named stepItems, and its object lists the
    // fields of each step. Each matching field of jds_step_item_vertical is named
    // stepItems.<field>, so a step's label comes from stepItems.label for that entry. itemsType is
    // the only child input not drawn from the list. Under a11y, the container has role list and
    // declares the repeating names, and the child's properties point back to them with the
    // stepItems. prefix.
    val api = persistentMapOf(
        "data" to persistentMapOf(
            "container" to persistentMapOf(
                "value" to persistentMapOf(
                    "type" to "list",
                    "name" to "stepItems",
                    "object" to persistentMapOf(
                        "state" to "JDSStepperDot.state",
                        "label" to "string",
                        "index" to "string",
                        "icon" to "icon",
                        "direction" to "JDSVerticalStepItem.direction",
                        "content" to "template",
                        "activeState" to "JDSStepperDot.activeState"
                    )
                ),
                "max-width" to persistentMapOf(
                    "name" to "maxWidth",
                    "type" to "size"
                )
            ),
            "jds_step_item_vertical" to persistentMapOf(
                "state" to persistentMapOf(
                    "type" to "JDSStepperDot.state",
                    "name" to "stepItems.state"
                ),
                "label" to persistentMapOf(
                    "type" to "string",
                    "name" to "stepItems.label"
                ),
                "index" to persistentMapOf(
                    "type" to "string",
                    "name" to "stepItems.index"
                ),
                "icon" to persistentMapOf(
                    "type" to "icon",
                    "name" to "stepItems.icon"
                ),
                "direction" to persistentMapOf(
                    "type" to "JDSVerticalStepItem.direction",
                    "name" to "stepItems.direction"
                ),
                "content" to persistentMapOf(
                    "type" to "template",
                    "name" to "stepItems.content"
                ),
                "activeState" to persistentMapOf(
                    "type" to "JDSStepperDot.activeState",
                    "name" to "stepItems.activeState"
                ),
                "itemsType" to persistentMapOf(
                    "type" to "JDSStepperDot.itemsType",
                    "name" to "itemsType"
                )
            )
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "name" to "stepItems",
                "repeating" to persistentMapOf(
                    "ariaLabel" to "stepItemAriaLabel",
                    "ariaCurrent" to "_ariaCurrent"
                ),
                "properties" to persistentMapOf(
                    "role" to persistentMapOf(
                        "value" to "list"
                    )
                )
            ),
            "jds_step_item_vertical" to persistentMapOf(
                "properties" to persistentMapOf(
                    "ariaLabel" to "stepItems.stepItemAriaLabel",
                    "ariaCurrent" to "stepItems._ariaCurrent"
                )
            )
        )
    )

    // This is the lazy block's result, and the empty items list goes in as combinationConfig.
    SdlToken(
        hierarchy = container,
        base = base,
        variant = variant,
        combination = combination,
        combinationConfig = items,
        api = api
    )
    
}
