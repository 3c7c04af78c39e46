package views

import android.view.View

/** Shows the view, or hides it so that it takes no room. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Fills the card with the colour resource. */
fun androidx.cardview.widget.CardView.setCardColor(colorRes: Int) {
    setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
}

/** Enables the view, or disables it and shows it faded. */
fun View.setEnabledWithAlpha(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
