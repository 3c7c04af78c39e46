/*
 * Declares a popup as a lazily built SdlToken, wrapping a container that holds an internal menu
 * block node. Base marks the popup passive, with a transparent background and priority 70.0. The
 * open variant for value true turns passive off and sets open true on the menu block. The
 * container's left and top padding are bound to the offsetX and offsetY data inputs, and its right
 * and bottom padding come from base tokens. Clicking the popup node is wired to onClose, while the
 * menu block forwards onSelect and onClick.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Created once on first read and reused after that; the string ids in base, variant and api are
 * the only link to the three hierarchy nodes.
 */
public val popupSpec: SdlToken by lazy {
  // The items entry is a list, and its object map gives each item's fields and their types. Each
  // field is also declared separately under a dotted key such as items.label, whose name is that
  // same dotted string. The a11y entry for the menu block names items and puts ariaLabel under a
  // repeating key bound to itemAriaLabel. No variant block exists for open false, so only base
  // sets passive in that case. The selectedIndex input is a number kept apart from each item's
  // selected flag.
  SdlToken(
    hierarchy = UiHierarchy(
      id = "popup",
      children = persistentListOf(
        UiHierarchy(
          id = "popup-container",
          children = persistentListOf(
            UiHierarchy(
              id = "jds_menu_block_internal",
            ),
          ),
        ),
      ),
    ),
    base = persistentMapOf(
      "popup" to persistentMapOf(
        "background-color" to "{global.transparent}",
        "priority" to 70.0,
        "passive" to true,
      ),
      "popup-container" to persistentMapOf(
        "flex-direction" to "{flexDirection.stack}",
        "padding-right" to "{m_2}",
        "padding-bottom" to "{m_3}",
        "max-height" to "{m_9}",
      ),
      "jds_menu_block_internal" to persistentMapOf(
        "hidden" to false,
      ),
    ),
    variant = persistentMapOf(
      "open" to persistentMapOf(
        "true" to persistentMapOf(
          "popup" to persistentMapOf(
            "passive" to false,
          ),
          "jds_menu_block_internal" to persistentMapOf(
            "open" to true,
          ),
        ),
      ),
    ),
    combination = persistentListOf(
      persistentMapOf(),
    ),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
      "config" to persistentMapOf(
        "open" to persistentMapOf(
          "values" to persistentListOf(
            false,
            true,
          ),
        ),
      ),
      "data" to persistentMapOf(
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
        "jds_menu_block_internal" to persistentMapOf(
          "maxHeight" to persistentMapOf(
            "type" to "size",
            "name" to "maxHeight",
          ),
          "maxWidth" to persistentMapOf(
            "type" to "size",
            "name" to "maxWidth",
          ),
          "minWidth" to persistentMapOf(
            "type" to "size",
            "name" to "minWidth",
          ),
          "items" to persistentMapOf(
            "type" to "list",
            "name" to "items",
            "object" to persistentMapOf(
              "type" to "JDSMenuBlockItem.type",
              "label" to "string",
              "value" to "string",
              "prefix" to "icon",
              "suffix" to "icon",
              "disabled" to "boolean",
              "selected" to "boolean",
            ),
          ),
          "selectedIndex" to persistentMapOf(
            "type" to "number",
            "name" to "selectedIndex",
          ),
          "items.type" to persistentMapOf(
            "type" to "string",
            "name" to "items.type",
          ),
          "items.label" to persistentMapOf(
            "type" to "string",
            "name" to "items.label",
          ),
          "items.value" to persistentMapOf(
            "type" to "string",
            "name" to "items.value",
          ),
          "items.prefix" to persistentMapOf(
            "type" to "icon",
            "name" to "items.prefix",
          ),
          "items.suffix" to persistentMapOf(
            "type" to "icon",
            "name" to "items.suffix",
          ),
          "items.disabled" to persistentMapOf(
            "type" to "boolean",
            "name" to "items.disabled",
          ),
          "items.selected" to persistentMapOf(
            "type" to "boolean",
            "name" to "items.selected",
          ),
        ),
      ),
      "events" to persistentMapOf(
        "jds_menu_block_internal" to persistentMapOf(
          "onSelect" to persistentMapOf(
            "name" to "onSelect",
          ),
          "onClick" to "onClick",
        ),
        "popup" to persistentMapOf(
          "onClick" to "onClose",
        ),
      ),
      "a11y" to persistentMapOf(
        "jds_menu_block_internal" to persistentMapOf(
          "name" to "items",
          "repeating" to persistentMapOf(
            "ariaLabel" to "itemAriaLabel",
          ),
        ),
      ),
    ),
  )
}
