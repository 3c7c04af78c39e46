/*
 * Builds one immutable SdlToken for a tooltip, in which a popup node wraps popup-container, which
 * in turn wraps jds_tooltip_internal. Base styles start the popup passive, hidden and with
 * priority 30.0. Variant maps keyed by the config options position, open and _platform hold
 * property overrides for single nodes. The api section lists the allowed option values and binds
 * data fields, an event and an aria label to node ids by name. The token is built on the first
 * read of definition and shared after that.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Component definition of the tooltip, built on first use.
 */
object Tooltip {
    /**
     * The default synchronized lazy runs this block once on first access and then keeps the
     * result. An exception thrown here leaves the value unset, so a later read of definition tries
     * the build again.
     */
    private val lazyDefinition = lazy {
        // Each position variant copies its own key into the position property of
        // jds_tooltip_internal; choosing top_end, for example, gives that node position = top_end.
        // The config list names 12 positions, but variant has only 11 entries: right has none, so
        // it sets no position through variant. The open variant is keyed by the string "true"
        // while the config lists the Booleans false and true, and it has no false entry. Its only
        // effect is hidden = false on popup, over the base value hidden = true. _platform has a
        // variant only for desktop.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "popup",
                children = persistentListOf(
                    UiHierarchy(
                        id = "popup-container",
                        children = persistentListOf(
                            UiHierarchy(id = "jds_tooltip_internal"),
                        ),
                    ),
                ),
            ),
            base = persistentMapOf(
                "popup" to persistentMapOf(
                    "passive" to true,
                    "hidden" to true,
                    "priority" to 30.0,
                ),
                "popup-container" to persistentMapOf(
                    "flex-direction" to "{t_0}",
                    "justify-content" to "{t_1}",
                    "align-items" to "{t_2}",
                ),
                "jds_tooltip_internal" to persistentMapOf<String, Any>(),
            ),
            variant = persistentMapOf(
                "position" to persistentMapOf(
                    "right_start" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "right_start",
                        ),
                    ),
                    "right_end" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "right_end",
                        ),
                    ),
                    "left" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "left",
                        ),
                    ),
                    "left_start" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "left_start",
                        ),
                    ),
                    "left_end" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "left_end",
                        ),
                    ),
                    "top" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "top",
                        ),
                    ),
                    "top_start" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "top_start",
                        ),
                    ),
                    "top_end" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "top_end",
                        ),
                    ),
                    "bottom" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "bottom",
                        ),
                    ),
                    "bottom_start" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "bottom_start",
                        ),
                    ),
                    "bottom_end" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "position" to "bottom_end",
                        ),
                    ),
                ),
                "open" to persistentMapOf(
                    "true" to persistentMapOf(
                        "popup" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
                "_platform" to persistentMapOf(
                    "desktop" to persistentMapOf(
                        "jds_tooltip_internal" to persistentMapOf(
                            "_platform" to "desktop",
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "position" to persistentMapOf(
                        "values" to persistentListOf(
                            "right",
                            "right_start",
                            "right_end",
                            "bottom",
                            "bottom_start",
                            "bottom_end",
                            "left",
                            "left_start",
                            "left_end",
                            "top",
                            "top_start",
                            "top_end",
                        ),
                        "doc-description" to "It can be used to give certain position to the Tooltip.",
                    ),
                    "open" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                    "_platform" to persistentMapOf(
                        "values" to persistentListOf("mobile", "desktop"),
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_tooltip_internal" to persistentMapOf(
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "label",
                        ),
                        "triggerRef" to persistentMapOf(
                            "type" to "ref",
                            "name" to "triggerRef",
                        ),
                        "width" to persistentMapOf(
                            "type" to "size",
                            "name" to "width",
                        ),
                        "triggerSpacing" to persistentMapOf(
                            "type" to "size",
                            "name" to "triggerSpacing",
                        ),
                    ),
                    "popup-container" to persistentMapOf(
                        "padding-left" to persistentMapOf(
                            "type" to "size",
                            "name" to "offsetX",
                        ),
                        "padding-top" to persistentMapOf(
                            "type" to "size",
                            "name" to "offsetY",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "jds_tooltip_internal" to persistentMapOf(
                        "onTextLayout" to persistentMapOf(
                            "name" to "onTextLayout",
                            "platform" to "android",
                        ),
                    ),
                    "popup" to persistentMapOf<String, Any>(),
                ),
                "a11y" to persistentMapOf(
                    "jds_tooltip_internal" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "ariaLabel",
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * Callers read the finished token here. In its api data, width and triggerSpacing on
     * jds_tooltip_internal and padding-left and padding-top on popup-container take size values
     * named width, triggerSpacing, offsetX and offsetY, and triggerRef is typed ref. The
     * onTextLayout event carries platform android, while popup lists an empty event map.
     */
    val definition: SdlToken by lazyDefinition
}
