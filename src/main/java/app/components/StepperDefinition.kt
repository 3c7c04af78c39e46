/*
 * Describes one stepper item as an immutable SdlToken. An outer container holds two parts: a row
 * with the stepper dot and its label text, and an indicator column with a divider and a content
 * area wrapping a single content slot. Base styles are keyed by node name, and many are given as
 * {v_n} token references rather than literal numbers. Variants add overrides keyed by _hideChild,
 * state and direction. The api map declares the content slot, the config options, the data
 * bindings for the dot, label text and content max-height, and listitem accessibility on the outer
 * container. The token is built once behind a lazy and reused.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * There is a single shared instance holding the cached token. The definition property is the only
 * entry point, so no call order has to be kept.
 */
object StepperDefinition {
    /**
     * Reads go through definitionLazy.value, so construction happens only on the first read. Later
     * reads return the identical SdlToken, so any state kept on it would be seen by all callers.
     */
    val definition get() = definitionLazy.value

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still yield one instance.
     * The property is public, so callers can test isInitialized without paying for construction.
     */
    val definitionLazy = lazy {
        // content-container starts hidden, with 500 ms slide animations and a transition on
        // max-height, padding-top and padding-bottom using {medium} and {easeExit}. The _hideChild
        // "true" entry sets hidden false, supplies its own padding tokens and gives only
        // timing-function {easeEntrance} inside transition. max-height is bound to the
        // _contentHeight input. The disabled state marks the outer container disabled and sets the
        // dot's state to disabled; the complete state sets the divider variant to stepper. The
        // content slot accepts one template. aria-label reads ariaLabel, with label as prop.
        SdlToken(
            hierarchy = UiHierarchy(
                "stepper-outer-container",
                persistentListOf(
                    UiHierarchy(
                        "step-dot-container",
                        persistentListOf(
                            UiHierarchy("jds_stepper_dot"),
                            UiHierarchy("label-jds_text"),
                        )
                    ),

                    UiHierarchy(
                        "step-indicator-container",
                        persistentListOf(
                            UiHierarchy("end-jds_divider"),
                            UiHierarchy(
                                "content-container",
                                persistentListOf(
                                    UiHierarchy(
                                        "content-child-container",
                                        persistentListOf(UiHierarchy("content-slot")),
                                    ),
                                ),
                            ),
                        ),
                    ),
                ),
            ),

            base = persistentMapOf(
                "stepper-outer-container" to persistentMapOf(
                    "flex-direction" to "{v_0}",
                    "justify-content" to "{v_1}",
                    "align-items" to "{v_2}",
                    "gap" to "{v_3}",
                    "size" to "{v_4}",
                ),
                "end-container" to persistentMapOf(
                    "hidden" to false,
                    "flex" to 1.0,
                    "opacity" to "{v_5}",
                ),
                "content-child-container" to persistentMapOf(
                    "flex-direction" to "{v_6}",
                    "justify-content" to "{v_7}",
                    "align-items" to "{v_8}",
                    "hidden" to false,
                ),
                "end-jds_divider" to persistentMapOf(
                    "pad" to "none",
                    "withLabel" to false,
                    "orientation" to "vertical",
                ),
                "step-indicator-container" to persistentMapOf(
                    "height" to "{v_9}",
                    "flex-direction" to "{v_10}",
                    "justify-content" to "{v_11}",
                    "align-items" to "{v_12}",
                    "padding-left" to 15.0,
                    "min-height" to "{v_13}",
                ),
                "label-jds_text" to persistentMapOf(
                    "appearance" to "heading_xxs",
                    "language" to "en",
                    "color" to "primary_grey_100",
                    "padding-top" to 0.0,
                ),
                "step-dot-container" to persistentMapOf(
                    "flex-direction" to "{v_15}",
                    "justify-content" to "{v_16}",
                    "align-items" to "{v_17}",
                    "gap" to "{v_18}",
                ),
                "content-container" to persistentMapOf(
                    "padding-top" to "{v_19}",
                    "padding-left" to 31.0,
                    "padding-bottom" to "{v_20}",
                    "enter-animation-name" to "slideVerticallyDown",
                    "exit-animation-name" to "slideVerticallyUp",
                    "enter-animation-curve" to "entrance_ease",
                    "exit-animation-curve" to "exit_ease",
                    "enter-animation-duration" to 500.0,
                    "exit-animation-duration" to 500.0,
                    "hidden" to true,
                    "overflow" to "hidden",
                    "transition" to persistentMapOf(
                        "property" to persistentListOf("max-height", "padding-top", "padding-bottom"),
                        "duration" to "{medium}",
                        "timing-function" to "{easeExit}",
                    ),
                ),
            ),


            variant = persistentMapOf(
                "_hideChild" to persistentMapOf(
                    "true" to persistentMapOf(
                        "content-container" to persistentMapOf(
                            "hidden" to false,
                            "padding-top" to "{verticalstepitem_variant__hideChild_true_content-container_padding-top}",
                            "padding-bottom" to "{verticalstepitem_variant__hideChild_true_content-container_padding-bottom}",
                            "transition" to persistentMapOf(
                                "timing-function" to "{easeEntrance}"
                            )
                        ),
                    )
                ),
                "state" to persistentMapOf(
                    "complete" to persistentMapOf(
                        "end-jds_divider" to persistentMapOf(
                            "variant" to "stepper",
                        )
                    ),
                    "disabled" to persistentMapOf(
                        "stepper-outer-container" to persistentMapOf(
                            "disabled" to true,
                        ),
                        "jds_stepper_dot" to persistentMapOf(
                            "state" to "disabled",
                        )
                    ),
                ),
                "direction" to persistentMapOf(
                    "start" to persistentMapOf(
                        "end-jds_divider" to persistentMapOf(
                            "opacity" to "{v_24}",
                        )
                    )
                ),
            ),

            combination = persistentListOf(),
            combinationConfig = persistentListOf(),

            api = persistentMapOf(
                "children" to persistentMapOf(
                    "content-slot" to persistentMapOf(
                        "name" to "content",
                        "accepts" to persistentListOf("template"),
                        "max" to 1.0
                    )
                ),
                "config" to persistentMapOf(
                    "state" to persistentMapOf("type" to "JDSStepperDot.state"),
                    "direction" to persistentMapOf(
                        "values" to persistentListOf("both", "start", "end"),
                    ),
                    "_hideChild" to persistentMapOf("values" to persistentListOf(true, false)),
                ),

                "data" to persistentMapOf(
                    "jds_stepper_dot" to persistentMapOf(
                        "index" to persistentMapOf(
                            "type" to "string",
                            "name" to "index"
                        ),
                        "icon" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon"
                        ),
                        "state" to persistentMapOf(
                            "type" to "JDSStepperDot.state",
                            "name" to "state"
                        ),
                        "itemsType" to persistentMapOf(
                            "type" to "JDSStepperDot.itemsType",
                            "name" to "itemsType"
                        ),
                        "activeState" to persistentMapOf(
                            "type" to "JDSStepperDot.activeState",
                            "name" to "activeState"
                        )
                    ),
                    "content-container" to persistentMapOf(
                        "max-height" to persistentMapOf(
                            "name" to "_contentHeight",
                            "type" to "size"
                        )
                    ),
                    "label-jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "name" to "label",
                            "type" to "string"
                        )
                    ),
                ),
                "a11y" to persistentMapOf(
                    "stepper-outer-container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "listitem"),
                            "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"),
                            "aria-current" to persistentMapOf("name" to "ariaCurrent")
                        )
                    ),
                ),
            ),
        )
    }
}
