/*
 * Wraps both outline builders as Compose shapes, passing path, size and direction straight
 * through.
 */
package components.stepicons

import androidx.compose.foundation.shape.GenericShape

object StepIcons {
    val arrowIcon = GenericShape { size, direction -> ArrowIconBuilder(this, size, direction) }
    val flagIcon = GenericShape { size, direction -> FlagIconBuilder(this, size, direction) }
}
