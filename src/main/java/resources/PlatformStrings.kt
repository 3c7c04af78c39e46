package resources

import androidx.compose.runtime.Composable
import compose.platform.PlatformContext

/** The string [resourceId] from [context]. */
fun getString2(context: PlatformContext, resourceId: Int): String = context.context.getString(resourceId)

/** The string whose key is [resourceId] (see compose.platform.getStringResourceId). */
@Composable
fun getStringResource(resourceId: String): String = compose.platform.getStringResource(resourceId)

/** The string resource id for this key. */
fun String.getStringResourceId(): Int = compose.platform.getStringResourceId(this)
