package common

import android.view.View

/** Shows the view, or takes it out of the layout. */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** Enables or disables a button, dimming it while it can't be tapped. */
fun setButtonEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    view.alpha = if (enabled) 1f else 0.5f
}
