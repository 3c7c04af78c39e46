package stepper

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import ds.stepperdot.ItemsType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults give an empty numbered stepper with no content slot, no width limit and no custom
 * builder instructions.
 */
data class HorizontalStepperAttributes(
    val modifier:Modifier = Modifier,

    val content: BaseAttributes? = null,

    /** Maximum width of the stepper. */
    val maxWidth: Int? = null,

    /** Type of steps */
    val itemsType: ItemsType = ItemsType.Numbered,

    val stepItems: ImmutableList<StepItemEntity> = persistentListOf(),
    /** Custom value passed on to the component builder. */
    val custom: String = ""

) : BaseAttributes()
