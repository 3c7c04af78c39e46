/*
 * Wraps a Compose Color in the JDSColor type.
 */
package app.color

import androidx.compose.ui.graphics.Color

fun Color.colorOf(): JDSColor = JDSColor(this)
