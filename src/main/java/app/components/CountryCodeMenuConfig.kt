/*
 * Builds, once and on first use, one SdlToken for a country-code picker: a column that stacks a
 * clickable row (flag icon, code text, chevron) above a menu block. Every section of the token
 * refers to nodes by the same string ids used in the UiHierarchy tree. The variant map ties two
 * boolean props, open and disabled, to values on particular nodes. The api map names the data
 * inputs, events and accessibility settings the component exposes.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Reading this property forces the lazy below, so the first read builds the token and later reads
 * return that same instance.
 */
public val countryCodeMenuConfig: SdlToken
    get() = countryCodeMenuTokenLazy.value

/**
 * Kotlin's lazy with no mode argument is synchronized, so concurrent first reads still run this
 * block only once.
 */
public val countryCodeMenuTokenLazy: Lazy<SdlToken> = lazy {

  // The tree is two levels deep: the outer column's children are the row named container and the
  // menu block, so the menu sits below the row rather than inside it.
  val container = UiHierarchy(
        id = "vertical-container",
        children =  persistentListOf(
            UiHierarchy(id = "container",
            children =  persistentListOf(
                UiHierarchy(id = "prefix-jds_icon"),
                UiHierarchy(id = "country_code-jds_text"),
                UiHierarchy(id = "chevron-jds_icon")
            )),
            UiHierarchy(id = "jds_menu_block")
        ))
    
    // Default properties for each node, keyed by node id. Braced strings such as {xxs} are stored
    // as plain text and are not resolved here. maxLines is the Double 1.0, and the menu block
    // starts with open set to false.
    val base = persistentMapOf(
        "vertical-container" to persistentMapOf(
            "flex-direction" to "{flexDirection.column}"
        ),
        "container" to persistentMapOf(
            "flex-direction" to "{flexDirection.row}",
            "gap" to "{xxs}"
        ),
        "prefix-jds_icon" to persistentMapOf(
            "size" to "medium"
        ),
        "country_code-jds_text" to persistentMapOf(
            "appearance" to "body_s",
            "color" to "primary_grey_80",
            "maxLines" to 1.0
        ),
        "chevron-jds_icon" to persistentMapOf(
            "size" to "medium",
            "ic" to "ic_chevron_down",
            "color" to "primary_grey_80"
        ),
        "jds_menu_block" to persistentMapOf(
            "open" to false
        )
    )
    
    // Keyed first by prop name, then by the prop value as a string ("true"), then by node id; only
    // the true case is listed. For open, the chevron's ic key and the menu's open key match keys
    // set in base, going from ic_chevron_down and false to ic_chevron_up and true.
    val variant = persistentMapOf(
        "open" to persistentMapOf(
            "true" to persistentMapOf(
                "chevron-jds_icon" to persistentMapOf(
                    "ic" to "ic_chevron_up"
                ),
                "jds_menu_block" to persistentMapOf(
                    "open" to true
                )
            )
        ),
        "disabled" to persistentMapOf(
            "true" to persistentMapOf(
                "container" to persistentMapOf(
                    "disabled" to true
                )
            )
        )
    )
    
    // Both lists are typed Nothing and empty, so the token holds no combination entries.
    val combination = persistentListOf<Nothing>()
    
    val items = persistentListOf<Nothing>()
    
    // In config, each variant prop lists its allowed values, false and true. In data, node
    // properties map to named, typed inputs. In events, callbacks are named per node.
    // aria-expanded takes prop "open" rather than a fixed value, so it follows the same prop the
    // variant map uses, and aria-controls names the jds_menu_block id. The a11y entry for
    // jds_menu_block points at the items input and gives a per-item ariaLabel name.
    val api = persistentMapOf(
        "config" to persistentMapOf(
            "open" to persistentMapOf(
                "values" to persistentListOf(
                    false,
                    true
                )
            ),
            "disabled" to persistentMapOf(
                "values" to persistentListOf(
                    false,
                    true
                )
            )
        ),
        "data" to persistentMapOf(
            "country_code-jds_text" to persistentMapOf(
                "text" to persistentMapOf(
                    "type" to "string",
                    "name" to "countryCode"
                ),
                "color" to persistentMapOf(
                    "type" to "JDSText.color",
                    "name" to "countryCodeColor"
                )
            ),
            "prefix-jds_icon" to persistentMapOf(
                "ic" to persistentMapOf(
                    "type" to "icon",
                    "name" to "countryFlag"
                )
            ),
            "jds_menu_block" to persistentMapOf(
                "items" to persistentMapOf(
                    "type" to "JDSMenuBlock.items",
                    "name" to "items",
                    "object" to persistentMapOf(
                        "type" to "JDSMenuBlockItem.type",
                        "label" to "string",
                        "value" to "string",
                        "prefix" to "icon",
                        "suffix" to "icon",
                        "disabled" to "boolean",
                        "selected" to "boolean"
                    )
                ),
                "selectedIndex" to persistentMapOf(
                    "type" to "number",
                    "name" to "selectedIndex"
                ),
                "offsetX" to persistentMapOf(
                    "type" to "size",
                    "name" to "_offsetX"
                ),
                "offsetY" to persistentMapOf(
                    "type" to "size",
                    "name" to "_offsetY"
                ),
                "minWidth" to persistentMapOf(
                    "type" to "size",
                    "name" to "_minWidth"
                ),
                "maxWidth" to persistentMapOf(
                    "type" to "size",
                    "name" to "_maxWidth"
                ),
                "maxHeight" to persistentMapOf(
                    "type" to "size",
                    "name" to "_maxHeight"
                )
            )
        ),
        "events" to persistentMapOf(
            "container" to persistentMapOf(
                "onClick" to "onOpen"
            ),
            "jds_menu_block" to persistentMapOf(
                "onSelect" to persistentMapOf(
                    "name" to "onSelect",
                    "object" to persistentMapOf(
                        "index" to "number",
                        "value" to "string"
                    )
                ),
                "onClose" to "onClose"
            )
        ),
        "a11y" to persistentMapOf(
            "container" to persistentMapOf(
                "properties" to persistentMapOf(
                    "role" to persistentMapOf(
                        "value" to "combobox"
                    ),
                    "aria-label" to persistentMapOf(
                        "name" to "ariaLabel",
                        "value" to "Select Country Code"
                    ),
                    "aria-expanded" to persistentMapOf(
                        "name" to "_ariaExpanded",
                        "prop" to "open"
                    ),
                    "aria-controls" to persistentMapOf(
                        "name" to "ariaControls",
                        "value" to "jds_menu_block"
                    )
                )
            ),
            "jds_menu_block" to persistentMapOf(
                "name" to "items",
                "repeating" to persistentMapOf(
                    "ariaLabel" to "itemAriaLabel"
                )
            )
        )
    )

    // As the last expression of the lazy block, this SdlToken is the value
    // countryCodeMenuTokenLazy caches; the empty items list is passed as combinationConfig.
    SdlToken(
        hierarchy = container,
        base = base,
        variant = variant,
        combination = combination,
        combinationConfig = items,
        api = api
    )
    
}
