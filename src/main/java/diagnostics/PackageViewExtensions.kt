package diagnostics

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale

/** A price as the diagnostics pages show it: rupees, grouped in the Indian way, no paise when whole. */
fun Number.toPriceText(): String {
    val format = NumberFormat.getNumberInstance(Locale("en", "IN"))
    format.maximumFractionDigits = 2
    return "₹" + format.format(this.toDouble())
}

/** Points as a list, one line each. */
fun List<String>.formatList(): String = joinToString("\n") { "• $it" }

/** A value of a report's card as text. */
fun Any.toDisplayText(): String = toString()

/** A text to put in a sentence of several pieces. */
fun String.toStyledText(): String = this

/** The title in the style the server gives ("bold", "normal"); none keeps the layout's. */
fun TextView.applyTitleStyle(style: String?) {
    when (style?.lowercase(Locale.ROOT)) {
        "bold" -> setTypeface(typeface, Typeface.BOLD)
        "normal" -> setTypeface(Typeface.create(typeface, Typeface.NORMAL))
    }
}

/** Links in the text open when tapped. */
fun TextView.enableLinkClicks() {
    movementMethod = LinkMovementMethod.getInstance()
}

/** The view is tinted with the colour resource. */
fun View.setBackgroundTintRes(colorRes: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/**
 * Shows or hides the view, fading it in over the duration; shown, it takes the place of the other
 * view (a loader), unless the other holds it.
 */
fun View.animateVisibility(other: View, duration: Long = 300L, show: Boolean = true) {
    animate().cancel()
    visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
        alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
        var parent = parent
        while (parent is View && parent !== other) parent = parent.parent
        if (parent !== other) other.visibility = View.GONE
    }
}
