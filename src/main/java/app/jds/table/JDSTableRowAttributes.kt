/*
 * Holds a table row's settings for JDSTableRow; the defaults give a relaxed, divider-free row with
 * no cells and empty custom text.
 */
package app.jds.table

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

data class JDSTableRowAttributes(
    val modifier: Modifier = Modifier,
    val columnDivider: Boolean = false,
    val density: ds.compose.TableDensity = ds.compose.TableDensity.Relaxed,
    val cells: ImmutableList<JDSTableRowCellsEntity> = persistentListOf(),
    val custom: String = ""
) : BaseAttributes()
