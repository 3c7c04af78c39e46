/*
 * Builds, once and on first read, the SdlToken for a single stepper step. An outer container holds
 * an inner row of start divider, stepper dot and end divider, followed by a text label. The base
 * map fixes layout and divider defaults, mostly as brace-wrapped strings kept as written. The
 * state and direction variant maps then override single nodes by id. The api map lists the config
 * choices, the fields bound into the dot and the label, and the outer container's listitem
 * accessibility properties; its aria-label draws on the same label prop the text shows.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A segmented indicator of dots and lines that functions as a step indicator.
 */
public object StepperStyles {
    /**
     * Reading config forces lazyConfig, which builds the token on the first read and returns that
     * same instance afterward.
     */
    public val config: SdlToken by lazyConfig
}

/**
 * File-private, so the same name in the sibling style files does not clash in app.components. The
 * dot has no base entry; its only style here is the disabled state override. Its index, icon,
 * state, itemsType and activeState come in through api data.
 */
private val lazyConfig: Lazy<SdlToken> = lazy {
    // Worked case, state active and direction start: the start divider gets variant stepper, the
    // end divider's opacity {h_12} is replaced by {h_13}, and the dot gets no style override.
    // State complete sets variant stepper on both dividers. State disabled marks the outer
    // container disabled and sets the dot's state to disabled. Direction both is listed in api but
    // has no variant entry, so both dividers keep their base opacities. Any state value other than
    // the three keys also changes nothing. Renaming a hierarchy id means renaming it in base,
    // variant and api too.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "stepper-outer-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "stepper-inner-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "start-jds_divider"
                        ),
                        UiHierarchy(
                            id = "jds_stepper_dot"
                        ),
                        UiHierarchy(
                            id = "end-jds_divider"
                        )
                    ),
                ),
                UiHierarchy(
                    id = "label-jds_text"
                ),
            ),
        ),
        base = persistentMapOf(
            "stepper-outer-container" to persistentMapOf(
                "flex-direction" to "{h_0}",
                "align-items" to "{h_1}",
                "justify-content" to "{h_2}",
                "size" to "{h_3}",
                "gap" to "{h_4}",
            ),
            "stepper-inner-container" to persistentMapOf(
                "flex-direction" to "{h_5}",
                "width" to "{h_6}",
                "align-items" to "{h_7}",
                "gap" to "{h_8}",
            ),
            "label-jds_text" to  persistentMapOf(
                "appearance" to "heading_xxs",
                "color" to "primary_grey_100",
                "padding-right" to "{h_9}",
                "padding-left" to "{h_10}",
            ),
            "start-jds_divider" to persistentMapOf(
                "pad" to "none",
                "flex" to 1.0,
                "withLabel" to false,
                "hidden" to false,
                "opacity" to "{h_11}",
            ),
            "end-jds_divider" to persistentMapOf(
                "pad" to "none",
                "withLabel" to false,
                "hidden" to false,
                "flex" to 1.0,
                "opacity" to "{h_12}",
            ),
        ),
        variant = persistentMapOf(
            "state" to persistentMapOf(
                "complete" to persistentMapOf(
                    "end-jds_divider" to persistentMapOf(
                        "variant" to "stepper",
                    ),
                    "start-jds_divider" to persistentMapOf(
                        "variant" to "stepper",
                    )
                ),
                "active" to persistentMapOf(
                    "start-jds_divider" to persistentMapOf(
                        "variant" to "stepper",
                    ),
                ),
                "disabled" to persistentMapOf(
                    "stepper-outer-container" to persistentMapOf(
                        "disabled" to true,
                    ),
                    "jds_stepper_dot" to persistentMapOf(
                        "state" to "disabled",
                    )
                )
            ),
            "direction" to persistentMapOf(
                "start" to persistentMapOf(
                    "end-jds_divider" to persistentMapOf(
                        "opacity" to "{h_13}",
                    )
                ),
                "end" to persistentMapOf(
                    "start-jds_divider" to persistentMapOf(
                        "opacity" to "{h_14}",
                    )
                )
            )
        ),
        combination = persistentListOf(
            persistentMapOf()
        ),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "state" to persistentMapOf(
                    "type" to "JDSStepperDot.state",
                ),
                "itemsType" to persistentMapOf(
                    "type" to "JDSStepperDot.itemsType",
                ),
                "direction" to persistentMapOf(
                    "values" to persistentListOf("both","start","end")
                )
            ),
            "data" to persistentMapOf(
                "jds_stepper_dot" to persistentMapOf(
                    "index" to persistentMapOf(
                        "type" to "string",
                        "name" to "index",
                    ),
                    "icon" to persistentMapOf(
                        "type" to "icon",
                        "name" to "icon",
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSStepperDot.state",
                        "name" to "state",
                    ),
                    "itemsType" to persistentMapOf(
                        "type" to "JDSStepperDot.itemsType",
                        "name" to "itemsType",
                    ),
                    "activeState" to persistentMapOf(
                        "type" to "JDSStepperDot.activeState",
                        "name" to "activeState",
                    )
                ),
                "label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label",
                    )
                )
            ),
            "a11y" to persistentMapOf(
                "stepper-outer-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "listitem",
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "label",
                        ),
                        "aria-current" to persistentMapOf(
                            "name" to "ariaCurrent",
                        )
                    )
                )
            )
        )
    )
}
