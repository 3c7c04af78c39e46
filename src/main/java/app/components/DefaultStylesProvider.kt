/*
 * Builds the default style token for a three-node component. The token holds a node hierarchy,
 * base properties for each node, overrides for each variant prop, and an api map of allowed prop
 * values, data bindings, events and accessibility attributes. The node ids "container", "icon" and
 * "jds_text" tie the hierarchy to the keys in base, variant and api, so renaming one means
 * renaming it everywhere. ComponentStyles calls this once, through lazy, on first access.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Each call builds a new token from literals; it takes no input and touches no shared state.
 */
public fun DefaultStylesProvider(): SdlToken {
    // "container" is the root, with icon as the first child and jds_text as the second.
    val hierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(UiHierarchy(id = "icon"), UiHierarchy(id = "jds_text")),
    )
    // Brace values are stored as plain strings; nothing in this function substitutes them.
    // "behavior" holds a map for each interaction state (focus, hover, active) that reuses
    // container property names, and focus also carries a box-shadow map that mixes numeric offsets
    // with brace strings.
    val baseProperties = persistentMapOf(
        "opacity" to "{s_0}",
        "background-color" to "{s_1}",
        "flex-direction" to "{s_2}",
        "align-items" to "{s_3}",
        "justify-content" to "{s_4}",
        "border-radius" to "{s_5}",
        "gap" to "{s_6}",
        "padding-top" to "{s_7}",
        "padding-right" to "{s_8}",
        "padding-bottom" to "{s_9}",
        "padding-left" to "{s_10}",
        "behavior" to persistentMapOf(
            "focus" to persistentMapOf(
                "background-color" to "{s_11}",
                "box-shadow" to persistentMapOf("x" to 0.0, "y" to 0.0, "blur" to 0.0, "spread" to "{s_12}", "color" to "{s_13}"),
            ),
            "hover" to persistentMapOf("background-color" to "{s_14}"),
            "active" to persistentMapOf("background-color" to "{s_15}"),
        ),
    )
    // Keys are node ids. jds_text uses named values rather than brace strings, and icon starts
    // with hidden set to false.
    val base = persistentMapOf(
        "container" to baseProperties,
        "jds_text" to persistentMapOf("appearance" to "body_s", "color" to "primary_60"),
        "icon" to persistentMapOf(
            "size" to "{s_16}",
            "color" to "{s_17}",
            "hidden" to false,
        ),
    )
    // Stored under the "true" key of "selected". It lists only changed properties, in the base
    // layout of node id, then property, then an optional behavior state.
    val selectedVariantValue = persistentMapOf(
        "container" to persistentMapOf(
            "behavior" to persistentMapOf(
                "hover" to persistentMapOf("background-color" to "{s_19}"),
                "active" to persistentMapOf("background-color" to "{s_20}"),
                "focus" to persistentMapOf("background-color" to "{s_21}"),
            ),
        ),
        "jds_text" to persistentMapOf(
            "color" to "primary_inverse",
            "behavior" to persistentMapOf(
                "hover" to persistentMapOf("color" to "primary_inverse"),
                "active" to persistentMapOf("color" to "primary_30"),
            ),
        ),
        "icon" to persistentMapOf(
            "color" to "{s_22}",
            "behavior" to persistentMapOf("active" to persistentMapOf("color" to "{s_23}")),
        ),
    )
    // Keys are kind values: "label" hides the icon and "icon" hides the text. "label_icon", the
    // first kind listed in metadata, has no entry, so this map hides neither node for it.
    val kindVariantValue = persistentMapOf(
        "label" to persistentMapOf("icon" to persistentMapOf("hidden" to true)),
        "icon" to persistentMapOf("jds_text" to persistentMapOf("hidden" to true)),
    )
    // Only "vertical" has an entry; "horizontal" adds nothing to base.
    val wrapVariantValue = persistentMapOf(
        "vertical" to persistentMapOf(
            "container" to persistentMapOf("flex-direction" to "{s_24}", "gap" to "{s_27}"),
        ),
    )
    // Layout is prop name, then value as a string such as "true", then node id, then properties.
    // Boolean props list only "true", while metadata gives their values as the Booleans false and
    // true.
    val variant = persistentMapOf(
        "selected" to persistentMapOf("true" to selectedVariantValue),
        "kind" to kindVariantValue,
        "wrap" to wrapVariantValue,
        "stretch" to persistentMapOf("true" to persistentMapOf("container" to persistentMapOf("width" to "{s_25}"))),
        "disabled" to persistentMapOf(
            "true" to persistentMapOf("container" to persistentMapOf("disabled" to true, "opacity" to "{s_26}")),
        ),
    )
    // config lists each variant prop's allowed values; data binds node fields to named inputs,
    // such as jds_text.text to "label"; a11y ties ARIA attributes to names and source props, such
    // as aria-checked reading "selected".
    val metadata = persistentMapOf(
        "config" to persistentMapOf(
            "selected" to persistentMapOf("values" to persistentListOf(false, true)),
            "stretch" to persistentMapOf("values" to persistentListOf(false, true)),
            "kind" to persistentMapOf("values" to persistentListOf("label_icon", "label", "icon")),
            "wrap" to persistentMapOf("values" to persistentListOf("horizontal", "vertical")),
            "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
        ),
        "data" to persistentMapOf(
            "jds_text" to persistentMapOf("text" to persistentMapOf("type" to "string", "name" to "label")),
            "icon" to persistentMapOf("value" to persistentMapOf("type" to "icon", "name" to "icon")),
        ),
        "events" to persistentMapOf(
            "container" to persistentMapOf(
                "onAppear" to persistentMapOf("name" to "onAppear", "platform" to "ios, android"),
                "onClick" to "onClick",
            ),
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf("value" to "radio"),
                    "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"),
                    "aria-checked" to persistentMapOf("name" to "_ariaChecked", "prop" to "selected"),
                ),
            ),
            "icon" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf("value" to "img"),
                    "aria-label" to persistentMapOf("name" to "iconAriaLabel"),
                ),
            ),
        ),
    )

    // combination holds one empty map and combinationConfig is empty, so no combined-variant rules
    // are defined.
    return SdlToken(
        api = metadata,
        hierarchy = hierarchy,
        base = base,
        variant = variant,
        combination = persistentListOf(persistentMapOf()),
        combinationConfig = persistentListOf(),
    )
}
