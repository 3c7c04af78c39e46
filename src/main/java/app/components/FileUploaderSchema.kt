/*
 * Describes a file uploader as one immutable schema value: a container node with a control child
 * and a panel child, container layout styles, a kind variant, and the external API. The hierarchy
 * ids are the keys that tie the sections together, because base, variant, data, events and a11y
 * entries are all keyed by those ids. The api block is split into config, which drives variant
 * selection, data fields, event names and accessibility properties. Nothing here reads or
 * evaluates the schema; it only declares the maps that a consumer of SdlToken walks.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Kotlin's default lazy delegate builds the token on first access and then returns the same cached
 * instance from every later read, so the nested maps are allocated once and not at class load.
 */
val fileUploaderSchema by lazy {
    // Only the container gets base styles, and each one is a brace-wrapped placeholder string
    // rather than a literal value. The single variant applies only when config kind equals
    // collapsible, and it copies that value onto the panel node. Combination holds one empty map
    // and combinationConfig is empty, so no cross-config entries are declared. Config kind names a
    // type instead of listing values, while expanded and showDivider list both booleans and also
    // appear as panel data fields. The panel's onClick is exposed under the name onExpand. The
    // panel's a11y entry ties a repeating per-item aria label to the items field.
    SdlToken(
        hierarchy = UiHierarchy(
            id = "container",
            children = persistentListOf(
                UiHierarchy(id = "jds_file_uploader_control"),
                UiHierarchy(id = "jds_file_uploader_panel")
            )
        ),
        base = persistentMapOf(
            "container" to persistentMapOf(
                "flex-direction" to "{f_0}",
                "justify-content" to "{f_1}",
                "align-items" to "{f_2}",
                "width" to "{f_3}",
                "gap" to "{f_4}",
                "opacity" to "{f_5}"
            )
        ),
        variant = persistentMapOf(
            "kind" to persistentMapOf(
                "collapsible" to persistentMapOf(
                    "jds_file_uploader_panel" to persistentMapOf(
                        "kind" to "collapsible"
                    )
                )
            )
        ),
        combination = persistentListOf(persistentMapOf()),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(
            "config" to persistentMapOf(
                "kind" to persistentMapOf(
                    "type" to "JDSFileUploaderPanel.kind"
                ),
                "expanded" to persistentMapOf(
                    "values" to persistentListOf(false, true)
                ),
                "showDivider" to persistentMapOf(
                    "values" to persistentListOf(true, false)
                )
            ),

            "data" to persistentMapOf(
                "jds_file_uploader_control" to persistentMapOf(
                    "label" to persistentMapOf(
                        "type" to "string",
                        "name" to "label"
                    ),
                    "helperText" to persistentMapOf(
                        "type" to "string",
                        "name" to "helperText"
                    ),
                    "uploadButtonLabel" to persistentMapOf(
                        "type" to "string",
                        "name" to "uploadButtonLabel"
                    )
                ),
                "jds_file_uploader_panel" to persistentMapOf(
                    "message" to persistentMapOf(
                        "type" to "string",
                        "name" to "message"
                    ),
                    "value" to persistentMapOf(
                        "type" to "float",
                        "name" to "value"
                    ),
                    "showDivider" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "showDivider"
                    ),
                    "expanded" to persistentMapOf(
                        "type" to "boolean",
                        "name" to "expanded"
                    ),
                    "items" to persistentMapOf<String, Any>(
                        "type" to "JDSFileUploaderList.items",
                        "name" to "items",
                        "object" to persistentMapOf(
                            "state" to "JDSFileUploaderItem.state",
                            "message" to "string"
                        )
                    )
                )
            ),

            "events" to persistentMapOf(
                "jds_file_uploader_control" to persistentMapOf(
                    "onInfoClick" to "onInfoClick",
                    "onClick" to "onClick"
                ),
                "jds_file_uploader_panel" to persistentMapOf(
                    "onClick" to "onExpand",
                    "onClose" to "onClose"
                )
            ),

            "a11y" to persistentMapOf(
                "jds_file_uploader_control" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "uploadButtonAriaLabel" to "uploadButtonAriaLabel"
                    )
                ),
                "jds_file_uploader_panel" to persistentMapOf(
                    "properties" to persistentMapOf(
                        "panelAriaLabel" to "panelAriaLabel",
                        "panelSuffixAriaLabel" to "panelSuffixAriaLabel"
                    ),
                    "name" to "items",
                    "repeating" to persistentMapOf(
                        "ariaLabel" to "itemAriaLabel"
                    )
                )
            )
        )
    )
}
