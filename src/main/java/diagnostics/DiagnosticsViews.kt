package diagnostics

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat

/** Shows the view, or takes it out of the layout, as the diagnostics booking screens call it. */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** An amount as the order review shows it ("₹0" when none). */
fun formatAmount(amount: Number?): String = (amount ?: 0).toPriceText()

/** A discount as the order review shows it, taken off: "- ₹120". */
fun formatDiscount(amount: Number?): String = "- " + formatAmount(amount)

/** Tints the card (or any view) with the colour resource. */
fun setCardBackground(view: View, colorRes: Int) {
    view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
}
