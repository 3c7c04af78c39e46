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
