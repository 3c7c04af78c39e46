package accordion

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import app.engine.layer.ComposableSlot
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The mark that opens and closes an accordion's panels. */
enum class AccordionIcon(val type: String) {
    Chevron("chevron"),
    Plus("plus"),
}

/** One panel of an accordion list: its header texts, its content, and whether it starts open. */
data class AccordionItem(
    val title: String = "",
    val subtitle: String = "",
    val expandedPanel: Boolean = false,
    val showDivider: Boolean = true,
    val disabled: Boolean = false,
    val prefix: (@Composable () -> Unit)? = null,
    val children: (@Composable () -> Unit)? = null,
    val ariaLabel: String = "",
    val onClick: (() -> Unit)? = null,
)

/**
 * An accordion list: its panels, or, without panels, the content of its slot. With
 * [allowMultiple] several panels may be open at once.
 */
data class AccordionAttributes(
    val modifier: Modifier = Modifier,
    val icon: AccordionIcon = AccordionIcon.Chevron,
    val allowMultiple: Boolean = false,
    val showDivider: Boolean = true,
    val items: ImmutableList<AccordionItem> = persistentListOf(),
    val contentSlot: ComposableSlot? = null,
    val title: String = "",
) : BaseAttributes()
