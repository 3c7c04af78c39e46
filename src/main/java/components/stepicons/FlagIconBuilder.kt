package components.stepicons

import androidx.compose.ui.unit.LayoutDirection as v_2
import androidx.compose.ui.geometry.Size as m_2
import androidx.compose.ui.graphics.Path as x4_2

// Outline with a curved top edge over the lower third of the given size.
object FlagIconBuilder : (x4_2, m_2, v_2) -> Unit {
    override fun invoke(
        ctx: x4_2,
        size: m_2,
        layoutDirection: v_2
    ) {
        ctx.moveTo(0f, 2 * size.height / 3)
        ctx.lineTo(0f, size.height)
        ctx.lineTo(size.width, size.height)
        ctx.lineTo(size.width, size.height * 2 / 3)
        // -size.height / 2 lies above zero (-45 for a height of 90), which pulls the top edge upward.
        ctx.quadraticTo(size.width / 2, -size.height / 2, 0f, 2 * size.height / 3)
    }
}
