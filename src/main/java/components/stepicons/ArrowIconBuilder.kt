package components.stepicons

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

// Outline bulging out to the right, drawn into the given path for the given size.
object ArrowIconBuilder : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(
        ctx: Path,
        size: Size,
        layoutDirection: LayoutDirection
    ) {
        ctx.lineTo(0f, size.height)
        ctx.lineTo(size.width / 3, size.height)
        // The middle point's first value exceeds size.width: with i = 90 it is 144, while the end
        // point returns to 30.
        ctx.quadraticTo(size.width * 1.6f, size.height / 2, size.width / 3, 0f)
        ctx.lineTo(0f, 0f)
    }
}
