/*
 * Describes a list of file uploader items as one SdlToken. It holds a container wrapping a single
 * jds_file_uploader_item node, base properties for both, one variant that turns the divider off,
 * and an api section that binds a list of items to the container. The item node's data names are
 * dotted paths ("items.state", "items.message") into the container's list named "items", whose
 * element object declares the same two fields. Renaming that list therefore means changing those
 * paths and the "items."-prefixed a11y paths as well. The definition is built on the first
 * getDefinition call and reused after that.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Stateless singleton, internal to its module, whose only content is the lazily built definition.
 */
internal object FileUploaderItemDefinition
{
    // Default lazy is synchronized, so concurrent first calls build the token once. A thrown
    // exception leaves it unset, and it is retried on the next access.
    private val definitionLazy = lazy {
        // Base sets showDivider to the Boolean true on the item node. The only variant sits under
        // key showDivider with the string value key "false" and replaces that with the Boolean
        // false, changing nothing else. The config lists the Booleans true and false, and true has
        // no variant entry. The container's a11y gives role list and a "repeating" map from
        // ariaLabel to itemAriaLabel, while the item node points ariaLabel and ariaDescribedby at
        // "items."-prefixed paths. onClick is attached to the item node, not to the container.
        SdlToken(
            hierarchy = UiHierarchy("container", persistentListOf(UiHierarchy("jds_file_uploader_item"))),
            base = persistentMapOf(
                "container" to
                    persistentMapOf(
                        "flex-direction" to "{f_0}",
                        "justify-content" to "{f_1}",
                        "align-items" to "{f_2}",
                        "width" to "{f_3}",
                        "opacity" to "{f_4}",
                        "background-color" to "{f_5}",
                        "border-radius" to "{f_6}"
                    ),
                "jds_file_uploader_item" to
                    persistentMapOf(
                        "kind" to "normal",
                        "showDivider" to true
                    )
            ),
            variant = persistentMapOf(
                    "showDivider" to
                            persistentMapOf(
                                "false" to
                                        persistentMapOf(
                                            "jds_file_uploader_item" to
                                                    persistentMapOf("showDivider" to false)
                                        )
                            )
                ),
            combination = persistentListOf(persistentMapOf()),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                    "config" to
                        persistentMapOf(
                            "showDivider" to
                                persistentMapOf(
                                    "values" to
                                        persistentListOf(true, false)
                                )
                        ),
                    "data" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "value" to
                                        persistentMapOf(
                                            "type" to "list",
                                            "name" to "items",
                                            "object" to
                                                persistentMapOf(
                                                    "state" to "JDSFileUploaderItem.state",
                                                    "message" to "string"
                                                )
                                        )
                                ),
                            "jds_file_uploader_item" to
                                persistentMapOf(
                                    "state" to
                                        persistentMapOf(
                                            "type" to "number",
                                            "name" to "items.state"
                                        ),
                                    "message" to
                                        persistentMapOf(
                                            "type" to "string",
                                            "name" to "items.message"
                                        )
                                )
                        ),
                    "events" to
                        persistentMapOf(
                            "jds_file_uploader_item" to
                                persistentMapOf(
                                    "onClick" to "onClick"
                                )
                        ),
                    "a11y" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "properties" to
                                        persistentMapOf(
                                            "role" to
                                                persistentMapOf("value" to "list")
                                        ),
                                    "name" to "items",
                                    "repeating" to persistentMapOf("ariaLabel" to "itemAriaLabel")
                            ),
                            "jds_file_uploader_item" to
                                persistentMapOf(
                                    "properties" to
                                        persistentMapOf(
                                            "ariaLabel" to "items.itemAriaLabel",
                                            "ariaDescribedby" to "items.itemAriaDescribedby"
                                        )
                                )
                        )
                )
        )
    }

    // Returns the single cached SdlToken, building it on the first call only.
    fun getDefinition() = definitionLazy.value
}
