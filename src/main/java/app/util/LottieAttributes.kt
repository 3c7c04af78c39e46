/*
 * Holds animation playback settings; the defaults play forward at speed 1 and repeat Int.MAX_VALUE
 * times.
 */
package app.util

data class LottieAttributes(
    val repeatCount: Int = Int.MAX_VALUE,
    val maxRetryCount: Int = Int.MAX_VALUE,
    val speed: Float = 1.0f,
    val isPlaying: Boolean = true,
    val reverseOnRepeat: Boolean = false,
)
