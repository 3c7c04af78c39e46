/*
 * Declares the menu container as a lazily built SdlToken: one menu-container node holding a single
 * slot, which api children says accepts only jds_dropdown_menu_group. Base gives the container
 * rounded corners, a shadow, vertical scrolling and fade enter and exit animations of 500.0 each,
 * and starts its opacity at the invisible token. The _menuContainerVisible variant for true
 * switches opacity to the enabled token, and the _platform mobile variant adds a size. Width, max
 * height and an element ref come from data inputs.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Created on first access and shared afterwards. Ids in base, variant and api link to the two
 * hierarchy nodes by string only, so both names must stay in step with the tree.
 */
public val menuContainerSpec: SdlToken by lazy {
  // The config lists desktop as a _platform value, but only mobile has a variant block, so this
  // token gives desktop no property beyond base. Combination and combinationConfig are both empty
  // lists here, unlike the list item and popup specs, whose combination holds one empty map.
  SdlToken(
    hierarchy = UiHierarchy(
      id = "menu-container",
      children = persistentListOf(
        UiHierarchy(
          id = "menu-group-slot",
        ),
      ),
    ),
    base = persistentMapOf(
      "menu-container" to persistentMapOf(
        "hidden" to false,
        "background-color" to "{primaryGrey20}",
        "flex-direction" to "{flexDirection.column}",
        "border-radius" to "{large}",
        "pointer-events" to "auto",
        "overflow" to "hidden",
        "padding-top" to "{xs}",
        "padding-bottom" to "{xs}",
        "overflow-y" to "auto",
        "opacity" to "{opacity.invisible}",
        "enter-animation-name" to "fadeIn",
        "exit-animation-name" to "fadeOut",
        "enter-animation-curve" to "entrance_ease",
        "exit-animation-curve" to "exit_ease",
        "enter-animation-duration" to 500.0,
        "exit-animation-duration" to 500.0,
        "box-shadow" to persistentMapOf(
          "x" to 0.0,
          "y" to 4.0,
          "blur" to 16.0,
          "spread" to 0.0,
          "color" to "{custom_color_5}",
        ),
      ),
      "menu-group-slot" to persistentMapOf(
        "hidden" to false,
      ),
    ),
    variant = persistentMapOf(
      "_platform" to persistentMapOf(
        "mobile" to persistentMapOf(
          "menu-container" to persistentMapOf(
            "size" to "{size.max}",
          ),
        ),
      ),
      "_menuContainerVisible" to persistentMapOf(
        "true" to persistentMapOf(
          "menu-container" to persistentMapOf(
            "opacity" to "{opacity.enabled}",
          ),
        ),
      ),
    ),
    combination = persistentListOf(),
    combinationConfig = persistentListOf(),
    api = persistentMapOf(
      "children" to persistentMapOf(
        "menu-group-slot" to persistentMapOf(
          "name" to "children",
          "accepts" to persistentListOf(
            "jds_dropdown_menu_group",
          ),
        ),
      ),
      "data" to persistentMapOf(
        "menu-container" to persistentMapOf(
          "width" to persistentMapOf(
            "type" to "size",
            "name" to "_menuWidth",
          ),
          "max-height" to persistentMapOf(
            "type" to "size",
            "name" to "_menuMaxHeight",
          ),
          "elementRef" to persistentMapOf(
            "type" to "ref",
            "name" to "triggerRef",
          ),
        ),
      ),
      "events" to persistentMapOf(
        "menu-container" to persistentMapOf(
          "onClick" to "onSelect",
        ),
      ),
      "config" to persistentMapOf(
        "_platform" to persistentMapOf(
          "values" to persistentListOf(
            "mobile",
            "desktop",
          ),
        ),
        "_menuContainerVisible" to persistentMapOf(
          "values" to persistentListOf(
            false,
            true,
          ),
        ),
      ),
      "a11y" to persistentMapOf(
        "menu-container" to persistentMapOf(
          "properties" to persistentMapOf(
            "role" to persistentMapOf(
              "value" to "menu",
            ),
          ),
        ),
      ),
    ),
  )
}
