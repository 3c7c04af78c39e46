/*
 * Defines the style and API data for a stepper as one `SdlToken`, exposed lazily as
 * `stepperStyles`. The tree built for `hierarchy` has a `container` with two branches: a row of
 * step indicators holding `jds_step_item_horizontal`, and a children container holding one content
 * slot. `base` gives layout values for those ids, while `variant` and both combination lists are
 * empty, so no prop changes any style here. `api` describes a `stepItems` list whose fields feed
 * each step item, a single template slot for content, and list-role accessibility data for the
 * indicator row.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Built once on first access through `lazy`, then shared as an immutable persistent structure. The
 * `jds_step_item_horizontal` node is the template for one entry of `stepItems`: its data entries
 * use dotted names such as "stepItems.label", pointing into one element of the list. The declared
 * element `object` lists six fields (`state`, `label`, `index`, `icon`, `activeState`,
 * `direction`), and these match the item's "stepItems."-prefixed entries one for one. `itemsType`
 * is the only item entry without the prefix, so it names an input outside the list.
 */
val stepperStyles by lazy {
    // `stepper-children-container` sets matching enter and exit animation durations of 500.0, with
    // curve names for each. Its `stepper-content-slot` child accepts only "template" children,
    // with `max` 1.0, so the content area holds at most one template. `flex` 1.0 on every step
    // item gives the items equal shares of the indicator row. In `a11y`, the `repeating` map on
    // the indicator row names per-item values (`stepItemAriaLabel`, `_ariaCurrent`). Each step
    // item's `ariaLabel` and `ariaCurrent` properties then read those same names through the
    // "stepItems." prefix.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(
                    id = "step-indicator-container",
                    children = persistentListOf(
                        UiHierarchy(id = "jds_step_item_horizontal"),
                    )
                ),
                UiHierarchy(
                    id = "stepper-children-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "stepper-content-slot"
                        )
                    )
                )
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "gap" to "{h_0}",
                "flex-direction" to "{h_1}",
                "size" to "{h_2}",
            ),
            "step-indicator-container" to persistentMapOf(
                "flex-direction" to "{h_3}",
                "justify-content" to "{h_4}",
                "align-items" to "{h_5}",
                "size" to "{h_6}",
                "padding-left" to "{h_7}",
                "padding-right" to "{h_8}"
            ),
            "jds_step_item_horizontal" to persistentMapOf(
                "flex" to 1.0,
            ),
            "stepper-children-container" to persistentMapOf(
                "size" to "{h_9}",
                "flex-direction" to "{h_10}",
                "justify-content" to "{h_11}",
                "align-items" to "{h_12}",
                "enter-animation-name" to "slideHorizontallyToRight",
                "exit-animation-name" to "slideHorizontallyToLeft",
                "enter-animation-curve" to "entrance_ease",
                "exit-animation-curve" to "exit_ease",
                "enter-animation-duration" to 500.0,
                "exit-animation-duration" to 500.0
            )

        ),
        variant = persistentMapOf(),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "data" to persistentMapOf(
                "container" to persistentMapOf(
                    "max-width" to persistentMapOf(
                        "name" to "maxWidth",
                        "type" to "size"
                    )
                ),
                "step-indicator-container" to persistentMapOf(
                    "value" to persistentMapOf(
                        "name" to "stepItems",
                        "type" to "list",
                        "object" to
                                persistentMapOf(
                                    "state" to "JDSStepperDot.state",
                                    "label" to "string",
                                    "index" to "string",
                                    "icon" to "icon",
                                    "activeState" to "JDSStepperDot.activeState",
                                    "direction" to "JDSHorizontalStepItem.direction"
                                )
                    )
                ),
                "jds_step_item_horizontal" to persistentMapOf(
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
                        "type" to "JDSHorizontalStepItem.direction",
                        "name" to "stepItems.direction"
                    ),
                    "activeState" to persistentMapOf(
                        "type" to "JDSStepperDot.activeState",
                        "name" to "stepItems.activeState"
                    ),
                    "itemsType" to persistentMapOf(
                        "type" to "JDSStepperDot.itemsType",
                        "name" to "itemsType"
                    ),
                ),
            ),
            "children" to persistentMapOf(
                "stepper-content-slot" to persistentMapOf(
                    "name" to "content",
                    "accepts" to persistentListOf("template"),
                    "max" to 1.0,
                )
            ),
            "a11y" to persistentMapOf(
                "step-indicator-container" to persistentMapOf(
                    "name" to "stepItems",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "stepItemAriaLabel",
                        "ariaCurrent" to "_ariaCurrent",
                    ),
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "list"
                        )
                    )
                ),
                "jds_step_item_horizontal" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "stepItems.stepItemAriaLabel",
                        "ariaCurrent" to "stepItems._ariaCurrent"
                    )
                )
            )
        )
    )
}
