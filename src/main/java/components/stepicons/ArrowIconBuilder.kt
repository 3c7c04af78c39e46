package components.stepicons

import androidx.compose.ui.unit.LayoutDirection as v_2
import androidx.compose.ui.geometry.Size as m_2
import androidx.compose.ui.graphics.Path as x4_2

// Outline bulging out to the right, drawn into the given path for the given size.
object ArrowIconBuilder : (x4_2, m_2, v_2) -> Unit {
    override fun invoke(
        ctx: x4_2,
        size: m_2,
        layoutDirection: v_2
    ) {
        ctx.lineTo(0f, size.height)
        ctx.lineTo(size.width / 3, size.height)
        // The middle point's first value exceeds size.width: with i = 90 it is 144, while the end
        // point returns to 30.
        ctx.quadraticTo(size.width * 1.6f, size.height / 2, size.width / 3, 0f)
        ctx.lineTo(0f, 0f)
    }
}
