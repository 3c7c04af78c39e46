package jds

import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StyleRes

/**
 * The design system's theme choice for the app's screens: a default theme, or, when the system's
 * night mode is followed, the light or the dark theme.
 */
object JdsTheme {
    @StyleRes
    private var defaultTheme = 0

    @StyleRes
    private var lightTheme = 0

    @StyleRes
    private var darkTheme = 0
    private var followSystem = false

    fun configure(
        @StyleRes defaultTheme: Int,
        @StyleRes lightTheme: Int,
        @StyleRes darkTheme: Int,
        followSystem: Boolean,
    ) {
        this.defaultTheme = defaultTheme
        this.lightTheme = lightTheme
        this.darkTheme = darkTheme
        this.followSystem = followSystem
    }

    /** The theme to set on a screen now. */
    @get:StyleRes
    val currentTheme: Int
        get() {
            if (!followSystem) return defaultTheme
            val night = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return if (night == Configuration.UI_MODE_NIGHT_YES) darkTheme else lightTheme
        }
}
