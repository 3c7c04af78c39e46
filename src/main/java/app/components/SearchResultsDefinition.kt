/*
 * Describes a search-results popup as one immutable SdlToken: a popup node wrapping
 * popup-container, which in turn wraps the jds_search_results_internal node. Base styles, variant
 * overrides, the api description and event names all refer to these nodes by the same name strings
 * used in the hierarchy. A Kotlin lazy defers construction, so the nested structure is built at
 * most once, on the first read of definition, and that one instance is then returned. Every map
 * and list is a persistent immutable collection, so callers can share the token but cannot change
 * it.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * As a Kotlin object there is a single instance, so the cached token below is shared by every
 * caller in the program.
 */
object SearchResultsDefinition {
    /**
     * Each read goes through definitionLazy.value. The first read builds the token and every later
     * read returns that same SdlToken; there is no setter and no way to rebuild it.
     */
    val definition get() = definitionLazy.value

    /**
     * Kotlin's default lazy mode is synchronized, so two threads racing on the first read still
     * produce only one token. The property is public, so a caller can check isInitialized without
     * triggering construction.
     */
    val definitionLazy = lazy {
        // popup starts with hidden true, and the open variant's true entry holds hidden false for
        // popup; that key is the string "true", while api config lists the Boolean values false
        // and true. The appearance variant's box entry passes appearance box down to the inner
        // results node. In api data, popup-container's padding-left and padding-top are bound to
        // the offsetX and offsetY inputs. Each results entry is declared as an object with an icon
        // and a label, and results.label and results.icon are also listed as separate bindings.
        // popup's onClick is exposed as onClose.
        SdlToken(
            hierarchy = UiHierarchy(
                "popup",
                children = persistentListOf(
                    UiHierarchy(
                        "popup-container",
                        children = persistentListOf(UiHierarchy("jds_search_results_internal")),
                    ),
                )
            ),
            base = persistentMapOf(
                "popup" to persistentMapOf(
                    "background-color" to "{global.transparent}",
                    "priority" to 40.0,
                    "hidden" to true,
                    "passive" to true,
                ),
                "popup-container" to persistentMapOf(
                    "flex-direction" to "{flexDirection.stack}",
                    "justify-content" to "{justifyContent.center}",
                    "width" to "{size.max}",
                    "background-color" to "{global.transparent}",
                    "border-radius" to 0.0,
                ),
            ),

            variant = persistentMapOf(
                "open" to persistentMapOf(
                    "true" to persistentMapOf(
                        "popup" to persistentMapOf(
                            "hidden" to false,
                        )
                    )
                ),

                "appearance" to persistentMapOf(
                    "box" to persistentMapOf(
                        "jds_search_results_internal" to persistentMapOf(
                            "appearance" to "box",
                        )
                    )
                )
            ),

            combination = persistentListOf(
                persistentMapOf(),
            ),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "appearance" to persistentMapOf(
                        "values" to persistentListOf("normal", "box"),
                    ),
                    "open" to persistentMapOf(
                        "values" to persistentListOf(false, true),
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_search_results_internal" to persistentMapOf(
                        "maxWidth" to persistentMapOf(
                            "type" to "size",
                            "name" to "_maxWidth",
                        ),
                        "header" to persistentMapOf(
                            "type" to "string",
                            "name" to "header",
                        ),
                        "headerAction" to persistentMapOf(
                            "type" to "string",
                            "name" to "headerAction",
                        ),
                        "results" to persistentMapOf(
                            "type" to "list",
                            "name" to "results",
                            "object" to persistentMapOf("icon" to "icon", "label" to "string"),
                        ),
                        "results.label" to persistentMapOf(
                            "type" to "string",
                            "name" to "results.label",
                        ),
                        "results.icon" to persistentMapOf(
                            "type" to "icon",
                            "name" to "results.icon",
                        ),
                        "query" to persistentMapOf(
                            "type" to "string",
                            "name" to "query",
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
                    "jds_search_results_internal" to persistentMapOf(
                        "onClick" to "onClick",
                        "onHeaderActionClick" to "onHeaderActionClick",
                        "onContainerClick" to "_onContainerClick",
                    ),
                    "popup" to persistentMapOf(
                        "onClick" to "onClose",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "jds_search_results_internal" to persistentMapOf(
                        "name" to "results",
                        "repeating" to persistentMapOf(
                            "ariaLabel" to "resultAriaLabel",
                        ),
                        "properties" to persistentMapOf(
                            "headerActionAriaLabel" to "headerActionAriaLabel",
                            "ariaHidden" to "headerActionAriaHidden",
                        ),
                    ),
                ),
            ),
        )
    }
}
