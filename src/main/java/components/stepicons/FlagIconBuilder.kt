package components.stepicons

import j3.v_2
import t1.m_2
import u1.x4_2

// Outline with a curved top edge over the lower third of the given size.
object FlagIconBuilder : (x4_2, m_2, v_2) -> Unit {
    override fun invoke(
        ctx: x4_2,
        size: m_2,
        layoutDirection: v_2
    ) {
        ctx.m(0f, 2 * size.g / 3)
        ctx.r(0f, size.g)
        ctx.r(size.i, size.g)
        ctx.r(size.i, size.g * 2 / 3)
        // -size.g / 2 lies above zero (-45 for g = 90), which pulls the top edge upward.
        ctx.e(size.i / 2, -size.g / 2, 0f, 2 * size.g / 3)
    }
}
