package floating

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** A view that holds an extended floating action button the scrolling behaviour extends and shrinks. */
interface ExtendedFabHost {
    val extendFab: ExtendedFloatingActionButton?
}
