package com.galsavik.ds.fab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import floating.ExtendedFabHost

/**
 * Extends the FAB while the scrolled content sits at its top and shrinks it once the content has
 * moved down.
 */
public class ScrollingFABBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    companion object {
        // Possible states of the FAB
        private const val shrunk = 1
        private const val extended = 2
    }

    internal var state = extended

    /**
     * Entry point that specifies which axis scrolling will be enabled on
     *
     * @param child             specifies the FAB
     * @param target            the Ui element on which interaction was found
     * @param axes              specifies on which axis scrolling is enable
     * @return true if scrolling on Y axis is enabled else false
     */
    public override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // This is an equality test, not a bit test, so a scroll reporting both axes is not
        // followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    /**
     * Applies animation to shrink the fab
     *
     * @param child the Fab on which animation is applied
     */
    internal fun shrinkFab(child: V) {
        // The state is recorded before the type check, so it changes even for a child that is not
        // an ExtendedFabHost.
        state = shrunk
        if (child is ExtendedFabHost) {
            (child as ExtendedFabHost).extendFab?.shrink()
        }
    }

    /**
     * Applies animation to extend the fab
     *
     * @param child the Fab on which animation is applied
     */
    internal fun extendFab(child: V) {
        state = extended
        if (child is ExtendedFabHost) {
            // A FAB whose text equals the host's class name is never extended
            if ((child as ExtendedFabHost).extendFab?.text != ExtendedFabHost::class.java.name) {
                (child as ExtendedFabHost).extendFab?.extend()
            }
        }
    }

    /**
     * Disables over-scrolling on the dependency and reports whether the child depends on it,
     * which is the case for a recycler view
     *
     * @param parent     the parent of the element
     * @param child      specifies the child of the element
     * @param dependency specifies the dependency of the element mainly recycler view
     * @return true if the dependency is a recycler view else false
     */
    public override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        // Over-scroll is turned off on every view checked here, not just on RecyclerViews.
        dependency.setOverScrollMode(View.OVER_SCROLL_NEVER)
        return dependency is RecyclerView
    }

    /**
     * Set FAB to be extended when the target is scrolled to its top and to be shrunk
     * otherwise
     *
     * @param child             the FAB
     * @param target            the UI element that notified the action being taken
     * @param dxConsumed        specifies changes in the co-ordinate values of the element
     * @param dyConsumed        specifies changes in the co-ordinate values of the element
     * @param dxUnconsumed      specifies changes in the co-ordinate values of the element
     * @param dyUnconsumed      specifies changes in the co-ordinate values of the element
     */
    public override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // canScrollVertically(-1) is false when the target cannot move further up, either at its
        // top or not scrollable at all. This runs on every nested scroll event, so the same extend
        // or shrink call can repeat.
        if (!target.canScrollVertically(-1)) {
            extendFab(child)
        } else {
            shrinkFab(child)
        }
    }


}
