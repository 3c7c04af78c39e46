/*
 * Builds, on first access only, one immutable description of a banner component and hands the same
 * instance to every caller. The description pairs a tree of element ids with maps keyed by those
 * same ids: base styles, variant entries, platform combinations, and an api section for config
 * values, data bindings, events and accessibility. The tree is a root container holding a main
 * container (an icon, two texts, two buttons), then a bottom container with a third button. The
 * lazy field owns construction and the config getter only reads it. Every section links by id
 * string, so renaming an element means changing it everywhere it appears.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * A Kotlin object, so there is one instance per class loader. Its only state is the lazy holder
 * below, which is assigned once at initialisation and never reassigned.
 */
object BannerConfig {

@Suppress("ktlint:standard:property-naming")
@JvmField
val lazyConfig =
    lazy {
        // Variant entries are keyed by config name, then by value written as a string, then by
        // element id, and they reuse base property names with other values. Under ctaPosition
        // "bottom", cta-jds_button gets hidden true and bottom-container hidden false, the reverse
        // of base, so in base and in that variant exactly one CTA button has hidden true. The open
        // entry lists only "false" (root hidden, translate-y set to a size token, exit timing),
        // and the other variants likewise list only one value each. Numbers are Doubles, maxLines
        // 1.0 and 4.0 included. Brace strings such as {n_0} are stored verbatim and not resolved
        // here.
        val config =
            SdlToken(
                hierarchy = UiHierarchy(
                    id = "root-container",
                    children = kotlinx.collections.immutable.persistentListOf<UiHierarchy>(
                        UiHierarchy(
                            id = "main-container",
                            children = kotlinx.collections.immutable.persistentListOf<UiHierarchy>(
                                UiHierarchy("jds_icon"),
                                UiHierarchy(
                                    id = "text-container",
                                    children =
                                    kotlinx.collections.immutable.persistentListOf<UiHierarchy>(
                                        UiHierarchy("heading-jds_text"),
                                        UiHierarchy("support-jds_text"),
                                    ),
                                ),
                                UiHierarchy(
                                    id = "button-container",
                                    children =
                                    kotlinx.collections.immutable.persistentListOf<UiHierarchy>(
                                        UiHierarchy("cta-jds_button"),
                                        UiHierarchy("close-jds_button"),
                                    ),
                                ),
                            ),
                        ),
                        UiHierarchy(
                            id = "bottom-container",
                            children =
                            kotlinx.collections.immutable.persistentListOf<UiHierarchy>(
                                UiHierarchy("bottom-cta-jds_button"),
                            ),
                        ),
                    ),
                ),
                base = kotlinx.collections.immutable.persistentMapOf(
                    "root-container" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "hidden" to false,
                            "min-height" to "{n_0}",
                            "width" to "{n_1}",
                            "flex-direction" to "{n_2}",
                            "justify-content" to "{n_3}",
                            "align-items" to "{n_4}",
                            "padding-top" to "{n_5}",
                            "padding-right" to "{n_6}",
                            "padding-bottom" to "{n_7}",
                            "padding-left" to "{n_8}",
                            "gap" to "{n_9}",
                            "border-radius" to "{n_10}",
                            "background-color" to "{n_11}",
                            "enter-animation-name" to "slideVerticallyDown",
                            "exit-animation-name" to "slideVerticallyUp",
                            "enter-animation-curve" to "entrance_ease",
                            "exit-animation-curve" to "exit_ease",
                            "enter-animation-duration" to 500.0,
                            "exit-animation-duration" to 500.0,
                            "translate-y" to 0.0,
                            "transition" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "property" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            "translate-y",
                                        ),
                                    "duration" to "{medium}",
                                    "timing-function" to "{easeJoyfulEntrance}",
                                ),
                        ),
                    "main-container" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "flex-direction" to "{n_12}",
                            "justify-content" to "{n_13}",
                            "align-items" to "{n_14}",
                            "width" to "{n_15}",
                            "gap" to "{n_16}",
                        ),
                    "jds_icon" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "color" to "primary_50",
                            "size" to "large",
                        ),
                    "text-container" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "flex" to 1.0,
                            "justify-content" to "{n_17}",
                            "align-items" to "{n_18}",
                            "flex-direction" to "{n_19}",
                            "gap" to "{n_20}",
                        ),
                    "heading-jds_text" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "appearance" to "body_s_bold",
                            "color" to "primary_grey_100",
                            "maxLines" to 1.0,
                        ),
                    "support-jds_text" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "appearance" to "body_xs",
                            "color" to "primary_grey_80",
                            "maxLines" to 4.0,
                        ),
                    "button-container" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "flex-direction" to "{n_21}",
                            "gap" to "{n_22}",
                        ),
                    "cta-jds_button" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "hidden" to false,
                            "size" to "small",
                            "kind" to "secondary",
                        ),
                    "close-jds_button" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "size" to "small",
                            "kind" to "tertiary",
                            "icon" to "ic_close",
                        ),
                    "bottom-container" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "hidden" to true,
                            "flex-direction" to "{n_24}",
                            "justify-content" to "{n_25}",
                            "align-items" to "{n_26}",
                            "width" to "{n_23}",
                        ),
                    "bottom-cta-jds_button" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "size" to "small",
                            "kind" to "secondary",
                        ),
                ),
                variant = kotlinx.collections.immutable.persistentMapOf(
                    "ctaPosition" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "bottom" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "cta-jds_button" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "hidden" to true,
                                        ),
                                    "bottom-container" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "hidden" to false,
                                        ),
                                ),
                        ),
                    "open" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "false" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "root-container" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "hidden" to true,
                                            "translate-y" to "{size.negativeMax}",
                                            "transition" to
                                                kotlinx.collections.immutable.persistentMapOf(
                                                    "timing-function" to "{easeJoyfulExit}",
                                                ),
                                        ),
                                ),
                        ),
                    "_showClose" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "false" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "close-jds_button" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "hidden" to true,
                                        ),
                                ),
                        ),
                    "_hasDescription" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "false" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "main-container" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "align-items" to "{n_27}",
                                        ),
                                    "support-jds_text" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "hidden" to true,
                                        ),
                                ),
                        ),
                ),
                combination = kotlinx.collections.immutable.persistentListOf(
                    kotlinx.collections.immutable.persistentMapOf(
                        "true" to
                            kotlinx.collections.immutable.persistentMapOf(
                                "desktop" to
                                    kotlinx.collections.immutable.persistentMapOf(
                                        "root-container" to
                                            kotlinx.collections.immutable.persistentMapOf(
                                                "padding-left" to "{n_28}",
                                                "padding-right" to "{n_29}",
                                                "border-radius" to 0.0,
                                            ),
                                    ),
                                "mobile" to
                                    kotlinx.collections.immutable.persistentMapOf(
                                        "root-container" to
                                            kotlinx.collections.immutable.persistentMapOf(
                                                "padding-left" to "{n_30}",
                                                "padding-right" to "{n_31}",
                                                "border-radius" to 0.0,
                                            ),
                                    ),
                                "tablet" to
                                    kotlinx.collections.immutable.persistentMapOf(
                                        "root-container" to
                                            kotlinx.collections.immutable.persistentMapOf(
                                                "padding-left" to "{n_32}",
                                                "padding-right" to "{n_33}",
                                                "border-radius" to 0.0,
                                            ),
                                    ),
                            ),
                    ),
                ),
                combinationConfig = kotlinx.collections.immutable.persistentListOf<kotlinx.collections.immutable.PersistentList<String>>(
                    kotlinx.collections.immutable.persistentListOf<String>("global", "_platform"),
                ),
                api = kotlinx.collections.immutable.persistentMapOf(
                    "config" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "global" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            false,
                                            true,
                                        ),
                                ),
                            "open" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            true,
                                            false,
                                        ),
                                ),
                            "closeOnSuffixClick" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            true,
                                            false,
                                        ),
                                ),
                            "ctaPosition" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            "inline",
                                            "bottom",
                                        ),
                                ),
                            "_showClose" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            true,
                                            false,
                                        ),
                                ),
                            "_platform" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            "desktop",
                                            "tablet",
                                            "mobile",
                                        ),
                                ),
                            "_hasDescription" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "values" to
                                        kotlinx.collections.immutable.persistentListOf(
                                            true,
                                            false,
                                        ),
                                ),
                        ),
                    "data" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "label" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "string",
                                            "name" to "cta",
                                        ),
                                ),
                            "close-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "icon" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "icon",
                                            "name" to "suffix",
                                        ),
                                ),
                            "bottom-cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "label" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "string",
                                            "name" to "cta",
                                        ),
                                ),
                            "jds_icon" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "ic" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "icon",
                                            "name" to "prefix",
                                        ),
                                ),
                            "heading-jds_text" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "text" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "string",
                                            "name" to "title",
                                        ),
                                ),
                            "support-jds_text" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "text" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "type" to "string",
                                            "name" to "description",
                                        ),
                                ),
                        ),
                    "events" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "onClick" to "onCTAClick",
                                ),
                            "bottom-cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "onClick" to "onCTAClick",
                                ),
                            "close-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "onClick" to "onSuffixClick",
                                ),
                        ),
                    "a11y" to
                        kotlinx.collections.immutable.persistentMapOf(
                            "root-container" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "properties" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "role" to
                                                kotlinx.collections.immutable.persistentMapOf(
                                                    "value" to "banner",
                                                ),
                                            "aria-label" to
                                                kotlinx.collections.immutable.persistentMapOf(
                                                    "name" to "ariaLabel",
                                                    "prop" to "title",
                                                ),
                                        ),
                                ),
                            "cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "properties" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "ariaLabel" to "ctaAriaLabel",
                                        ),
                                ),
                            "close-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "properties" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "ariaLabel" to
                                                kotlinx.collections.immutable.persistentMapOf(
                                                    "name" to "closeButtonAriaLabel",
                                                    "value" to "Close Button",
                                                ),
                                        ),
                                ),
                            "bottom-cta-jds_button" to
                                kotlinx.collections.immutable.persistentMapOf(
                                    "properties" to
                                        kotlinx.collections.immutable.persistentMapOf(
                                            "ariaLabel" to "ctaAriaLabel",
                                        ),
                                ),
                        ),
                ),
            )
        // The last expression of the lazy block becomes its cached value, so every read of
        // lazyConfig.value returns this one token. The combination list holds a single map keyed
        // first by "true", then by desktop, mobile or tablet. Those keys are values listed in api
        // config for global and _platform, the two names in combinationConfig, in that order. Each
        // platform branch gives root-container its own padding tokens and border-radius 0.0
        // instead of base's {n_10}. In the api section, both CTA buttons bind label to the data
        // name cta and onClick to onCTAClick, while close-jds_button maps onClick to
        // onSuffixClick.
        config
    }

/**
 * A getter with no backing field: each read delegates to lazyConfig.value. The first read of
 * either property triggers construction, and later reads get the same SdlToken. Java callers reach
 * it as getConfig() on the object's INSTANCE, while lazyConfig is a static field.
 */
val config: SdlToken get() = lazyConfig.value
}
