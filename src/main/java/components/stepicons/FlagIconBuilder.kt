package components.stepicons

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

// Outline with a curved top edge over the lower third of the given size.
object FlagIconBuilder : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(
        ctx: Path,
        size: Size,
        layoutDirection: LayoutDirection
    ) {
        ctx.moveTo(0f, 2 * size.height / 3)
        ctx.lineTo(0f, size.height)
        ctx.lineTo(size.width, size.height)
        ctx.lineTo(size.width, size.height * 2 / 3)
        // -size.height / 2 lies above zero (-45 for a height of 90), which pulls the top edge upward.
        ctx.quadraticTo(size.width / 2, -size.height / 2, 0f, 2 * size.height / 3)
    }
}
