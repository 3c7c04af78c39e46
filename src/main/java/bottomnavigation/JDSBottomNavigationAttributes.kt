/*
 * Holds the inputs for BottomNavigation, all with defaults, so an empty item list, no active
 * index, hidden labels and no change callback are valid.
 */
package bottomnavigation

import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.engine.layer.BaseAttributes

data class JDSBottomNavigationAttributes(
    val modifier:Modifier = Modifier,
    val multiLine:Boolean = false,
    val items:ImmutableList<JDSBottomNavigationItemsEntity> = persistentListOf(),
    val activeIndex:Int? = null,
    val showLabel:Boolean = false,
    val custom:String = "",
    val onChange:((value:Int) -> Unit)? = null
):BaseAttributes()
