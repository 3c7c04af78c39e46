/*
 * Builds the Chip component description once, on first access of the lazy property, and caches it.
 * A container node has two children, text and icon, and each gets a base style map. Container and
 * icon values are mostly brace-wrapped placeholder strings such as "{t_3}", not literal values.
 * Override maps are keyed first by config axis, then by value, then by node name, and the API's
 * config lists the values each axis accepts. Everything is placed into one SdlToken, with node
 * names like "container" acting as the shared keys across the hierarchy, styles, variants, events
 * and a11y maps.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * The bundled Chip spec: node hierarchy, base styles, variant overrides and
 * the API description (data, config, events, a11y). Built once, on first access.
 */
val chipSpec: SdlToken by lazy {
    // ── hierarchy ──────────────────────────────────────────────────────
    val hierarchy = UiHierarchy(
        "container",
        persistentListOf(
            UiHierarchy("jds_text"),
            UiHierarchy("icon"),
        ),
    )

    // ── base styles per node ───────────────────────────────────────────
    val containerStyle = "container" to persistentMapOf(
        "hidden" to false,
        "display" to "flex",
        "flex-direction" to "{t_0}",
        "justify-content" to "{t_1}",
        "align-items" to "{t_2}",
        "padding-top" to "{t_3}",
        "padding-left" to "{t_4}",
        "padding-right" to "{t_5}",
        "padding-bottom" to "{t_6}",
        "gap" to "{t_7}",
        "background-color" to "{t_8}",
        "border-radius" to "{t_9}",
        "border-width" to "{t_10}",
        "border-color" to "{t_11}",
        "opacity" to "{t_30}",
        "behavior" to persistentMapOf(
            "active" to persistentMapOf("border-color" to "{t_13}"),
            "focus" to persistentMapOf(
                "border-color" to "{t_14}",
                "border-width" to "{t_15}",
            ),
            "hover" to persistentMapOf("border-color" to "{t_12}"),
        ),
    )
    // The text node uses literal values, not placeholders: the appearance name, the colour names
    // and maxLines stored as the Double 1.0. All three interaction states switch the colour to
    // "sparkle_80". The active=true variant sets that same colour outside any interaction state,
    // so an active chip's text matches its hovered look. The size=small variant swaps the
    // appearance to "body_xs".
    val jdsTextStyle = "jds_text" to persistentMapOf(
        "hidden" to false,
        "appearance" to "body_s",
        "maxLines" to 1.0,
        "color" to "primary_grey_100",
        "behavior" to persistentMapOf(
            "hover" to persistentMapOf("color" to "sparkle_80"),
            "active" to persistentMapOf("color" to "sparkle_80"),
            "focus" to persistentMapOf("color" to "sparkle_80"),
        ),
    )
    // Base styles are keyed by the same node names as the hierarchy, so each hierarchy node has a
    // matching entry here. The icon starts hidden, and only the kind=filter override sets hidden
    // to false. The active=true override changes the icon's colour and value to "ic_close" but
    // leaves hidden untouched. Medium size, toggle kind, and false for active or disabled have no
    // override entries, so a chip with those settings keeps these base values, including the base
    // padding placeholders.
    val baseStyles = persistentMapOf(
        containerStyle,
        jdsTextStyle,
        "icon" to persistentMapOf(
            "hidden" to true,
            "size" to "{t_16}",
            "color" to "{t_17}",
            "behavior" to persistentMapOf(
                "hover" to persistentMapOf("color" to "{t_18}"),
                "active" to persistentMapOf("color" to "{t_19}"),
                "focus" to persistentMapOf("color" to "{t_20}"),
            ),
        ),
    )

    // ── variant overrides, keyed by config axis and value ──────────────
    val variants = persistentMapOf(
        "size" to persistentMapOf(
            "small" to persistentMapOf(
                "container" to persistentMapOf(
                    "padding-top" to "{t_31}",
                    "padding-left" to "{t_32}",
                    "padding-right" to "{t_33}",
                    "padding-bottom" to "{t_34}",
                ),
                "jds_text" to persistentMapOf("appearance" to "body_xs"),
            ),
        ),
        "kind" to persistentMapOf(
            "filter" to persistentMapOf(
                "icon" to persistentMapOf("hidden" to false),
            ),
        ),
        "active" to persistentMapOf(
            "true" to persistentMapOf(
                "container" to persistentMapOf(
                    "background-color" to "{t_23}",
                    "border-width" to "{t_21}",
                    "border-color" to "{t_22}",
                    "behavior" to persistentMapOf(
                        "hover" to persistentMapOf("background-color" to "{t_24}"),
                        "active" to persistentMapOf(
                            "background-color" to "{t_25}",
                            "border-color" to "{t_26}",
                            "border-width" to 1.0,
                        ),
                        "focus" to persistentMapOf("background-color" to "{t_27}"),
                    ),
                ),
                "jds_text" to persistentMapOf("color" to "sparkle_80"),
                "icon" to persistentMapOf(
                    "color" to "{t_28}",
                    "value" to "ic_close",
                ),
            ),
        ),
        "disabled" to persistentMapOf(
            "true" to persistentMapOf(
                "container" to persistentMapOf(
                    "disabled" to true,
                    "opacity" to "{t_29}",
                ),
            ),
        ),
    )
    // This is a list holding one empty map, not an empty list, so the token's combination field
    // has one entry with no keys. The type argument <String, Any> is what lets the otherwise empty
    // map get a usable type.
    val compoundVariants = persistentListOf(persistentMapOf<String, Any>())
    // This is an empty list of Nothing, which as a persistent list can be assigned wherever a list
    // of any element type is expected. It is passed to the token as combinationConfig.
    val slots = persistentListOf<Nothing>()

    // ── API: data bindings, config values, events, accessibility ───────
    val api = persistentMapOf(
        "data" to persistentMapOf(
            "jds_text" to persistentMapOf(
                "text" to persistentMapOf("type" to "string", "name" to "label"),
            ),
            "icon" to persistentMapOf(
                "value" to persistentMapOf("type" to "icon", "name" to "icon"),
            ),
        ),
        "config" to persistentMapOf(
            "size" to persistentMapOf("values" to persistentListOf("medium", "small")),
            "kind" to persistentMapOf("values" to persistentListOf("toggle", "filter")),
            "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
            "active" to persistentMapOf("values" to persistentListOf(false, true)),
        ),
        "events" to persistentMapOf(
            "container" to persistentMapOf("onClick" to "onClick"),
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf("value" to "button"),
                    "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"),
                    "aria-pressed" to persistentMapOf("name" to "_ariaPressed", "prop" to "active"),
                ),
            ),
        ),
    )

    // The first constructor parameter keeps its default.
    SdlToken(
        hierarchy = hierarchy,
        base = baseStyles,
        variant = variants,
        combination = compoundVariants,
        combinationConfig = slots,
        api = api,
    )
}
