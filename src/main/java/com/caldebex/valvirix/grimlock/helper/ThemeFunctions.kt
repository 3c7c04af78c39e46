package com.caldebex.valvirix.grimlock.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldebex.valvirix.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

/**
 * Colours of the bottom tab bar and of the bottom snack bar that reports a failed request.
 */
object ThemeFunctions {

    /** The bar's background and its selected-tab indicator. */
    @JvmStatic
    fun setBottomTabTheme(tabLayout: TabLayout?) {
        tabLayout ?: return
        val context = tabLayout.context
        tabLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.grimlock_bottom_tab_background))
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.grimlock_bottom_tab_selected))
    }

    /** Tints the selected tab's title and its icon. */
    @JvmStatic
    @JvmOverloads
    fun setBottomTabSelectedTheme(textView: TextView?, imageView: ImageView? = null) {
        textView?.setTextColor(ContextCompat.getColor(textView.context, R.color.grimlock_bottom_tab_selected))
        imageView?.setColorFilter(ContextCompat.getColor(imageView.context, R.color.grimlock_bottom_tab_selected))
    }

    /**
     * Tints an unselected tab's title and icon; [placeholderView] is the icon of a tab that has no
     * image and gets the placeholder icon in the default colour.
     */
    @JvmStatic
    @JvmOverloads
    fun setBottomTabDefaultTheme(
        textView: TextView?,
        imageView: ImageView? = null,
        placeholderView: ImageView? = null,
    ) {
        textView?.setTextColor(ContextCompat.getColor(textView.context, R.color.grimlock_bottom_tab_default))
        imageView?.setColorFilter(ContextCompat.getColor(imageView.context, R.color.grimlock_bottom_tab_default))
        placeholderView?.apply {
            setImageResource(R.drawable.grimlock_tab_icon_placeholder)
            setColorFilter(ContextCompat.getColor(context, R.color.grimlock_bottom_tab_default))
        }
    }

    /** Shows the themed snack bar at the bottom of [view] telling that the request failed. */
    @JvmStatic
    fun setBottomSnackBarTheme(view: View) {
        val context = view.context
        Snackbar.make(view, R.string.oops, Snackbar.LENGTH_SHORT).apply {
            setBackgroundTint(ContextCompat.getColor(context, R.color.grimlock_snackbar_background))
            setTextColor(ContextCompat.getColor(context, R.color.grimlock_snackbar_text))
        }.show()
    }
}
