package wj

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

/** Blurs a bitmap and sets it as a view's background. */
object BlurUtils {

    /** Sets a copy of [bitmap] blurred with [radius] (dp) as the background of [target]. */
    fun applyBlur(bitmap: Bitmap, context: Context, radius: Float, target: View) {
        val px = (radius * context.resources.displayMetrics.density).toInt().coerceIn(1, 25)
        target.background = BitmapDrawable(context.resources, blur(bitmap, px))
    }

    /** Two box-blur passes, horizontal then vertical, over a software copy of [source]. */
    fun blur(source: Bitmap, radius: Int): Bitmap {
        val w = source.width
        val h = source.height
        if (w == 0 || h == 0) return source
        val pixels = IntArray(w * h)
        source.copy(Bitmap.Config.ARGB_8888, false).getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        boxPass(pixels, tmp, w, h, radius, true)
        boxPass(tmp, pixels, w, h, radius, false)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(len - 1, i + r)) {
                    val c = src[if (horizontal) line * w + k else k * w + line]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                dst[if (horizontal) line * w + i else i * w + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
