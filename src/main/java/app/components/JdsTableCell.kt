/*
 * Declares a table row made of one repeated cell element. The container lays out its cells by a
 * brace token and sizes to an intrinsic width, and each cell fills its size. Variants pass density
 * and a column divider flag straight through to the cell. The API binds a 'cells' list to the
 * container and binds each cell's label, type and background to fields of that list, and it gives
 * the container a fixed row role.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Singleton, so all readers share one definition, built on first access.
 */
object JdsTableCell {
  /**
   * Unlike the other two definitions, combination here is an empty list rather than a list holding
   * one empty map.
   */
  val definition: SdlToken by lazy {
    // Config density is described by a type name, JDSTableCell.density, instead of a values list,
    // and 'condensed' is the only density with a variant entry. columnDivider offers false and
    // true, with an override only for 'true'.
    SdlToken(
      hierarchy = UiHierarchy(
        id = "container",
        children = persistentListOf(
          UiHierarchy(id = "jds_table_cell"),
        ),
      ),
      base = persistentMapOf(
        "container" to persistentMapOf(
          "flex-direction" to "{t_0}",
          "lazy-scroll-android" to false,
          "width" to "{intrinsicSize.max}",
        ),
        "jds_table_cell" to persistentMapOf(
          "width" to "{size.max}",
        ),
      ),
      variant = persistentMapOf(
        "density" to persistentMapOf(
          "condensed" to persistentMapOf(
            "jds_table_cell" to persistentMapOf(
              "density" to "condensed",
            ),
          ),
        ),
        "columnDivider" to persistentMapOf(
          "true" to persistentMapOf(
            "jds_table_cell" to persistentMapOf(
              "columnDivider" to true,
            ),
          ),
        ),
      ),
      combination = persistentListOf(),
      combinationConfig = persistentListOf(),
      api = persistentMapOf(
        "config" to persistentMapOf(
          "density" to persistentMapOf(
            "type" to "JDSTableCell.density",
          ),
          "columnDivider" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
        ),
        "data" to persistentMapOf(
          "container" to persistentMapOf(
            "value" to persistentMapOf(
              "type" to "list",
              "name" to "cells",
              "object" to persistentMapOf(
                "text" to "string",
                "type" to "JDSTableCell.type",
                "background" to "boolean",
              ),
            ),
          ),
          "jds_table_cell" to persistentMapOf(
            "label" to persistentMapOf(
              "name" to "cells.text",
              "type" to "string",
            ),
            "type" to persistentMapOf(
              "name" to "cells.type",
              "type" to "JDSTableCell.type",
            ),
            "background" to persistentMapOf(
              "name" to "cells.background",
              "type" to "boolean",
            ),
          ),
        ),
        "a11y" to persistentMapOf(
          "container" to persistentMapOf(
            "properties" to persistentMapOf(
              "role" to persistentMapOf(
                "value" to "row",
              ),
            ),
          ),
        ),
      ),
    )
  }
}
