/*
 * Holds the inputs of a carousel pagination control as a value type: layout modifier, density, dot
 * list, a custom string and an optional dot-click callback. equals and hashCode cover the same
 * five fields, so instances built from equal arguments compare equal and hash alike.
 */
package app.carousel

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import carousel2.CarouselDensity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

class CarouselPaginationAttributes(
    val modifier: Modifier = Modifier,
    val density: CarouselDensity = CarouselDensity.Relaxed,
    val items: ImmutableList<CarouselPaginationItem> = persistentListOf(),
    val custom: String = "",
    val onDotClick: ((Int) -> Unit)? = null
) : BaseAttributes() {
    /**
     * Callbacks match only when their function objects are equal, so two separately created
     * lambdas make the instances differ even if their bodies are the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselPaginationAttributes) return false

        if (modifier != other.modifier) return false
        if (density != other.density) return false
        if (items != other.items) return false
        if (custom != other.custom) return false
        if (onDotClick != other.onDotClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onDotClick?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed name is a fixed literal, not taken from the class name.
     */
    override fun toString(): String {
        return "JDSCarouselPaginationAttributes(modifier=$modifier, density=$density, items=$items, custom=$custom, onDotClick=$onDotClick)"
    }
}
