package datepicker3

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.a_2
import kotlinx.collections.immutable.b_2

/**
 * Header input; custom is passed unchanged to analytics as its custom value.
 */
data class DatepickerCalendarHeaderAttributes(
    val modifier: Modifier = Modifier,
    val days: b_2<String> = a_2.d(),
    val custom: String = ""
) : BaseAttributes()
