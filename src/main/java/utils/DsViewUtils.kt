package utils

import android.content.Context
import androidx.annotation.AttrRes
import theme.ThemeColors

/** [value] dp in whole pixels for [context]'s display. */
fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

/** The design-system theme colour [attr] as a colour string. */
fun dsColorFromAttr(context: Context, @AttrRes attr: Int): String = ThemeColors.getColor(context, attr)
