/*
 * Holds the settings for one segmented ring item; every field has a default, and both angles
 * default to null.
 */
package ring

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSSegmentedRingItemAttributes(
    val modifier: Modifier= Modifier,
    val size: SegmentedRingSize = SegmentedRingSize.Medium,
    val startAngle: Int?=null,
    val endAngle: Int?=null,
    val custom: String=""
):BaseAttributes()
