/*
 * Provides a lazily created main-looper Handler and a drawable size helper.
 */
package graphics.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.unit.IntSize

import kotlin.LazyThreadSafetyMode

val sharedMainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

val mainHandler: Handler
    get() = sharedMainHandler

fun intrinsicSizeOf(drawable: Drawable) = drawable.computeIntrinsicSize()

fun Drawable.computeIntrinsicSize(): IntSize {
    val width = intrinsicWidth
    val height = intrinsicHeight
    // Drawables without an intrinsic size report -1, so either negative side collapses the result
    // to 0x0.
    return if (width < 0 || height < 0) IntSize.Zero else IntSize(width, height)
}
