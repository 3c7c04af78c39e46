/*
 * Deprecated entry point that renders an ImageAttributes through the core JDSImage.
 */
package app.image

import androidx.compose.runtime.Composable
import image.ImageBusinessLogic
import image.JDSImage
import image.defaultBusinessLogic

@Composable
@Deprecated(message = "Please use JDSImage with JDSImageAttributes param")
fun JDSImage(
    item: ImageAttributes,
    businessLogic: ImageBusinessLogic? = defaultBusinessLogic(),
) {
    // A null business logic falls back to the default, so the core call always receives one.
    JDSImage(item.toCoreImageAttributes(), imageBusinessLogic = businessLogic ?: defaultBusinessLogic())
}
