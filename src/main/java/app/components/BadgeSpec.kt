/*
 * Declares the style and API description of a badge as one immutable SdlToken value, made of a
 * container node that holds an icon node and a text node. Base styles give every node its
 * defaults, mostly as brace-wrapped placeholders such as "{b_3}" rather than literal values. The
 * variant map overrides nodes per value of a single config axis, and the combination list
 * overrides them per pair of axis values. The api section names the bindable data, lists the
 * allowed config values and maps accessibility properties onto the container. No code here
 * resolves placeholders or merges layers; the value is only assembled and exposed.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Singleton holder, so every caller reading BadgeSpec.spec receives the same SdlToken instance.
 */
object BadgeSpec {
    /**
     * Built by Kotlin's lazy delegate on first read, in its default synchronized mode, so
     * concurrent first reads still construct the token once and every later read returns the
     * cached value. All nested collections are persistent lists and maps, so holders of the shared
     * spec cannot modify it in place.
     */
    val spec: SdlToken by lazy {
        // The two combination entries follow the order of the two combinationConfig pairs, and
        // each is nested by a value of the first axis, then a value of the second. Entry one is
        // keyed "normal", then "small" or "large"; entry two is keyed "service", then "false".
        // Under "_hasIcon" the keys are the strings "false", while config lists the booleans true
        // and false. Size "medium" and kind "normal" have no entries in variant or combination.
        // The a11y entry names prop "label", which is the data name bound to the text node's
        // value.
        SdlToken(
            hierarchy = UiHierarchy("container", persistentListOf(UiHierarchy("icon"), UiHierarchy("text"))),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "hidden" to false, "flex-direction" to "{b_0}", "justify-content" to "{b_1}", "align-items" to "{b_2}", "padding-top" to "{b_3}", "padding-left" to "{b_4}", "padding-right" to "{b_5}", "padding-bottom" to "{b_6}", "gap" to "{b_7}", "background-color" to "{b_8}", "border-radius" to "{b_9}"
                ),
                "icon" to persistentMapOf(
                    "hidden" to false, "size" to "{b_10}", "color" to "{b_11}", "justify-content" to "{b_12}", "align-items" to "{b_13}"
                ),
                "text" to persistentMapOf(
                    "hidden" to false, "font-family" to "{b_14}", "font-size" to "{b_15}", "line-height" to "{b_16}", "letter-spacing" to "{b_17}", "font-weight" to "{b_18}", "color" to "{b_19}", "max-lines" to 1.0, "text-transform" to "{b_20}"
                )
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "service" to persistentMapOf(
                        "container" to persistentMapOf(
                            "border-radius" to "{b_21}", "background-color" to "{b_22}", "padding-top" to "{b_23}", "padding-left" to "{b_24}", "padding-right" to "{b_25}", "padding-bottom" to "{b_26}", "gap" to "{b_27}"
                        ),
                        "text" to persistentMapOf(
                            "font-family" to "{b_28}", "font-size" to "{b_29}", "line-height" to "{b_30}", "letter-spacing" to "{b_31}", "font-weight" to "{b_32}", "color" to "{b_33}", "text-transform" to "{badge_variant_kind_service_text_text-transform}"
                        ),
                        "icon" to persistentMapOf(
                            "size" to "{b_34}", "color" to "{b_35}"
                        )
                    )
                ),
                "_hasIcon" to persistentMapOf(
                    "false" to persistentMapOf(
                        "icon" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "normal" to persistentMapOf(
                        "small" to persistentMapOf(
                            "container" to persistentMapOf(
                                "border-radius" to "{b_36}"
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{b_37}"
                            ),
                            "text" to persistentMapOf(
                                "font-family" to "{b_38}", "font-size" to "{b_39}", "line-height" to "{b_40}", "letter-spacing" to "{b_41}", "font-weight" to "{b_42}"
                            )
                        ),
                        "large" to persistentMapOf(
                            "container" to persistentMapOf(
                                "padding-left" to "{b_43}", "padding-right" to "{b_44}", "gap" to "{b_45}"
                            ),
                            "icon" to persistentMapOf(
                                "size" to "{b_46}"
                            ),
                            "text" to persistentMapOf(
                                "font-family" to "{b_47}", "font-size" to "{b_48}", "line-height" to "{b_49}", "letter-spacing" to "{b_50}", "font-weight" to "{b_51}"
                            )
                        )
                    )
                ),
                persistentMapOf(
                    "service" to persistentMapOf(
                        "false" to persistentMapOf(
                            "container" to persistentMapOf(
                                "padding-left" to "{b_25}", "padding-right" to "{b_25}"
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf("kind", "size"), persistentListOf("kind", "_hasIcon")
            ),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "text" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "string",
                            "name" to "label"
                        )
                    ),
                    "icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon"
                        )
                    )
                ),
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf("normal", "service")
                    ),
                    "size" to persistentMapOf(
                        "values" to persistentListOf("medium", "small", "large")
                    ),
                    "_hasIcon" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "label"
                            )
                        )
                    )
                )
            )
        )
    }
}
