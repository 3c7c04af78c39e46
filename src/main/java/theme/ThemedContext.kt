package theme

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/** A context that applies the style [style] as a theme overlay over [base]. */
class ThemedContext(base: Context, style: Int) : ContextThemeWrapper(base, style)
