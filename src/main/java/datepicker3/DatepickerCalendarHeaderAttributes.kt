/*
 * Holds what the datepicker header needs: a modifier, the day labels in display order, and a
 * custom string.
 */
package datepicker3

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * days defaults to an empty persistent list, not null.
 */
data class DatepickerCalendarHeaderAttributes(
    val modifier: Modifier = Modifier,
    val days: ImmutableList<String> = persistentListOf(),
    val custom: String = ""
) : BaseAttributes()
