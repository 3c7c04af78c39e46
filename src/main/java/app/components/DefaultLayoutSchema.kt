/*
 * Builds, on first access, a single SdlToken for a layout component: a container node wrapping one
 * content slot, base style values, per-direction variant values, alignment combination overrides
 * and the public configuration surface. Every piece is an immutable persistent collection
 * assembled inside the lazy initializer and handed together to the SdlToken constructor. The style
 * maps are keyed by node name ("container") and then by CSS-style property names. The combination
 * maps add two leading keys: a direction value and an alignment value.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Generates the UiHierarchySchema for the default layout component.
 *
 * The default layout provides a flexbox-based layout with:
 * - Layout direction: Row (default), Column, or Stack
 * - Alignment: HorizontalAlign x VerticalAlign combinations per direction
 * - Per-side padding
 * - Border radius (uniform + per-corner)
 * - Width, height, flex, gap configuration
 * - Visibility toggle
 * - Background and border styling
 */
object DefaultLayoutSchema {

  /**
   * The schema for the default layout component (computed once and cached thereafter)
   */
  val schema: SdlToken by lazy {
    // The node names declared here, "container" and its single child "content-slot", are the keys
    // the later maps use. Nothing here links them, so renaming a node means renaming it in
    // setByDefault, inits, overrides and configData as well.
    val uiHierarchy = UiHierarchy("container", persistentListOf(UiHierarchy("content-slot")))
    // These values match direction row with both alignments at start, which is why inits has no
    // "row" entry and no combination has a "start" entry. Padding, border widths and corner radii
    // are Double 0.0, while colour, direction and alignment values are brace-wrapped reference
    // strings. "show" is set here but has no entry in configData's data block. Width, height,
    // flex, gap, border-color and border-radius appear only there, with no base value.
    val setByDefault = persistentMapOf(
      "container" to persistentMapOf(
        "show" to true,
        "background-color" to "{global.transparent}",
        "flex-direction" to "{flexDirection.row}",
        "justify-content" to "{justifyContent.start}",
        "align-items" to "{alignItems.start}",
        "padding-left" to 0.0,
        "padding-top" to 0.0,
        "padding-bottom" to 0.0,
        "padding-right" to 0.0,
        "border-bottom-width" to 0.0,
        "border-top-width" to 0.0,
        "border-right-width" to 0.0,
        "border-left-width" to 0.0,
        "border-top-left-radius" to 0.0,
        "border-top-right-radius" to 0.0,
        "border-bottom-left-radius" to 0.0,
        "border-bottom-right-radius" to 0.0,
      ),
    )
    // Keyed by config name, then config value, then node, then property. Only column and stack
    // have entries, and each replaces just flex-direction. The base justify-content and
    // align-items stay in place until a combination entry changes them.
    val inits = persistentMapOf(
      "direction" to persistentMapOf(
        "column" to persistentMapOf(
          "container" to persistentMapOf(
            "flex-direction" to "{flexDirection.column}",
          ),
        ),
        "stack" to persistentMapOf(
          "container" to persistentMapOf(
            "flex-direction" to "{flexDirection.stack}",
          ),
        ),
      ),
    )
    // Two maps, in the same order as the pairs in definitionSlots: the first is keyed by direction
    // then verticalAlign value, the second by direction then horizontalAlign value. The property
    // each alignment sets swaps with the axis. verticalAlign sets align-items for row and stack
    // but justify-content for column, and horizontalAlign does the reverse. Example: column with
    // verticalAlign=center and horizontalAlign=end gives flex-direction column from inits,
    // justify-content center and align-items end. Stack lists only center and end, so the space-*
    // values leave stack at the base start values.
    val overrides = persistentListOf(
      persistentMapOf(
        "row" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.end}",
            ),
          ),
          "space-between" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceBetween}",
            ),
          ),
          "space-around" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceAround}",
            ),
          ),
          "space-evenly" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceEvenly}",
            ),
          ),
        ),
        "column" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.end}",
            ),
          ),
          "space-between" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceBetween}",
            ),
          ),
          "space-around" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceAround}",
            ),
          ),
          "space-evenly" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceEvenly}",
            ),
          ),
        ),
        "stack" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.end}",
            ),
          ),
        ),
      ),
      persistentMapOf(
        "row" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.end}",
            ),
          ),
          "space-between" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceBetween}",
            ),
          ),
          "space-around" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceAround}",
            ),
          ),
          "space-evenly" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.spaceEvenly}",
            ),
          ),
        ),
        "column" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.end}",
            ),
          ),
          "space-between" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceBetween}",
            ),
          ),
          "space-around" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceAround}",
            ),
          ),
          "space-evenly" to persistentMapOf(
            "container" to persistentMapOf(
              "align-items" to "{alignItems.spaceEvenly}",
            ),
          ),
        ),
        "stack" to persistentMapOf(
          "center" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.center}",
            ),
          ),
          "end" to persistentMapOf(
            "container" to persistentMapOf(
              "justify-content" to "{justifyContent.end}",
            ),
          ),
        ),
      ),
    )
    // Each inner list names, in order, the config keys whose values form the two leading keys of
    // the overrides map at the same position. Keeping both lists in the same order keeps each key
    // pair beside the map whose nesting it describes.
    val definitionSlots = persistentListOf(
      persistentListOf("direction", "verticalAlign"),
      persistentListOf("direction", "horizontalAlign"),
    )
    // The "config" values lists are the full option sets for the three config keys. The first
    // entry of each (start, start, row) is the choice the base map already encodes. "children"
    // maps the content-slot node to a slot named "children" accepting "any". In "data", each
    // container property is paired with a type ("token", "string" or "number") and a camelCase
    // name. Only flex is typed number, and only the two colours are typed string.
    val configData = persistentMapOf(
      "children" to persistentMapOf(
        "content-slot" to persistentMapOf(
          "name" to "children",
          "accepts" to persistentListOf("any"),
        ),
      ),
      "config" to persistentMapOf(
        "verticalAlign" to persistentMapOf(
          "values" to persistentListOf("start", "center", "end", "space-between", "space-around", "space-evenly"),
        ),
        "horizontalAlign" to persistentMapOf(
          "values" to persistentListOf("start", "center", "end", "space-between", "space-around", "space-evenly"),
        ),
        "direction" to persistentMapOf(
          "values" to persistentListOf("row", "column", "stack"),
        ),
      ),
      "data" to persistentMapOf(
        "container" to persistentMapOf(
          "width" to persistentMapOf("type" to "token", "name" to "width"),
          "height" to persistentMapOf("type" to "token", "name" to "height"),
          "background-color" to persistentMapOf("type" to "string", "name" to "backgroundColor"),
          "border-radius" to persistentMapOf("type" to "token", "name" to "radius"),
          "padding-left" to persistentMapOf("type" to "token", "name" to "paddingLeft"),
          "padding-right" to persistentMapOf("type" to "token", "name" to "paddingRight"),
          "padding-top" to persistentMapOf("type" to "token", "name" to "paddingTop"),
          "padding-bottom" to persistentMapOf("type" to "token", "name" to "paddingBottom"),
          "flex" to persistentMapOf("type" to "number", "name" to "flex"),
          "border-left-width" to persistentMapOf("type" to "token", "name" to "borderLeftWidth"),
          "border-right-width" to persistentMapOf("type" to "token", "name" to "borderRightWidth"),
          "border-top-width" to persistentMapOf("type" to "token", "name" to "borderTopWidth"),
          "border-bottom-width" to persistentMapOf("type" to "token", "name" to "borderBottomWidth"),
          "border-top-left-radius" to persistentMapOf("type" to "token", "name" to "borderTopLeftRadius"),
          "border-top-right-radius" to persistentMapOf("type" to "token", "name" to "borderTopRightRadius"),
          "border-bottom-left-radius" to persistentMapOf("type" to "token", "name" to "borderBottomLeftRadius"),
          "border-bottom-right-radius" to persistentMapOf("type" to "token", "name" to "borderBottomRightRadius"),
          "border-color" to persistentMapOf("type" to "string", "name" to "borderColor"),
          "gap" to persistentMapOf("type" to "token", "name" to "gap"),
        ),
      ),
    )
    // The local maps go to differently named parameters: setByDefault to base, inits to variant,
    // overrides to combination, definitionSlots to combinationConfig and configData to api. This
    // value becomes the cached schema returned on every later read. Kotlin's lazy defaults to
    // synchronized mode, so concurrent first reads still build it only once.
    SdlToken(
      hierarchy = uiHierarchy,
      base = setByDefault,
      variant = inits,
      combination = overrides,
      combinationConfig = definitionSlots,
      api = configData,
    )
  }
}
