package app.jds.table

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList as b_2

/**
 * Defaults give a relaxed-density row without column dividers; custom is passed through to
 * analytics.
 */
data class JDSTableRowAttributes(
    val modifier: Modifier = Modifier,
    val columnDivider: Boolean = false,
    val density: ds.compose.TableDensity = ds.compose.TableDensity.Relaxed,
    val cells: b_2<JDSTableRowCellsEntity> = persistentListOf(),
    val custom: String = ""
) : BaseAttributes()
