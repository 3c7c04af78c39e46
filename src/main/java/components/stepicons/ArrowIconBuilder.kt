package components.stepicons

import j3.v_2
import t1.m_2
import u1.x4_2

// Outline bulging out to the right, drawn into the given path for the given size.
object ArrowIconBuilder : (x4_2, m_2, v_2) -> Unit {
    override fun invoke(
        ctx: x4_2,
        size: m_2,
        layoutDirection: v_2
    ) {
        ctx.r(0f, size.g)
        ctx.r(size.i / 3, size.g)
        // The middle point's first value exceeds size.i: with i = 90 it is 144, while the end
        // point returns to 30.
        ctx.e(size.i * 1.6f, size.g / 2, size.i / 3, 0f)
        ctx.r(0f, 0f)
    }
}
