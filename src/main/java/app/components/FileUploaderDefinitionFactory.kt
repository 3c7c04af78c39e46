/*
 * Builds the file uploader's SdlToken as one nested literal of persistent lists and maps. The
 * hierarchy names the element ids, and the base, variant and combination sections key their
 * property maps by those same ids, so renaming an id means changing it in every section and in api
 * too. The api section lists each config option with its allowed values, along with per-element
 * data bindings, event handler names and accessibility properties. FileUploaderDefinition hands
 * this object to lazy, so the tree is built once and then shared.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Implements () -> SdlToken directly, so the object itself is the initializer that
 * FileUploaderDefinition gives to lazy; it keeps no state, and each call constructs a new token
 * with the same content.
 */
internal object FileUploaderDefinitionFactory : () -> SdlToken {
    /**
     * Takes no input and has no branches, so the result depends only on the literals below; under
     * lazy it runs on the first read of definition. In api, event entries map an element's event
     * to a handler name, so the list's onClick is reported as onClose. The a11y entries come in
     * three forms: a bare name, a name with a default value such as Toggle Files List, or a name
     * tied to a config prop, as _ariaExpanded is to expanded.
     */
    override fun invoke(): SdlToken {
        // Base hides inner-container and jds_file_uploader_item, and the only variant entry, kind
        // collapsible, sets hidden to false on those two ids; kind classic has no entry, so for
        // classic only the base values are given. The combination map nests in the order
        // combinationConfig lists: its outer key collapsible is a kind value, and its inner keys
        // are the expanded values written as strings. For example, kind collapsible with expanded
        // true pairs with item kind expanded and list hidden false. The brace-wrapped values run
        // from f_0 to f_13, and each appears once.
        return SdlToken(
            hierarchy = UiHierarchy(
                children = persistentListOf(UiHierarchy(
                    children = persistentListOf(),
                    id = "jds_file_uploader_item",
                ), UiHierarchy(
                    children = persistentListOf(UiHierarchy(
                        children = persistentListOf(),
                        id = "jds_progress_bar",
                    )),
                    id = "inner-container",
                ), UiHierarchy(
                    children = persistentListOf(),
                    id = "jds_file_uploader_list",
                )),
                id = "container",
            ),
            base = persistentMapOf(
                "container" to persistentMapOf(
                    "flex-direction" to "{f_0}",
                    "justify-content" to "{f_1}",
                    "align-items" to "{f_2}",
                    "width" to "{f_3}",
                    "opacity" to "{f_4}",
                    "background-color" to "{f_5}",
                    "border-radius" to "{f_6}",
                    "padding-top" to "{f_7}",
                    "padding-bottom" to "{f_8}",
                ),
                "inner-container" to persistentMapOf(
                    "hidden" to true,
                    "padding-top" to "{f_9}",
                    "padding-bottom" to "{f_10}",
                    "padding-left" to "{f_11}",
                    "padding-right" to "{f_12}",
                    "width" to "{f_13}",
                ),
                "jds_file_uploader_item" to persistentMapOf(
                    "hidden" to true,
                ),
                "jds_progress_bar" to persistentMapOf(
                    "kind" to "determinate",
                    "flex" to 1.0,
                ),
            ),
            variant = persistentMapOf(
                "kind" to persistentMapOf(
                    "collapsible" to persistentMapOf(
                        "jds_file_uploader_item" to persistentMapOf(
                            "hidden" to false,
                        ),
                        "inner-container" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            ),
            combination = persistentListOf(persistentMapOf(
                "collapsible" to persistentMapOf(
                    "false" to persistentMapOf(
                        "jds_file_uploader_item" to persistentMapOf(
                            "kind" to "collapsed",
                        ),
                        "jds_file_uploader_list" to persistentMapOf(
                            "hidden" to true,
                        ),
                    ),
                    "true" to persistentMapOf(
                        "jds_file_uploader_item" to persistentMapOf(
                            "kind" to "expanded",
                        ),
                        "jds_file_uploader_list" to persistentMapOf(
                            "hidden" to false,
                        ),
                    ),
                ),
            )),
            combinationConfig = persistentListOf(persistentListOf(
                "kind",
                "expanded",
            )),
            api = persistentMapOf(
                "config" to persistentMapOf(
                    "kind" to persistentMapOf(
                        "values" to persistentListOf(
                            "classic",
                            "collapsible",
                        ),
                    ),
                    "expanded" to persistentMapOf(
                        "values" to persistentListOf(
                            false,
                            true,
                        ),
                    ),
                    "showDivider" to persistentMapOf(
                        "values" to persistentListOf(
                            true,
                            false,
                        ),
                    ),
                ),
                "data" to persistentMapOf(
                    "jds_file_uploader_item" to persistentMapOf(
                        "message" to persistentMapOf(
                            "type" to "string",
                            "name" to "message",
                        ),
                    ),
                    "jds_progress_bar" to persistentMapOf(
                        "value" to persistentMapOf(
                            "type" to "float",
                            "name" to "value",
                        ),
                    ),
                    "jds_file_uploader_list" to persistentMapOf(
                        "showDivider" to persistentMapOf(
                            "type" to "boolean",
                            "name" to "showDivider",
                        ),
                        "items" to persistentMapOf(
                            "type" to "JDSFileUploaderList.items",
                            "name" to "items",
                            "object" to persistentMapOf(
                                "state" to "JDSFileUploaderItem.state",
                                "message" to "string",
                            ),
                        ),
                    ),
                ),
                "events" to persistentMapOf(
                    "jds_file_uploader_item" to persistentMapOf(
                        "onClick" to "onClick",
                    ),
                    "jds_file_uploader_list" to persistentMapOf(
                        "onClick" to "onClose",
                    ),
                ),
                "a11y" to persistentMapOf(
                    "jds_file_uploader_list" to persistentMapOf(
                        "name" to "items",
                        "repeating" to persistentMapOf(
                            "itemAriaLabel" to "itemAriaLabel",
                        ),
                    ),
                    "jds_file_uploader_item" to persistentMapOf(
                        "properties" to persistentMapOf(
                            "ariaLabel" to "panelAriaLabel",
                            "suffixAriaLabel" to persistentMapOf(
                                "name" to "panelSuffixAriaLabel",
                                "value" to "Toggle Files List",
                            ),
                            "ariaExpanded" to persistentMapOf(
                                "name" to "_ariaExpanded",
                                "prop" to "expanded",
                            ),
                        ),
                    ),
                ),
            ),
        )
    }
}
