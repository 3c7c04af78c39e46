/*
 * Describes a table row as one SdlToken. It holds a container over a jds_table_row node, a small
 * base, three independent variants (density, fullWidth, columnDivider) and an api section. That
 * section binds a list named "rows", whose cells reach the row node through the path "rows.cells".
 * Each variant defines properties for just one value ("condensed" or "true"), and the other values
 * have no entry. The token is created on the first getDefinition call, and the same instance is
 * returned after that.
 */
package app.components

import app.schema.SdlToken
import app.schema.UiHierarchy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Stateless internal singleton that only holds the lazily built definition.
 */
internal object TableRowDefinition
{
    // Synchronized lazy initialization, so the token is built at most once across threads and is
    // rebuilt on the next access if construction throws.
    private val definitionLazy = lazy {
        // The row node's base is an empty map with explicit type arguments, because an empty
        // persistentMapOf() gives nothing to infer them from. combination here is an empty list,
        // whereas the other definitions use a list holding one empty map. Config "density" gives a
        // "type" string instead of a "values" list, and "zebra" has values but no variant entry.
        // fullWidth true sets both a container width placeholder and flex as the Double 1.0 on the
        // row node.
        SdlToken(
            hierarchy = UiHierarchy("container", persistentListOf(UiHierarchy("jds_table_row"))),
            base = persistentMapOf(
                    "container" to
                        persistentMapOf(
                            "flex-direction" to "{t_1}"
                        ),
                    "jds_table_row" to persistentMapOf<String, Any>()
                ),
            variant = persistentMapOf(
                    "density" to
                        persistentMapOf(
                            "condensed" to
                                persistentMapOf(
                                    "jds_table_row" to
                                        persistentMapOf("density" to "condensed")
                                )
                        ),
                    "fullWidth" to
                        persistentMapOf(
                            "true" to
                                persistentMapOf(
                                    "container" to
                                        persistentMapOf(
                                            "width" to "{t_2}"
                                        ),
                                    "jds_table_row" to
                                        persistentMapOf("flex" to 1.0)
                                )
                        ),
                    "columnDivider" to
                        persistentMapOf(
                            "true" to
                                persistentMapOf(
                                    "jds_table_row" to
                                        persistentMapOf("columnDivider" to true)
                                )
                        )
                ),
            combination = persistentListOf(),
            combinationConfig = persistentListOf(),
            api = persistentMapOf(
                    "config" to
                        persistentMapOf(
                            "density" to
                                persistentMapOf(
                                    "type" to
                                        "JDSTableCell.density"
                                ),
                            "columnDivider" to
                                persistentMapOf(
                                    "values" to
                                        persistentListOf(false, true)
                                ),
                            "fullWidth" to
                                persistentMapOf(
                                    "values" to
                                        persistentListOf(false, true)
                                ),
                            "zebra" to
                                persistentMapOf(
                                    "values" to
                                        persistentListOf(false, true)
                                )
                        ),
                    "data" to
                        persistentMapOf(
                            "container" to
                                persistentMapOf(
                                    "value" to
                                        persistentMapOf(
                                            "type" to "list",
                                            "name" to "rows",
                                            "object" to
                                                persistentMapOf("cells" to "JDSTableRow.cells")

                                        )
                                ),
                            "jds_table_row" to
                                persistentMapOf(
                                    "cells" to
                                        persistentMapOf(
                                            "name" to "rows.cells",
                                            "type" to "JDSTableRow.cells"
                                        )
                                )
                        )
                )
        )
    }

    // Returns the cached SdlToken, the same instance on every call.
    fun getDefinition() = definitionLazy.value
}
