package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Resolves the design system's theme colour attributes (R.attr.color...) to "#RRGGBB" strings, the
 * form its views hand to Color.parseColor. A theme that does not set an attribute falls back to
 * the default colour ds_<attribute name> of the design system's palette.
 */
object ThemeColors {

    fun getColor(context: Context, @AttrRes attr: Int): String = toHex(colorInt(context, attr))

    fun getColorHex(context: Context, @AttrRes attr: Int): String = getColor(context, attr)

    fun getColorString(context: Context, @AttrRes attr: Int): String = getColor(context, attr)

    fun getThemedColor(context: Context, @AttrRes attr: Int): String = getColor(context, attr)

    fun resolveColor(context: Context, @AttrRes attr: Int): String = getColor(context, attr)

    fun resolveColorHex(context: Context, @AttrRes attr: Int): String = getColor(context, attr)

    /** The drawable [drawableRes] tinted with the theme colour [attr]; null when it can't be loaded. */
    fun getTintedDrawable(context: Context, drawableRes: Int, @AttrRes attr: Int): Drawable? =
        tintDrawable(context, ContextCompat.getDrawable(context, drawableRes), colorInt(context, attr))

    /**
     * The drawable [drawableRes] tinted with [tint], a ColorStateList or a colour int; null when
     * the id is null or 0 or the drawable can't be loaded.
     */
    fun getTintedDrawable(context: Context, drawableRes: Int?, tint: Any): Drawable? {
        if (drawableRes == null || drawableRes == 0) return null
        val wrapped = ContextCompat.getDrawable(context, drawableRes)?.mutate()?.let { DrawableCompat.wrap(it) } ?: return null
        when (tint) {
            is ColorStateList -> DrawableCompat.setTintList(wrapped, tint)
            is Int -> DrawableCompat.setTint(wrapped, tint)
        }
        return wrapped
    }

    fun resolveIcon(context: Context, drawableRes: Int, @AttrRes attr: Int): Drawable? =
        getTintedDrawable(context, drawableRes, attr)

    /** A mutated copy of [drawable] tinted with [color], so other users of the drawable keep theirs. */
    fun tintDrawable(context: Context, drawable: Drawable?, color: Int): Drawable? {
        val wrapped = drawable?.mutate()?.let { DrawableCompat.wrap(it) } ?: return null
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(color))
        return wrapped
    }

    fun colorInt(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) return value.data
            if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId)
        }
        val name = context.resources.getResourceEntryName(attr)
        val fallback = context.resources.getIdentifier("ds_$name", "color", context.packageName)
        return if (fallback != 0) ContextCompat.getColor(context, fallback) else 0xFF808080.toInt()
    }

    private fun toHex(color: Int): String = String.format("#%08X", color)
}

/** The theme colour [attr] as a "#AARRGGBB" string. */
fun Context.themeColor(@AttrRes attr: Int): String = ThemeColors.getColor(this, attr)

fun Context.pickColor(@AttrRes attr: Int): String = ThemeColors.getColor(this, attr)
