package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Style configuration for Button component.
 * Compound component that displays text + icon with variant support.
 * 
 * Uses jds_text and icon elements for rendering.
 */
object ButtonStyle {
    /**
     * Built once on first read and then shared, under Kotlin's default synchronized lazy. Style,
     * variant and data keys must match the hierarchy ids "container", "jds_text" and "icon"
     * exactly.
     */
    val style: SdlToken by lazy {
        // Placeholders run from "{n_0}" to "{n_18}", and each index appears once. Border-radius is
        // the only numeric value; every other size is a string. Variant keys for the boolean flags
        // are the strings "true" and "false", while the config lists hold booleans.
        // isDisabled=true adds both the disabled flag and an opacity. Tertiary removes the border
        // and adds a background for hover, active and focus. The focus border values from the base
        // container sit alongside it. _hasLabel=false hides the text and supplies all four
        // paddings as their own placeholders. The icon node is hidden in its base style,
        // and only _hasIcon=true shows it. computedProperties and computedVariants are empty
        // lists, so no combined-flag overrides apply.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_text"),
                    UiHierarchy(id = "icon")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "padding-top" to "{n_0}",
                    "padding-right" to "{n_1}",
                    "padding-bottom" to "{n_2}",
                    "padding-left" to "{n_3}",
                    "background-color" to "{n_4}",
                    "border-radius" to 1000.0,
                    "border-width" to "1",
                    "border-color" to "{n_5}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf(
                            "border-color" to "{n_6}"
                        ),
                        "active" to persistentMapOf(
                            "background-color" to "{n_7}"
                        ),
                        "focus" to persistentMapOf(
                            "border-width" to "4",
                            "border-color" to "{n_8}"
                        )
                    )
                ),
                "jds_text" to persistentMapOf(
                    "appearance" to "button",
                    "color" to "primary_20"
                ),
                "icon" to persistentMapOf(
                    "size" to "{n_14}",
                    "color" to "{n_13}",
                    "hidden" to true
                )
            ),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "isDisabled" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("secondary", "tertiary")
                    ),
                    "_hasLabel" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "_hasIcon" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    )
                ),
                "data" to persistentMapOf(
                    "icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon"
                        )
                    ),
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "label"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                )
            ),
            variant = persistentMapOf(
                "isDisabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "disabled" to true,
                            "opacity" to "{n_9}"
                        )
                    )
                ),
                "kind" to persistentMapOf(
                    "tertiary" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-width" to "0",
                            "behavior" to persistentMapOf(
                                "hover" to persistentMapOf(
                                    "background-color" to "{n_10}"
                                ),
                                "active" to persistentMapOf(
                                    "background-color" to "{n_11}"
                                ),
                                "focus" to persistentMapOf(
                                    "background-color" to "{n_12}"
                                )
                            )
                        )
                    )
                ),
                "_hasLabel" to persistentMapOf(
                    "false" to persistentMapOf(
                        "jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "container" to persistentMapOf(
                            "padding-top" to "{n_15}",
                            "padding-bottom" to "{n_16}",
                            "padding-left" to "{n_17}",
                            "padding-right" to "{n_18}"
                        )
                    )
                ),
                "_hasIcon" to persistentMapOf(
                    "true" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "hidden" to false
                        )
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf()
        )
    }
}
