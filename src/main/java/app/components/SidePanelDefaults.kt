/*
 * Defines the default styling and interface description for a side panel as one immutable
 * SdlToken. The token nests three nodes: popup holds popup-container, which holds
 * jds_side_panel_internal. Every style, variant, data, event and a11y entry is keyed by one of
 * those ids. Base values describe the closed look. Each variant entry names a config prop and one
 * of its values, then lists per-node overrides for that value. The api section lists the accepted
 * config values, data fields, slots, event names and repeating aria labels.
 */
package app.components

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.schema.SdlToken
import app.schema.UiHierarchy

/**
 * Because this is an object, the program holds a single shared definition. It takes no arguments,
 * so every reader of defaults sees the same content; to change the default panel, edit the token
 * below rather than copying it.
 */
object SidePanelDefaults {
    /**
     * The token is built on the first read of defaults, and that same instance is returned on
     * every later read. Kotlin's default lazy mode synchronizes the first build, so concurrent
     * first reads still construct it only once. Every map and list is a persistent collection, so
     * holders of the instance cannot change it in place.
     */
    val defaults: SdlToken by lazy {
        // In the closed base state, popup is passive, the container uses the invisible opacity
        // token and the internal node has open false. The open variant under "true" flips all
        // three: passive becomes false, opacity becomes the enabled token and open becomes true.
        // Variant value keys are strings such as "true" and "right", although api config lists
        // booleans. Only direction right, maxWidth true and showClose false have variant entries.
        // onSwipeLeft and the popup's onClick both name the onClose handler. The prefix and header
        // slots take at most one child each, while children accepts any.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "popup",
                children = persistentListOf(
                    UiHierarchy(
                        id = "popup-container",
                        children = persistentListOf(UiHierarchy("jds_side_panel_internal")),
                    )
                ),
            ),
            base = persistentMapOf(
                "popup" to persistentMapOf(
                    "priority" to 40.0,
                    "passive" to true,
                    "show" to true,
                ),
                "popup-container" to persistentMapOf(
                    "background-color" to "#141414D9",
                    "height" to "{s_0}",
                    "width" to "{s_1}",
                    "flex-direction" to "{s_2}",
                    "justify-content" to "{s_3}",
                    "align-items" to "{s_4}",
                    "enter-animation-name" to "fadeIn",
                    "exit-animation-name" to "fadeOut",
                    "enter-animation-curve" to "entrance_ease",
                    "exit-animation-curve" to "exit_ease",
                    "enter-animation-duration" to 500.0,
                    "exit-animation-duration" to 500.0,
                    "opacity" to "{opacity.invisible}",
                    "transition" to persistentMapOf(
                        "property" to persistentListOf("opacity"),
                        "duration" to "{medium}",
                        "timing-function" to "{easeRapid}",
                    ),
                ),
                "jds_side_panel_internal" to persistentMapOf(
                    "open" to false,
                    "maxWidth" to false,
                ),
            ),
            variant = persistentMapOf(
                "open" to persistentMapOf(
                    "true" to persistentMapOf(
                        "popup" to persistentMapOf("passive" to false),
                        "popup-container" to persistentMapOf("opacity" to "{opacity.enabled}"),
                        "jds_side_panel_internal" to persistentMapOf("open" to true),
                    )
                ),
                "direction" to persistentMapOf(
                    "right" to persistentMapOf(
                        "popup-container" to persistentMapOf("justify-content" to "{s_27}"),
                        "jds_side_panel_internal" to persistentMapOf("direction" to "right"),
                    )
                ),
                "maxWidth" to persistentMapOf(
                    "true" to persistentMapOf(
                        "jds_side_panel_internal" to persistentMapOf("maxWidth" to true),
                    )
                ),
                "showClose" to persistentMapOf(
                    "false" to persistentMapOf(
                        "jds_side_panel_internal" to persistentMapOf("showClose" to false),
                    )
                ),
            ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "direction" to persistentMapOf(
                        "values" to persistentListOf("left", "right")
                    ),
                    "showClose" to persistentMapOf(
                        "values" to persistentListOf(true, false)
                    ),
                    "open" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                    "maxWidth" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_side_panel_internal" to persistentMapOf(
                        "items" to persistentMapOf(
                            "type" to "list",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "title" to "string",
                                "prefix" to "icon",
                                "showSuffix" to "boolean",
                                "type" to "JDSSidePanelItem.type",
                            ),
                        ),
                        "items.prefix" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.prefix",
                        ),
                        "items.title" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.title",
                        ),
                        "links.showSuffix" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "links.showSuffix",
                        ),
                        "items.type" to persistentMapOf(
                            "type" to "string",
                            "name" to "items.type",
                        ),
                        "prefix" to persistentMapOf(
                            "name" to "prefix",
                            "type" to "slot",
                            "accepts" to persistentListOf("jds_avatar", "jds_icon", "jds_button"),
                            "max" to 1.0,
                        ),
                        "header" to persistentMapOf(
                            "name" to "header",
                            "type" to "slot",
                            "accepts" to persistentListOf("jds_text"),
                            "max" to 1.0,
                        ),
                        "children" to persistentMapOf(
                            "name" to "children",
                            "type" to "slot",
                            "accepts" to persistentListOf("any"),
                        ),
                    )
                ),
                "events" to persistentMapOf(
                    "jds_side_panel_internal" to persistentMapOf(
                        "onClose" to "onClose",
                        "onContainerClick" to "_onContainerClick",
                        "onSwipeLeft" to "onClose",
                        "onSidePanelSuffixClick" to "onSidePanelSuffixClick"
                    ),
                    "popup" to persistentMapOf(
                        "onClick" to "onClose",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "jds_side_panel_internal" to persistentMapOf(
                        "name" to "items",
                        "repeating" to persistentMapOf(
                            "itemAriaLabel" to "itemAriaLabel",
                            "itemSuffixAriaLabel" to "itemSuffixAriaLabel"
                        )
                    )
                ),
            ),
        )
    }
}
