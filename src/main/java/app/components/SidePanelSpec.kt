/*
 * Describes, as one immutable value, a side panel that slides in from either edge, with a node
 * tree, base styles per node, single-config variants, two-config combinations, and an api section
 * for slots, data, events and accessibility. The container starts hidden and shifted by
 * "{size.negativeMax}". The open=true variant unhides it, sets translate-x to 0.0 and replaces
 * only the transition timing function, so property and duration still come from base. The header
 * holds an avatar slot and a text slot beside a close button, followed by a free children slot and
 * a section that repeats one item node per list element. Node ids are the keys every section
 * shares.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * A singleton with no mutable state, so all callers share the one SdlToken behind spec. In its
 * api, avatar-slot (exposed as prefix) accepts an avatar, icon or button and header-text-slot
 * accepts text, each with max 1.0. children-slot accepts "any" and has no max key. Close-button
 * clicks surface as onClose, and its ariaLabel is read from suffixAriaLabel with "Close Side
 * Panel" as the listed value. The container reports onContainerClick and onSwipeLeft. Each item's
 * suffix click surfaces as onSidePanelSuffixClick, and the section gets role list, with per-item
 * aria fields bound through items.* paths.
 */
object SidePanelSpec {
    /**
     * Constructed on the first read of spec and then cached; Kotlin's default lazy mode is
     * synchronized, so concurrent first reads build it once. A style value here may be a Double
     * (412.0, 500.0, 0.0), a Boolean such as hidden, a plain name such as "ic_close", a
     * brace-wrapped token string, or a nested map as in transition. Any code that reads these maps
     * therefore has to handle every one of those shapes under the same key.
     */
    val spec by lazy {
        // Variant lists only values that change something: open=false, direction=left,
        // showClose=true and _hasChildren=false have no entry and keep base values.
        // direction=right swaps the enter and exit animation names. With _hasChildren true,
        // section-container is shown and children-slot is hidden. Each combination map pairs by
        // position with combinationConfig. The first is keyed by maxWidth then _platform, so
        // maxWidth=false on desktop gives width 412.0, equal to base, and on mobile "{s_30}". The
        // second is keyed by open then direction, so open=false with direction=right gives
        // translate-x "{size.max}", where base has "{size.negativeMax}".
        SdlToken(
            hierarchy = UiHierarchy(
                id = "container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "header-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "left-container",
                                children = persistentListOf(
                                    UiHierarchy(id = "avatar-slot"),
                                    UiHierarchy(id = "header-text-slot")
                                )
                            ),
                            UiHierarchy(
                                id = "suffix-jds_action_button"
                            )
                        )
                    ),
                    UiHierarchy(
                        id = "children-slot"
                    ),
                    UiHierarchy(
                        id = "section-container",
                        children = persistentListOf(
                            UiHierarchy(
                                id = "jds_side_panel_item"
                            )
                        )
                    )
                )
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "width" to 412.0,
                    "height" to "{s_5}",
                    "flex-direction" to "{s_6}",
                    "background-color" to "{s_7}",
                    "enter-animation-name" to "slideHorizontallyToRight",
                    "exit-animation-name" to "slideHorizontallyToLeft",
                    "enter-animation-curve" to "entrance_ease",
                    "exit-animation-curve" to "exit_ease",
                    "enter-animation-duration" to 500.0,
                    "exit-animation-duration" to 500.0,
                    "hidden" to true,
                    "translate-x" to "{size.negativeMax}",
                    "transition" to persistentMapOf(
                        "property" to persistentListOf("translate-x"),
                        "duration" to "{medium}",
                        "timing-function" to "{easeRapid}"
                    )
                ),
                "section-container" to persistentMapOf(
                    "hidden" to true,
                    "height" to "{s_8}",
                    "width" to "{s_9}",
                    "flex-direction" to "{s_10}",
                    "justify-content" to "{s_11}",
                    "align-items" to "{s_12}",
                    "padding-left" to "{s_13}",
                    "padding-top" to "{s_14}",
                    "padding-right" to "{s_15}"
                ),
                "header-container" to persistentMapOf(
                    "background-color" to "{s_16}",
                    "padding-top" to "{s_17}",
                    "padding-bottom" to "{s_18}",
                    "padding-right" to "{s_19}",
                    "padding-left" to "{s_20}",
                    "width" to "{s_21}",
                    "justify-content" to "{s_22}",
                    "align-items" to "{s_23}"
                ),
                "left-container" to persistentMapOf(
                    "flex-direction" to "{s_24}",
                    "gap" to "{s_25}",
                    "align-items" to "{s_26}"
                ),
                "suffix-jds_action_button" to persistentMapOf(
                    "hidden" to false,
                    "icon" to "ic_close",
                    "size" to "large"
                )
            ),
            variant = persistentMapOf(
                "open" to persistentMapOf(
                    "true" to persistentMapOf(
                        "container" to persistentMapOf(
                            "hidden" to false,
                            "translate-x" to 0.0,
                            "transition" to persistentMapOf(
                                "timing-function" to "{easeEntrance}"
                            )
                        )
                    )
                ),
                "direction" to persistentMapOf(
                    "right" to persistentMapOf(
                        "container" to persistentMapOf(
                            "enter-animation-name" to "slideHorizontallyToLeft",
                            "exit-animation-name" to "slideHorizontallyToRight"
                        )
                    )
                ),
                "showClose" to persistentMapOf(
                    "false" to persistentMapOf(
                        "suffix-jds_action_button" to persistentMapOf(
                            "hidden" to true
                        )
                    )
                ),
                "_hasChildren" to persistentMapOf(
                    "true" to persistentMapOf(
                        "section-container" to persistentMapOf("hidden" to false),
                        "children-slot" to persistentMapOf("hidden" to true)
                    )
                )
            ),
            combination = persistentListOf(
                persistentMapOf(
                    "true" to persistentMapOf(
                        "desktop" to persistentMapOf(
                            "container" to persistentMapOf(
                                "width" to "{s_28}"
                            )
                        ),
                        "mobile" to persistentMapOf(
                            "container" to persistentMapOf(
                                "width" to "{s_29}"
                            )
                        )
                    ),
                    "false" to persistentMapOf(
                        "desktop" to persistentMapOf(
                            "container" to persistentMapOf(
                                "width" to 412.0
                            )
                        ),
                        "mobile" to persistentMapOf(
                            "container" to persistentMapOf(
                                "width" to "{s_30}"
                            )
                        )
                    )
                ),
                persistentMapOf(
                    "false" to persistentMapOf(
                        "right" to persistentMapOf(
                            "container" to persistentMapOf(
                                "translate-x" to "{size.max}"
                            )
                        )
                    )
                )
            ),
            combinationConfig = persistentListOf(
                persistentListOf(
                    "maxWidth",
                    "_platform"
                ),
                persistentListOf(
                    "open",
                    "direction"
                )
            ),
            api = persistentMapOf<String, PersistentMap<String, Any>>(
                "children" to persistentMapOf(
                    "avatar-slot" to persistentMapOf(
                        "name" to "prefix",
                        "accepts" to persistentListOf("jds_avatar", "jds_icon", "jds_button"),
                        "max" to 1.0
                    ),
                    "header-text-slot" to persistentMapOf(
                        "name" to "header",
                        "accepts" to persistentListOf("jds_text"),
                        "max" to 1.0
                    ),
                    "children-slot" to persistentMapOf(
                        "name" to "children",
                        "accepts" to persistentListOf("any"),
                    )
                ),
                "config" to persistentMapOf(
                    "_platform" to persistentMapOf(
                        "values" to persistentListOf("desktop", "mobile")
                    ),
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
                    "_hasChildren" to persistentMapOf(
                        "values" to persistentListOf(false, true)
                    )
                ),
                "data" to persistentMapOf(
                    "section-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "title" to "string",
                                "prefix" to "icon",
                                "showSuffix" to "boolean",
                                "type" to "JDSSidePanelItem.type"
                            )
                        )
                    ),
                    "jds_side_panel_item" to persistentMapOf(
                        "prefix" to persistentMapOf("type" to "string", "name" to "items.prefix"),
                        "title" to persistentMapOf("type" to "string", "name" to "items.title"),
                        "showSuffix" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "links.showSuffix"
                        ),
                        "type" to persistentMapOf("type" to "string", "name" to "items.type")
                    )
                ),
                "events" to persistentMapOf(
                    "suffix-jds_action_button" to persistentMapOf("onClick" to "onClose"),
                    "container" to persistentMapOf(
                        "onClick" to "onContainerClick",
                        "onSwipeLeft" to "onSwipeLeft"
                    ),
                    "jds_side_panel_item" to persistentMapOf("onSuffixClick" to "onSidePanelSuffixClick")
                ),
                "a11y" to persistentMapOf(
                    "suffix-jds_action_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to persistentMapOf(
                                "name" to "suffixAriaLabel",
                                "value" to "Close Side Panel"
                            )
                        )
                    ),
                    "section-container" to persistentMapOf(
                        "name" to "items",
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf("value" to "list")
                        ),
                        "repeating" to persistentMapOf(
                            "ariaLabel" to "itemAriaLabel",
                            "itemSuffixAriaLabel" to "itemSuffixAriaLabel"
                        )
                    ),
                    "jds_side_panel_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "items.itemAriaLabel",
                            "itemSuffixAriaLabel" to "items.itemSuffixAriaLabel",
                            "ariaDescribedby" to "items.itemAriaDescribedby"
                        )
                    )
                )
            )
        )
    }
}
