/*
 * Carries a table body's inputs: layout flags, density, rows of cell text and a custom string
 * passed through to the component model. With the defaults, the table is relaxed and empty, with
 * every flag off.
 */
package jio.ds.table

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import ds.compose.TableDensity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

data class JDSTableBodyAttributes(
    val modifier: Modifier = Modifier,
    val zebra: Boolean = false,
    val fullWidth: Boolean = false,
    val columnDivider: Boolean = false,
    val density: TableDensity = TableDensity.Relaxed,
    val rows: ImmutableList<JDSTableBodyRowsEntity> = persistentListOf(),
    val custom: String = ""
) : BaseAttributes()
