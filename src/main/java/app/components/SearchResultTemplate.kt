/*
 * Declares the search-result item as a lazily built SdlToken with no variants. Its data comes
 * through a list, _splitLabel, declared on text-container, and each jds_search_result_text child
 * reads text and bold from that list's elements. The container binds label and query under
 * _splitLabel-prefixed keys, takes onClick, and has a fixed listitem role.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * SearchResult component
 *
 * Individual search result item.
 *
 * Structure:
 * - container: flex container for the result content
 *   - icon: leading icon
 *   - text-container: wraps the search result text segments
 *     - jds_search_result_text: displays a label segment, optionally bold
 *
 * Key features:
 * - Segmented text with bold formatting for emphasis
 * - Hover/active/focus state backgrounds
 * - ARIA role="listitem" for list semantic
 *
 * Event handling:
 * - onClick: triggered when result is selected
 */
object SearchResultTemplate {
    /**
     * Built on first access under Kotlin's default synchronized lazy, after which every read
     * shares the same instance.
     */
    val template: SdlToken by lazy {
        // The text-container node sits between container and jds_search_result_text, which matches
        // where _splitLabel is declared as a list in api data, with the text node reading its
        // element fields.
        val uiHierarchy = UiHierarchy(
            "container", persistentListOf(
                UiHierarchy("icon"),
                UiHierarchy(
                    "text-container",
                    persistentListOf(
                        UiHierarchy("jds_search_result_text")
                    )
                )
            )
        )
        // Only container, icon and text-container get base entries, so jds_search_result_text has
        // none. All values are braced placeholders from {s_0} to {s_13}. The behavior map on
        // container holds separate background-color placeholders for hover, active and focus,
        // nested one level below the container's own properties.
        val base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{s_0}",
                "gap" to "{s_1}",
                "padding-top" to "{s_2}",
                "padding-bottom" to "{s_3}",
                "align-items" to "{s_4}",
                "width" to "{s_5}",
                "behavior" to persistentMapOf(
                    "hover" to persistentMapOf(
                        "background-color" to "{s_6}"
                    ),
                    "active" to persistentMapOf(
                        "background-color" to "{s_7}",
                    ),
                    "focus" to persistentMapOf(
                        "background-color" to "{s_8}"
                    )
                )
            ),
            "icon" to persistentMapOf(
                "size" to "{s_9}",
                "color" to "{s_10}"
            ),
            "text-container" to persistentMapOf(
                "flex-direction" to "{s_11}",
                "justify-content" to "{s_12}",
                "align-items" to "{s_13}"
            )
        )

        // Variant is an empty map, so base holds the only styling here. The aria-label entry names
        // ariaLabel and also carries prop label, which matches the name that container data binds
        // from _splitLabel.label. The role listitem is a literal value rather than a bound name.
        // The combination list holds one empty map, and combinationConfig is empty, matching the
        // input-code template.
        SdlToken(
            variant = persistentMapOf(),
            base = base,
            hierarchy = uiHierarchy,
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "_splitLabel.label" to persistentMapOf(
                            "type" to "string",
                            "name" to "label"
                        ),
                        "_splitLabel.query" to persistentMapOf(
                            "type" to "string",
                            "name" to "query"
                        )
                    ),
                    "text-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "_splitLabel",
                            "object" to persistentMapOf(
                                "bold" to "boolean",
                                "text" to "string"
                            )
                        )
                    ),
                    "jds_search_result_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "_splitLabel.text"
                        ),
                        "bold" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "_splitLabel.bold"
                        )
                    ),
                    "icon" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "icon",
                            "name" to "icon"
                        )
                    )
                ),
                "events" to persistentMapOf(
                    "container" to persistentMapOf(
                        "onClick" to "onClick"
                    )
                ),
                "a11y" to persistentMapOf(
                    "container" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "listitem"
                            ),
                            "aria-label" to persistentMapOf(
                                "name" to "ariaLabel",
                                "prop" to "label"
                            )
                        )
                    )
                )
            )
        )
    }
}
