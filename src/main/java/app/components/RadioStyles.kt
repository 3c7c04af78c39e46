/*
 * Defines the style and API data for a radio control as one `SdlToken`, built lazily into the
 * top-level `radioStyles` value. The tree built for `hierarchy` names every node id, and each
 * other section is keyed by those same ids. `base` gives each node's default properties. `variant`
 * is keyed by prop name, then prop value, then node id, and only lists the keys that change. `api`
 * ties those props and other inputs to nodes: allowed prop values, text data, the click event and
 * accessibility attributes. Many values are brace-wrapped strings such as "{r_3}" rather than
 * literals.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * `by lazy` builds the token on first read and returns the same instance afterwards, using the
 * default synchronized mode, so concurrent first reads still see a single instance. Every map and
 * list is persistent and immutable, so callers cannot alter the shared token through
 * `radioStyles`. The `hidden` flags show how checking works as data: `inner-container` has
 * `hidden` true in `base`, and only the `checked` → "true" variant sets it to false and gives it a
 * background colour.
 */
val radioStyles by lazy {
    // Variant entries touch disjoint keys where they meet. For example, with size "small" and
    // checked "true", both entries address `outer-container`: "small" sets `min-width` and
    // `min-height` to {r_25} and {r_26}, while "true" sets `background-color` and `border-width`
    // to {r_30} and {r_17}. Neither entry sets a key the other sets. `api.config` allows "medium"
    // and "small" for size, yet `variant.size` has only a "small" entry, so medium is described by
    // `base` alone. Disabling sets `opacity` on `vertical-container` and a `disabled` flag on
    // `horizontal-container`, which is also the node wired to `onClick`.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "vertical-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "horizontal-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "outer-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "inner-container",
                                )
                            )
                        ),
                        UiHierarchy(
                            id = "label-jds_text"
                        )
                    )
                ),
                UiHierarchy(
                    id = "jds_feedback_block"
                ),
                UiHierarchy(
                    id = "helper-jds_text"
                )
            )
        ),
        base = persistentMapOf(
            "vertical-container" to persistentMapOf(
                "hidden" to false,
                "flex-direction" to "{r_0}",
                "justify-content" to "{r_1}",
                "align-items" to "{r_2}",
                "gap" to "{r_3}",
                "opacity" to "{r_36}"
            ),
            "horizontal-container" to persistentMapOf(
                "hidden" to false,
                "flex-direction" to "{r_4}",
                "justify-content" to "{r_5}",
                "align-items" to "{r_6}",
                "gap" to "{r_7}",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf<String, Any>(),
                    "active" to persistentMapOf<String, Any>(),
                    "focus" to persistentMapOf<String, Any>()
                )
            ),
            "outer-container" to persistentMapOf(
                "hidden" to false,
                "min-width" to "{r_8}",
                "min-height" to "{r_9}",
                "flex-direction" to "{r_10}",
                "justify-content" to "{r_11}",
                "align-items" to "{r_12}",
                "background-color" to "{r_13}",
                "border-radius" to "{r_14}",
                "border-width" to "{r_16}",
                "border-color" to "{r_15}",
                "show" to true,
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "border-color" to "{r_18}"
                    ),
                    "active" to persistentMapOf(
                        "border-color" to "{r_19}"
                    ),
                    "focus" to persistentMapOf(
                        "border-width" to 4.0,
                        "box-sizing" to "content-box",
                        "border-color" to "{r_20}",
                    )
                )
            ),
            "inner-container" to persistentMapOf(
                "hidden" to true,
                "min-width" to "{r_21}",
                "min-height" to "{r_22}",
                "border-radius" to "{r_23}",
                "show" to true
            ),
            "label-jds_text" to persistentMapOf(
                "text-align" to "{r_24}",
                "appearance" to "body_s",
                "color" to "primary_grey_80",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "color" to "primary_grey_100"
                    ),
                    "focus" to persistentMapOf(
                        "color" to "primary_grey_100"
                    )
                )
            ),
            "jds_feedback_block" to persistentMapOf(
                "size" to "l"
            ),
            "helper-jds_text" to persistentMapOf(
                "appearance" to "body_s",
                "color" to "primary_grey_80"
            )
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "min-width" to "{r_25}",
                        "min-height" to "{r_26}"
                    ),
                    "vertical-container" to persistentMapOf(
                        "gap" to "{r_27}"
                    ),
                    "inner-container" to persistentMapOf(
                        "min-width" to "{r_28}",
                        "min-height" to "{r_29}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "appearance" to "body_xs"
                    ),
                    "jds_feedback_block" to persistentMapOf(
                        "size" to "s"
                    ),
                    "helper-jds_text" to persistentMapOf(
                        "appearance" to "body_xs"
                    )
                )
            ),
            "checked" to persistentMapOf(
                "true" to persistentMapOf(
                    "outer-container" to persistentMapOf(
                        "background-color" to "{r_30}",
                        "border-width" to "{r_17}",
                        "behavior" to persistentMapOf(
                            "hover" to persistentMapOf(
                                "background-color" to "{r_31}"
                            ),
                            "active" to persistentMapOf(
                                "background-color" to "{r_32}"
                            ),
                            "focus" to persistentMapOf(
                                "background-color" to "{r_33}"
                            )
                        )
                    ),
                    "inner-container" to persistentMapOf(
                        "hidden" to false,
                        "background-color" to "{r_34}"
                    ),
                    "label-jds_text" to persistentMapOf(
                        "color" to "primary_grey_100"
                    )
                )
            ),
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "opacity" to "{r_35}"
                    ),
                    "horizontal-container" to persistentMapOf(
                        "disabled" to true
                    )
                )
            )
        ),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "checked" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "size" to persistentMapOf(
                    "values" to persistentListOf("medium", "small")
                ),
                "disabled" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                )
            ),
            "data" to persistentMapOf(
                "jds_feedback_block" to persistentMapOf(
                    "stateText" to persistentMapOf(
                        "type" to "string",
                        "name" to "stateText"
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSNorriMex.state",
                        "name" to "state"
                    )
                ),
                "label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    )
                ),
                "helper-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "helperText"
                    )
                )
            ),
            "events" to persistentMapOf(
                "horizontal-container" to persistentMapOf(
                    "onClick" to "onClick"
                )
            ),
            "a11y" to persistentMapOf(
                "vertical-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "value" to "radio"
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                            "prop" to "label"
                        ),
                        "aria-checked" to persistentMapOf(
                            "name" to "_ariaChecked",
                            "prop" to "checked"
                        )
                    )
                )
            )
        )
    )
}
