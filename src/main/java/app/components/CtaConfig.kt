/*
 * Builds one SdlToken that describes a call-to-action block. It lists the config options a caller
 * may choose and their allowed values, which text and button elements take data, two slots, click
 * events and accessibility labels. It also holds a tree of element ids, base style properties per
 * id, and overrides keyed by option values. Everything is literal data: nothing here reads input
 * or resolves the brace-wrapped tokens such as "{c_0}" or "{m}", which stay plain strings. The
 * token is built inside a lazy delegate on first demand, and getConfig returns that same instance
 * on every call.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Every key under data, events, a11y, base, variant and combination is an element id from the
 * hierarchy tree, such as "title-jds_text" or "primary-jds_button". Renaming a node in the tree
 * without renaming it in those maps leaves the old entries matching no id in the tree. The
 * container ids ("root-container", "inner-container", "caption-container", "children-container",
 * "button-container") appear only in the tree and the style maps. The slot ids "caption-slot" and
 * "children-slot" appear only in the tree and under children, where each takes at most one child.
 */
object CtaConfig {

/**
 * Kotlin's lazy uses synchronized mode by default, so the block runs once, on the first read of
 * value, and every later read returns the same SdlToken. The property is public, so code may read
 * configLazy.value directly as well as through getConfig. All maps and lists come from kotlinx
 * persistent collections, which are immutable. A caller that needs a different setup must build a
 * new structure rather than edit this one.
 */
val configLazy = lazy {
    // Under api.config each option lists its allowed values, with booleans as real Boolean values,
    // while variant and combination key them by the strings "true" and "false". "_hasCaptionSlot",
    // "_hasChildrenSlot" and "_hasDescription" list true before false; the other flags list false
    // before true. combination and combinationConfig line up by index. Entry 0 nests _platform
    // then size, so "desktop" then "large" gives the title padding-bottom "{c_31}". Entry 1 nests
    // singleButton then size, so a single button at "xtra-xtra-small" hides the secondary and
    // inverted buttons. Entry 2 nests _hasChildrenSlot then _hasDescription.
    SdlToken(
        api = persistentMapOf(
            "config" to persistentMapOf(
                "_platform" to persistentMapOf(
                    "values" to persistentListOf("mobile","desktop"),
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf("xtra-small","xtra-xtra-small","small","medium","large","xtra-large"),
                ),
                "ctaWrap" to persistentMapOf(
                    "values" to persistentListOf("horizontal","vertical"),
                ),
                "invertCTA" to persistentMapOf(
                    "values" to persistentListOf(false,true),
                ),
                "shouldOverrideColor" to persistentMapOf(
                    "values" to persistentListOf(false,true),
                ),
                "singleButton" to persistentMapOf(
                    "values" to persistentListOf(false,true),
                ),
                "isTertiary" to persistentMapOf(
                    "values" to persistentListOf(false,true),
                ),
                "_hasCaptionSlot" to persistentMapOf(
                    "values" to persistentListOf(true,false),
                ),
                "_hasChildrenSlot" to persistentMapOf(
                    "values" to persistentListOf(true,false),
                ),
                "_hasDescription" to persistentMapOf(
                    "values" to persistentListOf(true,false),
                ),
            ),
            "data" to persistentMapOf(
                "title-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "title",
                    ),
                ),
                "description-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "description",
                    ),
                ),
                "primary-jds_button" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "primaryCTA",
                    ),
                ),
                "secondary-jds_button" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "secondaryCTA",
                    ),
                ),
                "primary-inverted-jds_button" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "primaryCTA",
                    ),
                ),
            ),
            "children" to persistentMapOf(
                "caption-slot" to persistentMapOf(
                    "name" to "caption",
                    "accepts" to persistentListOf("jds_text","jds_badge","jds_tag"),
                    "max" to 1.0,
                ),
                "children-slot" to persistentMapOf(
                    "name" to "children",
                    "accepts" to persistentListOf("any"),
                    "max" to 1.0,
                ),
            ),
            "events" to persistentMapOf(
                "primary-jds_button" to persistentMapOf(
                    "onClick" to "onPrimaryClick",
                ),
                "secondary-jds_button" to persistentMapOf(
                    "onClick" to "onSecondaryClick",
                ),
                "primary-inverted-jds_button" to persistentMapOf(
                    "onClick" to "onPrimaryClick",
                ),
            ),
            "a11y" to persistentMapOf(
                "primary-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "primaryCtaAriaLabel",
                    ),
                ),
                "secondary-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "secondaryCtaAriaLabel",
                    ),
                ),
                "primary-inverted-jds_button" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "primaryCtaAriaLabel",
                    ),
                ),
            ),
        ),
        combination = persistentListOf(
            persistentMapOf(
                "desktop" to persistentMapOf(
                    "medium" to persistentMapOf(
                        "title-jds_text" to persistentMapOf(
                            "padding-bottom" to "{c_30}",
                        ),
                    ),
                    "large" to persistentMapOf(
                        "title-jds_text" to persistentMapOf(
                            "padding-bottom" to "{c_31}",
                        ),
                    ),
                    "xtra-large" to persistentMapOf(
                        "title-jds_text" to persistentMapOf(
                            "padding-bottom" to "{c_32}",
                        ),
                    ),
                ),
            ),
            persistentMapOf(
                "true" to persistentMapOf(
                    "xtra-xtra-small" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "flex-direction" to "{c_33}",
                            "justify-content" to "{c_34}",
                            "align-items" to "{c_35}",
                        ),
                        "button-container" to persistentMapOf(
                            "flex-direction" to "{c_36}",
                            "justify-content" to "{c_37}",
                            "align-items" to "{c_38}",
                        ),
                        "inner-container" to persistentMapOf(
                            "flex" to 1.0,
                        ),
                        "primary-jds_button" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "secondary-jds_button" to persistentMapOf(
                            "hidden" to true,
                        ),
                        "primary-inverted-jds_button" to persistentMapOf(
                            "hidden" to true,
                        ),
                    ),
                ),
            ),
            persistentMapOf(
                "false" to persistentMapOf(
                    "false" to persistentMapOf(
                        "title-jds_text" to persistentMapOf(
                            "padding-bottom" to "{custom_5}",
                        ),
                    ),
                ),
            ),
        ),
        combinationConfig = persistentListOf(
            persistentListOf("_platform","size"),
            persistentListOf("singleButton","size"),
            persistentListOf("_hasChildrenSlot","_hasDescription"),
        ),
        hierarchy = UiHierarchy(
            id = "root-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "inner-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "caption-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "caption-slot",
                                ),
                            ),
                        ),
                        UiHierarchy(
                            id = "title-jds_text",
                        ),
                        UiHierarchy(
                            id = "description-jds_text",
                        ),
                        UiHierarchy(
                            id = "children-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "children-slot",
                                ),
                            ),
                        ),
                    ),
                ),
                UiHierarchy(
                    id = "button-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "primary-jds_button",
                        ),
                        UiHierarchy(
                            id = "secondary-jds_button",
                        ),
                        UiHierarchy(
                            id = "primary-inverted-jds_button",
                        ),
                    ),
                ),
            ),
        ),
        base = persistentMapOf(
            "root-container" to persistentMapOf(
                "flex-direction" to "{c_0}",
                "align-items" to "{c_1}",
                "justify-content" to "{c_2}",
                "width" to "{c_3}",
                "gap" to "{m}",
            ),
            "inner-container" to persistentMapOf(
                "flex-direction" to "{c_4}",
                "align-items" to "{c_5}",
                "justify-content" to "{c_6}",
            ),
            "caption-container" to persistentMapOf(
                "padding-bottom" to "{c_8}",
                "hidden" to false,
            ),
            "title-jds_text" to persistentMapOf(
                "appearance" to "heading_xs",
                "color" to "primary_grey_100",
                "padding-bottom" to "{c_9}",
            ),
            "description-jds_text" to persistentMapOf(
                "appearance" to "body_s",
                "color" to "primary_grey_80",
                "padding-bottom" to "{c_10}",
            ),
            "children-container" to persistentMapOf(
                "hidden" to false,
            ),
            "button-container" to persistentMapOf(
                "flex-direction" to "{c_12}",
                "gap" to "{c_14}",
            ),
            "primary-jds_button" to persistentMapOf(
                "kind" to "primary",
                "size" to "small",
                "hidden" to false,
            ),
            "secondary-jds_button" to persistentMapOf(
                "kind" to "secondary",
                "size" to "small",
            ),
            "primary-inverted-jds_button" to persistentMapOf(
                "kind" to "primary",
                "size" to "small",
                "hidden" to true,
            ),
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "xtra-xtra-small" to persistentMapOf(
                    "title-jds_text" to persistentMapOf(
                        "appearance" to "body_s_bold",
                    ),
                ),
                "small" to persistentMapOf(
                    "title-jds_text" to persistentMapOf(
                        "appearance" to "heading_s",
                        "padding-bottom" to "{c_15}",
                    ),
                    "description-jds_text" to persistentMapOf(
                        "appearance" to "body_m",
                    ),
                ),
                "medium" to persistentMapOf(
                    "caption-container" to persistentMapOf(
                        "padding-bottom" to "{c_16}",
                    ),
                    "title-jds_text" to persistentMapOf(
                        "appearance" to "heading_m",
                        "padding-bottom" to "{c_17}",
                    ),
                    "description-jds_text" to persistentMapOf(
                        "appearance" to "body_m",
                    ),
                    "button-container" to persistentMapOf(
                        "gap" to "{c_18}",
                    ),
                    "primary-jds_button" to persistentMapOf(
                        "size" to "medium",
                    ),
                    "secondary-jds_button" to persistentMapOf(
                        "size" to "medium",
                    ),
                    "primary-inverted-jds_button" to persistentMapOf(
                        "size" to "medium",
                    ),
                ),
                "large" to persistentMapOf(
                    "caption-container" to persistentMapOf(
                        "padding-bottom" to "{c_19}",
                    ),
                    "title-jds_text" to persistentMapOf(
                        "appearance" to "heading_l",
                        "padding-bottom" to "{c_20}",
                    ),
                    "description-jds_text" to persistentMapOf(
                        "appearance" to "body_l",
                    ),
                    "button-container" to persistentMapOf(
                        "gap" to "{c_22}",
                    ),
                    "primary-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                    "secondary-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                    "primary-inverted-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                ),
                "xtra-large" to persistentMapOf(
                    "caption-container" to persistentMapOf(
                        "padding-bottom" to "{c_23}",
                    ),
                    "title-jds_text" to persistentMapOf(
                        "appearance" to "heading_xl",
                        "padding-bottom" to "{c_24}",
                    ),
                    "description-jds_text" to persistentMapOf(
                        "appearance" to "body_l",
                    ),
                    "button-container" to persistentMapOf(
                        "gap" to "{c_26}",
                    ),
                    "primary-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                    "secondary-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                    "primary-inverted-jds_button" to persistentMapOf(
                        "size" to "large",
                    ),
                ),
            ),
            "invertCTA" to persistentMapOf(
                "true" to persistentMapOf(
                    "primary-jds_button" to persistentMapOf(
                        "hidden" to true,
                    ),
                    "primary-inverted-jds_button" to persistentMapOf(
                        "hidden" to false,
                    ),
                ),
            ),
            "ctaWrap" to persistentMapOf(
                "vertical" to persistentMapOf(
                    "button-container" to persistentMapOf(
                        "flex-direction" to "{c_27}",
                    ),
                    "primary-jds_button" to persistentMapOf(
                        "fullWidth" to true,
                    ),
                    "secondary-jds_button" to persistentMapOf(
                        "fullWidth" to true,
                    ),
                    "primary-inverted-jds_button" to persistentMapOf(
                        "fullWidth" to true,
                    ),
                ),
            ),
            "shouldOverrideColor" to persistentMapOf(
                "true" to persistentMapOf(
                    "title-jds_text" to persistentMapOf(
                        "color" to "white",
                    ),
                    "description-jds_text" to persistentMapOf(
                        "color" to "white",
                    ),
                ),
            ),
            "singleButton" to persistentMapOf(
                "false" to persistentMapOf(
                    "inner-container" to persistentMapOf(
                        "width" to "{c_28}",
                    ),
                    "button-container" to persistentMapOf(
                        "width" to "{c_29}",
                    ),
                ),
            ),
            "isTertiary" to persistentMapOf(
                "true" to persistentMapOf(
                    "secondary-jds_button" to persistentMapOf(
                        "kind" to "tertiary",
                    ),
                ),
            ),
            "_hasCaptionSlot" to persistentMapOf(
                "false" to persistentMapOf(
                    "caption-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "_hasChildrenSlot" to persistentMapOf(
                "false" to persistentMapOf(
                    "description-jds_text" to persistentMapOf(
                        "padding-bottom" to "{custom_5}",
                    ),
                    "children-container" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
            "_hasDescription" to persistentMapOf(
                "false" to persistentMapOf(
                    "description-jds_text" to persistentMapOf(
                        "hidden" to true,
                    ),
                ),
            ),
        ),
    )
}

/**
 * Returns the token held by configLazy, building it on the first call. Because the instance is
 * shared and immutable, every caller sees identical contents, and repeated calls cost only a field
 * read.
 */
fun getConfig(): SdlToken {
    // base gives each element its starting properties, and variant lists per-option values for the
    // same keys. For example, primary-jds_button has size "small" in base, size "medium" lists
    // "medium", and both "large" and "xtra-large" list "large". invertCTA "true" flips the hidden
    // flags that base sets on primary-jds_button (false) and primary-inverted-jds_button (true).
    // Both buttons share the primaryCTA label, the onPrimaryClick event and primaryCtaAriaLabel.
    // isTertiary "true" changes only the secondary button's kind.
    return configLazy.value
}
}
