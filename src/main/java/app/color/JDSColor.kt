/*
 * Wraps a Compose Color so that JDSColor values compare, hash and print by that color alone.
 */
package app.color

import androidx.compose.ui.graphics.Color

/**
 * The constructor is internal, so code outside the module creates instances through colorOf().
 */
class JDSColor internal constructor(val value: Color) {

    override fun equals(other: Any?): Boolean = if (this === other) true else when {
        other !is JDSColor -> false
        value == other.value -> true
        else -> false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "JDSColor(color=$value)"

}
