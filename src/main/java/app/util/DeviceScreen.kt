package app.util

import android.content.res.Resources
import kotlin.math.abs

/**
 * The current screen-size breakpoint, derived from the system display width in dp.
 *
 * **Non-reactive**: reads the display metrics at call time, NOT configuration state.
 */
fun currentScreenSize(): ScreenSize = sizeForWidth(
    abs(Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()
)
