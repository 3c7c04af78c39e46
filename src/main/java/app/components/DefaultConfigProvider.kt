/*
 * Builds one fixed SdlToken that describes a component as a tree of element ids, plus property
 * tables keyed by those ids. The hierarchy names the elements, and base gives each element its
 * starting properties. variant maps a config property name and one of its values to per-element
 * overrides. combination holds overrides for pairs of config values, and each entry is matched by
 * index to the pair of property names in combinationConfig. The api section declares the accepted
 * config values, the data fields bound to elements, the event mapping and the accessibility
 * bindings.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Implements the no-argument function type () -> SdlToken, so an instance can be passed straight
 * to anything that expects such a factory, as Kotlin's lazy does in RatingBarConfig; it has no
 * fields, so any instance yields the same result.
 */
class SdlConfigProvider: () -> SdlToken {
    /**
     * Every id keyed in base, variant, combination and api appears in hierarchy, and
     * jds_rating_bar_item is the only tree id without a base entry. Base covers the top_left,
     * interactive, medium, enabled case, since no variant exists for those values. For example,
     * labelPosition right hides the top label and bottom support that base shows, and shows the
     * right label and right support that base hides. Combination entry 0 is keyed by type then
     * labelPosition, and entry 1 by type then size, matching combinationConfig's order, so edit
     * both lists together. Brace strings stay unresolved here.
     */
    override fun invoke(): SdlToken = SdlToken(
        hierarchy = UiHierarchy(
            id = "vertical-container",
            children = persistentListOf(
                UiHierarchy(
                    id = "top_label-jds_text",
                ),
                UiHierarchy(
                    id = "horizontal-container",
                    children = persistentListOf(
                        UiHierarchy(
                            id = "left_label-jds_text",
                        ),
                        UiHierarchy(
                            id = "compact-jds_rating_bar_item",
                        ),
                        UiHierarchy(
                            id = "rating-bar-container",
                            children = persistentListOf(
                                UiHierarchy(
                                    id = "jds_rating_bar_item",
                                ),
                            )
                        ),
                        UiHierarchy(
                            id = "right_label-jds_text",
                        ),
                        UiHierarchy(
                            id = "right_support-jds_text",
                        ),
                    )
                ),
                UiHierarchy(
                    id = "bottom_label-jds_text",
                ),
                UiHierarchy(
                    id = "bottom_support-jds_text",
                ),
                UiHierarchy(
                    id = "jds_feedback_block",
                ),
            )
        ),
        base = persistentMapOf(
            "vertical-container" to persistentMapOf(
                "flex-direction" to "{r_0}",
                "align-items" to "{r_1}",
                "justify-content" to "{r_2}",
                "gap" to "{r_3}",
            ),
            "horizontal-container" to persistentMapOf(
                "flex-direction" to "{r_4}",
                "align-items" to "{r_26}",
                "justify-content" to "{r_6}",
                "gap" to "{r_7}",
            ),
            "compact-jds_rating_bar_item" to persistentMapOf(
                "hidden" to true,
                "isInteractive" to false,
                "isActive" to true,
                "isHalfRated" to false,
                "size" to "medium",
            ),
            "rating-bar-container" to persistentMapOf(
                "flex-direction" to "{r_8}",
            ),
            "top_label-jds_text" to persistentMapOf(
                "hidden" to false,
                "appearance" to "body_s_bold",
                "color" to "primary_grey_100",
            ),
            "left_label-jds_text" to persistentMapOf(
                "hidden" to true,
                "appearance" to "body_s_bold",
                "color" to "primary_grey_100",
            ),
            "right_label-jds_text" to persistentMapOf(
                "hidden" to true,
                "appearance" to "body_s_bold",
                "color" to "primary_grey_100",
            ),
            "bottom_label-jds_text" to persistentMapOf(
                "hidden" to true,
                "appearance" to "body_s_bold",
                "color" to "primary_grey_100",
            ),
            "right_support-jds_text" to persistentMapOf(
                "hidden" to true,
                "appearance" to "body_s",
                "color" to "primary_grey_80",
            ),
            "bottom_support-jds_text" to persistentMapOf(
                "hidden" to false,
                "appearance" to "body_s",
                "color" to "primary_grey_80",
            ),
            "jds_feedback_block" to persistentMapOf(
                "size" to "l",
                "hidden" to true
            )
        ),
        variant = persistentMapOf(
            "size" to persistentMapOf(
                "small" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "gap" to "{r_9}"
                    ),
                    "horizontal-container" to persistentMapOf(
                        "gap" to "{r_10}"
                    ),
                    "compact-jds_rating_bar_item" to persistentMapOf(
                        "size" to "small"
                    ),
                    "top_label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    ),
                    "left_label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    ),
                    "right_label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    ),
                    "bottom_label-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs_bold"
                    ),
                    "right_support-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs"
                    ),
                    "bottom_support-jds_text" to persistentMapOf(
                        "appearance" to "body_xxs"
                    ),
                ),
                "large" to persistentMapOf(
                    "compact-jds_rating_bar_item" to persistentMapOf(
                        "size" to "large"
                    ),
                ),
            ),
            "labelPosition" to persistentMapOf(
                "bottom_center" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "align-items" to "{r_11}",
                    ),
                    "top_label-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "bottom_label-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
                "bottom_left" to persistentMapOf(
                    "top_label-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "bottom_label-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
                "top_center" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "align-items" to "{r_12}",
                    )
                ),
                "right" to persistentMapOf(
                    "top_label-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right_label-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                    "bottom_support-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right_support-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
                "left" to persistentMapOf(
                    "top_label-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "left_label-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                    "bottom_support-jds_text" to persistentMapOf(
                        "hidden" to true
                    ),
                    "right_support-jds_text" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
            ),
            "type" to persistentMapOf(
                "read_only_expanded" to persistentMapOf(
                    "rating-bar-container" to persistentMapOf(
                        "disabled" to true
                    ),
                    "jds_rating_bar_item" to persistentMapOf(
                        "isInteractive" to false
                    ),
                ),
                "read_only_compact" to persistentMapOf(
                    "rating-bar-container" to persistentMapOf(
                        "hidden" to true
                    ),
                    "compact-jds_rating_bar_item" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
            ),
            "disabled" to persistentMapOf(
                "true" to persistentMapOf(
                    "vertical-container" to persistentMapOf(
                        "disabled" to true,
                        "opacity" to "{r_13}",
                    ),
                ),
            ),
            "state" to persistentMapOf(
                "success" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
                "error" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
                "warning" to persistentMapOf(
                    "jds_feedback_block" to persistentMapOf(
                        "hidden" to false
                    ),
                ),
            )
        ),
        combination = persistentListOf(
            persistentMapOf(
                "read_only_compact" to persistentMapOf(
                    "top_left" to persistentMapOf(
                        "top_label-jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "right_label-jds_text" to persistentMapOf(
                            "hidden" to false
                        ),
                    ),
                    "top_center" to persistentMapOf(
                        "top_label-jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "right_label-jds_text" to persistentMapOf(
                            "hidden" to false
                        ),
                    ),
                    "bottom_left" to persistentMapOf(
                        "bottom_label-jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "right_label-jds_text" to persistentMapOf(
                            "hidden" to false
                        ),
                    ),
                    "bottom_center" to persistentMapOf(
                        "bottom_label-jds_text" to persistentMapOf(
                            "hidden" to true
                        ),
                        "right_label-jds_text" to persistentMapOf(
                            "hidden" to false
                        ),
                    ),
                )
            ),
            persistentMapOf(
                "read_only_expanded" to persistentMapOf(
                    "small" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_15}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_14}",
                        ),
                    ),
                    "medium" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_16}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_17}",
                        ),
                    ),
                    "large" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_18}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_19}",
                        ),
                    ),
                ),
                "read_only_compact" to persistentMapOf(
                    "small" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_21}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_20}",
                        ),
                    ),
                    "medium" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_22}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_23}",
                        ),
                    ),
                    "large" to persistentMapOf(
                        "vertical-container" to persistentMapOf(
                            "gap" to "{r_24}",
                        ),
                        "horizontal-container" to persistentMapOf(
                            "gap" to "{r_25}",
                        ),
                    ),
                )
            ),
        ),
        combinationConfig = persistentListOf(
            persistentListOf("type", "labelPosition"),
            persistentListOf("type", "size"),
        ),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "size" to persistentMapOf(
                    "type" to "JDSRatingBarItem.size"
                ),
                "labelPosition" to persistentMapOf(
                    "values" to persistentListOf(
                        "top_left",
                        "bottom_left",
                        "top_center",
                        "bottom_center",
                        "right",
                        "left",
                    ),
                ),
                "type" to persistentMapOf(
                    "values" to persistentListOf("interactive", "read_only_expanded", "read_only_compact"),
                ),
                "disabled" to persistentMapOf(
                    "values" to persistentListOf(false, true),
                ),
                "state" to persistentMapOf(
                    "type" to "JDSNorriMex.state"
                )
            ),
            "data" to persistentMapOf(
                "rating-bar-container" to persistentMapOf(
                    "value" to persistentMapOf(
                        "type" to "list",
                        "name" to "_items",
                        "object" to persistentMapOf(
                            "isInteractive" to "boolean",
                            "isActive" to "boolean",
                            "isHalfRated" to "boolean",
                            "isHovered" to "boolean",
                            "rating" to "clipValueSize",
                        )
                    ),
                    "_items.rating" to persistentMapOf(
                        "type" to "float",
                        "name" to "rating"
                    ),
                    "_items.count" to persistentMapOf(
                        "type" to "number",
                        "name" to "count"
                    ),
                ),
                "jds_rating_bar_item" to persistentMapOf(
                    "size" to persistentMapOf(
                        "type" to "JDSRatingBarItem.size",
                        "name" to "size",
                    ),
                    "isInteractive" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "_items.isInteractive",
                    ),
                    "isActive" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "_items.isActive",
                    ),
                    "isHovered" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "_items.isHovered",
                    ),
                    "isHalfRated" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "_items.isHalfRated",
                    ),
                    "disabled" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "disabled",
                    ),
                    "clipValue" to persistentMapOf(
                        "type" to "clipValueSize",
                        "name" to "_items.rating",
                    ),
                ),
                "jds_feedback_block" to persistentMapOf(
                    "stateText" to persistentMapOf(
                        "type" to "string",
                        "name" to "stateText",
                    ),
                    "state" to persistentMapOf(
                        "type" to "JDSNorriMex.state",
                        "name" to "state",
                    ),
                ),
                "top_label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label",
                    )
                ),
                "left_label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "_label",
                    )
                ),
                "right_label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "_label",
                    )
                ),
                "bottom_label-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "label",
                    )
                ),
                "right_support-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "supportText",
                    )
                ),
                "bottom_support-jds_text" to persistentMapOf(
                    "text" to persistentMapOf(
                        "type" to "string",
                        "name" to "supportText",
                    )
                ),
            ),
            "events" to persistentMapOf(
                "jds_rating_bar_item" to persistentMapOf(
                    "onClick" to "onChange"
                )
            ),
            "a11y" to persistentMapOf(
                "vertical-container" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "role" to persistentMapOf(
                            "name" to "_role",
                        ),
                        "aria-label" to persistentMapOf(
                            "name" to "ariaLabel",
                        )
                    )
                ),
                "rating-bar-container" to persistentMapOf(
                    "name" to "_items",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "itemAriaLabel",
                        "ariaChecked" to "itemAriaChecked",
                    ),
                ),
                "jds_rating_bar_item" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "ariaLabel" to "_items.itemAriaLabel",
                        "ariaChecked" to "_items.itemAriaChecked",
                    )
                ),
            ),
        ),
    )
}
