/*
 * Describes a tab item as an immutable SdlToken: a container node holding an icon node and then a
 * text node, with base styles, boolean variant overrides, and an api section tying props to data,
 * events and accessibility. The label starts hidden and appears only through the showLabel
 * variant, while active, disabled and multiLine each adjust single nodes. The token is built once,
 * on the first read of definition.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Tab item - SDL Definition
 * Simple leaf component with conditional label rendering
 */
object TabItemDefinition {
    /**
     * The default lazy is synchronized, so the token is created a single time on the first read.
     * Container opacity uses "{b_6}" in base and switches to "{b_5}" only when disabled is "true",
     * which also adds disabled to the container. These brace strings are kept here as plain text.
     */
    private val definitionLazy = lazy {
        // Boolean variants are keyed only by the string "true", so false applies no override: for
        // example, multiLine false keeps maxLines at 1.0, and true raises it to 2.0. In a11y, role
        // is the fixed value "tab", while aria-label and aria-selected each name a prop (label and
        // active) beside their own name, so the selected state follows the active prop.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_icon"),
                    UiHierarchy(id = "jds_text")
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "width" to "{b_0}",
                    "flex-direction" to "{b_1}",
                    "justify-content" to "{b_2}",
                    "align-items" to "{b_3}",
                    "gap" to "{b_4}",
                    "opacity" to "{b_6}"
                ),
                "jds_icon" to persistentMapOf(
                    "color" to "primary_grey_80",
                    "size" to "medium"
                ),
                "jds_text" to persistentMapOf(
                    "hidden" to true,
                    "color" to "primary_grey_80",
                    "appearance" to "body_xxs",
                    "maxLines" to 1.0,
                    "textAlign" to "center"
                )
            ),
            variant = persistentMapOf(
                "showLabel" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_text" to persistentMapOf("hidden" to false)
                    )
                ),
                "active" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_icon" to persistentMapOf("color" to "secondary_50"),
                        "jds_text" to persistentMapOf("color" to "primary_grey_100")
                    )
                ),
                "disabled" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf("disabled" to true, "opacity" to "{b_5}")
                    )
                ),
                "multiLine" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_text" to persistentMapOf("maxLines" to 2.0)
                    )
                )
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "showLabel" to persistentMapOf("values" to persistentListOf(false, true)),
                    "active" to persistentMapOf("values" to persistentListOf(false, true)),
                    "disabled" to persistentMapOf("values" to persistentListOf(false, true)),
                    "multiLine" to persistentMapOf("values" to persistentListOf(false, true))
                ),
                "data" to persistentMapOf(
                    "jds_icon" to persistentMapOf(
                        "ic" to persistentMapOf("type" to "icon", "name" to "icon")
                    ),
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf("type" to "string", "name" to "label")
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onItemClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "tab"),
                            "aria-label" to persistentMapOf("name" to "ariaLabel", "prop" to "label"),
                            "aria-selected" to persistentMapOf(
                                "name" to "_ariaSelected",
                                "prop" to "active"
                            )
                        )
                    )
                )
            )
        )
    }
    /**
     * Each read returns the same lazily built SdlToken instance, shared by every caller.
     */
    val definition: SdlToken by definitionLazy
}
