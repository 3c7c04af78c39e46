/*
 * Builds the table definition as one SdlToken from a UiHierarchy tree in which container holds
 * jds_table_body and footer-jds_text; run passes that tree, as this, to the SdlToken constructor.
 * TableStyle hands this lambda to lazy, so it runs on the first getStyle call and the result is
 * reused after that. Node names are the keys that tie the tree to the base, variant and api maps,
 * so a renamed node must be renamed in each of them.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

// Builds the table definition: element tree, base styles, conditional overrides and bindings.
val TableStyleLoader: () -> SdlToken = {
  UiHierarchy(
    "container", persistentListOf(
      UiHierarchy(
        "jds_table_body",
      ),
      UiHierarchy(
        "footer-jds_text",
      ),
    ),
  ).run {
    // jds_table_body has no base entry; it gets properties only from the density condensed,
    // columnDivider true and fullWidth true variants, which set density, columnDivider and
    // fullWidth on it. footer-jds_text starts hidden, and only the _hasFooter value "true" shows
    // it; condensed density also replaces all four of its paddings. The container width {t_5} is
    // set only under fullWidth true. combination and combinationConfig are empty, so this table
    // defines no combined overrides. background appears in api config and as a boolean data
    // binding on jds_table_body, but it has no variant entry. Brace strings such as {t_0} are
    // stored as text and are not resolved here.
    SdlToken(
      hierarchy = this,
      base = persistentMapOf(
        "container" to persistentMapOf(
          "flex-direction" to "{t_0}",
          "border-radius" to "{t_2}",
          "border-width" to "{t_3}",
          "border-color" to "{t_4}",
          "overflow" to "hidden",
          "align-items" to "{t_6}",
        ),
        "footer-jds_text" to persistentMapOf(
          "padding-left" to "{t_7}",
          "padding-right" to "{t_8}",
          "padding-top" to "{t_9}",
          "padding-bottom" to "{t_10}",
          "appearance" to "body_s",
          "color" to "primary_grey_100",
          "hidden" to true,
        ),
      ),
      variant = persistentMapOf(
        "density" to persistentMapOf(
          "condensed" to persistentMapOf(
            "jds_table_body" to persistentMapOf(
              "density" to "condensed",
            ),
            "footer-jds_text" to persistentMapOf(
              "padding-left" to "{t_11}",
              "padding-right" to "{t_12}",
              "padding-top" to "{t_13}",
              "padding-bottom" to "{t_14}",
            ),
          ),
        ),
        "columnDivider" to persistentMapOf(
          "true" to persistentMapOf(
            "jds_table_body" to persistentMapOf(
              "columnDivider" to true,
            ),
          ),
        ),
        "fullWidth" to persistentMapOf(
          "true" to persistentMapOf(
            "container" to persistentMapOf(
              "width" to "{t_5}",
            ),
            "jds_table_body" to persistentMapOf(
              "fullWidth" to true,
            ),
          ),
        ),
        "_hasFooter" to persistentMapOf(
          "true" to persistentMapOf(
            "footer-jds_text" to persistentMapOf(
              "hidden" to false,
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
          "background" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
          "columnDivider" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
          "fullWidth" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
          "_hasFooter" to persistentMapOf(
            "values" to persistentListOf(
              false,
              true,
            ),
          ),
        ),
        "data" to persistentMapOf(
          "jds_table_body" to persistentMapOf(
            "rows" to persistentMapOf(
              "name" to "rows",
              "type" to "JDSTableBody.rows",
              "object" to persistentMapOf(
                "cells" to "list",
              ),
            ),
            "zebra" to persistentMapOf(
              "type" to "boolean",
              "name" to "zebra",
            ),
            "background" to persistentMapOf(
              "type" to "boolean",
              "name" to "background",
            ),
          ),
          "footer-jds_text" to persistentMapOf(
            "text" to persistentMapOf(
              "type" to "string",
              "name" to "footer",
            ),
          ),
        ),
        "a11y" to persistentMapOf(
          "container" to persistentMapOf(
            "properties" to persistentMapOf(
              "role" to persistentMapOf(
                "value" to "table",
              ),
              "aria-label" to persistentMapOf(
                "name" to "ariaLabel",
                "value" to "table",
              ),
            ),
          ),
        ),
      ),
    )
  }
}
