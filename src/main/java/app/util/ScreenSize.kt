package app.util

/**
 * Maps a screen width (dp) to a [ScreenSize] via the `ScreenSize` thresholds.
 */
fun sizeForWidth(screenWidth: Int): ScreenSize = when {
    // Bounds are inclusive and checked smallest first. This relies on X_MOBILE.maxWidth not
    // exceeding MOBILE.maxWidth.
    screenWidth <= ScreenSize.X_MOBILE.maxWidth -> ScreenSize.X_MOBILE
    screenWidth <= ScreenSize.MOBILE.maxWidth -> ScreenSize.MOBILE
    else -> ScreenSize.TABLET
}

/**
 * The screen-size breakpoints, each with the widest screen width (dp) it covers: up to 359 dp is an
 * extra-small phone, up to 599 dp a phone, anything wider a tablet.
 */
enum class ScreenSize(val maxWidth: Int) {
    X_MOBILE(359),
    MOBILE(599),
    TABLET(Int.MAX_VALUE),
}
