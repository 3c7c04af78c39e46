package compose.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * The platform lookups of PlatformResources.kt under the object name that callers use.
 */
object PlatformResources {
    fun getFontFamily(fontName: String): FontFamily = compose.platform.getFontFamily(fontName)

    @Composable
    fun getPlatformContext(): PlatformContext = compose.platform.getPlatformContext()

    @Composable
    fun getStringResource(resourceId: String): String = compose.platform.getStringResource(resourceId)
}
