/*
 * Builds one immutable SdlToken that describes a search results block. Its tree is a root
 * container holding a container, and that container holds a heading row (text plus action button)
 * followed by a results column with a single result item. The style, variant and api maps are all
 * keyed by the id strings of those tree nodes, so the tree and the maps line up only through
 * matching text. The token is assembled on the first read of definition, and every later read
 * returns that same object.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Component definition of the search results block, built on first use.
 */
object SearchResults {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first reads of definition
     * run this block to completion at most once. If the block throws, nothing is stored and the
     * next read of definition runs it again. The persistent collections used throughout cannot be
     * changed in place, so the one shared instance is handed to every caller as is.
     */
    private val lazyDefinition = lazy {
        // The inner tree is built first and then placed under the container node when the token is
        // made. persistentListOf keeps the written order, so the heading row comes before the
        // results column, and within the row jds_text precedes jds_action_button.
        // jds_search_result_item appears once here, while its data fields point into the results
        // list. For example, results.label takes label from each element of the object shape
        // declared under results-container.
        val children = persistentListOf(
            UiHierarchy(
                id = "heading-container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_text"),
                    UiHierarchy(id = "jds_action_button"),
                ),
            ),
            UiHierarchy(
                id = "results-container",
                children = persistentListOf(
                    UiHierarchy(id = "jds_search_result_item"),
                ),
            ),
        )

        // Every hierarchy id except jds_search_result_item has a base style map; that item gets
        // only data, event and a11y entries. Brace-wrapped values such as {base} or {size.max} are
        // stored as plain strings and are not resolved in this file. The appearance option lists
        // normal and box, but variant holds an entry only for box, which adds a border radius and
        // a shadow map to root-container, so normal contributes nothing from variant. combination
        // holds one empty map while combinationConfig is empty. Renaming a node means changing
        // every key with the same text.
        SdlToken(
            hierarchy = UiHierarchy(
                id = "root-container",
                children = persistentListOf(
                    UiHierarchy(
                        id = "container",
                        children = children,
                    ),
                ),
            ),
            base = persistentMapOf(
                "root-container" to persistentMapOf(
                    "background-color" to "{primaryBackground}",
                    "flex-direction" to "{flexDirection.column}",
                    "align-items" to "{alignItems.center}",
                    "padding-top" to "{base}",
                    "padding-right" to "{base}",
                    "padding-bottom" to "{base}",
                    "padding-left" to "{base}",
                    "gap" to "{base}",
                    "width" to "{size.max}",
                ),
                "container" to persistentMapOf(
                    "width" to "{size.max}",
                    "flex-direction" to "{flexDirection.column}",
                    "align-items" to "{alignItems.center}",
                ),
                "heading-container" to persistentMapOf(
                    "flex-direction" to "{flexDirection.row}",
                    "justify-content" to "{justifyContent.spaceBetween}",
                    "align-items" to "{alignItems.start}",
                    "width" to "{size.max}",
                ),
                "jds_text" to persistentMapOf(
                    "appearance" to "heading_xs",
                    "color" to "primary_grey_100",
                ),
                "jds_action_button" to persistentMapOf(
                    "kind" to "tertiary",
                    "size" to "small",
                    "appearance" to "normal",
                    "state" to "normal",
                    "iconPosition" to "left",
                    "stretch" to false,
                ),
                "results-container" to persistentMapOf(
                    "flex-direction" to "{flexDirection.column}",
                    "align-items" to "{alignItems.start}",
                    "gap" to "{base}",
                    "width" to "{size.max}",
                ),
            ),
            variant = persistentMapOf(
                "appearance" to persistentMapOf(
                    "box" to persistentMapOf(
                        "root-container" to persistentMapOf(
                            "border-radius" to "{xl}",
                            "box-shadow" to persistentMapOf("x" to 0.0, "y" to 4.0, "blur" to 16.0, "spread" to 0.0, "color" to "#00000014"),
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "appearance" to persistentMapOf(
                        "values" to persistentListOf("normal", "box"),
                    ),
                ),
                "data" to persistentMapOf(
                    "container" to persistentMapOf(
                        "max-width" to persistentMapOf(
                            "type" to "size",
                            "name" to "maxWidth",
                        ),
                    ),
                    "jds_text" to persistentMapOf(
                        "text" to persistentMapOf(
                            "type" to "string",
                            "name" to "header",
                        ),
                    ),
                    "jds_action_button" to persistentMapOf(
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "headerAction",
                        ),
                    ),
                    "results-container" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "list",
                            "name" to "results",
                            "object" to persistentMapOf(
                                "icon" to "icon",
                                "label" to "string",
                            ),
                        ),
                    ),
                    "jds_search_result_item" to persistentMapOf(
                        "label" to persistentMapOf(
                            "type" to "string",
                            "name" to "results.label",
                        ),
                        "icon" to persistentMapOf(
                            "type" to "icon",
                            "name" to "results.icon",
                        ),
                        "query" to persistentMapOf(
                            "type" to "string",
                            "name" to "query",
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "root-container" to persistentMapOf<String, Any>(),
                    "jds_search_result_item" to persistentMapOf(
                        "onClick" to "onClick",
                    ),
                    "jds_action_button" to persistentMapOf(
                        "onClick" to "onHeaderActionClick",
                    ),
                    "container" to persistentMapOf(
                        "onClick" to "onContainerClick",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "jds_action_button" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "headerActionAriaLabel",
                            "ariaHidden" to persistentMapOf(
                                "name" to "ariaHidden",
                                "value" to "true",
                            ),
                        ),
                    ),
                    "results-container" to persistentMapOf(
                        "name" to "results",
                        "properties" to persistentMapOf(
                            "role" to persistentMapOf(
                                "value" to "list",
                            ),
                        ),
                        "repeating" to persistentMapOf(
                            "ariaLabel" to "resultAriaLabel",
                        ),
                    ),
                    "jds_search_result_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "results.resultAriaLabel",
                            "ariaDescribedby" to "results.resultAriaDescribedby",
                        ),
                    ),
                ),
            ),
        )
    }

    /**
     * Reading this property runs the build above on first access. Its declared type is SdlToken,
     * so callers receive the token itself and never the private Lazy holder.
     */
    val definition: SdlToken by lazyDefinition
}
