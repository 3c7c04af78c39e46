package app.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

// Walks up the parents: returns the first CoordinatorLayout or the content frame,
// else the topmost FrameLayout passed on the way.
fun View?.findRootContainer(): ViewGroup? {
    // With a null receiver, neither check matches and the walk returns null.
    var ret: ViewGroup? = null
    var view: View? = this
    while(true) {
        if(view is CoordinatorLayout) return view;

        if(view is FrameLayout) {
            if(view.id == android.R.id.content) return view;
            ret = view;
        }

        // The root view's parent is not a View, so the cast gives null and ends the walk.
        view = view?.parent as? View
        if(view == null) break;
    }
    return ret;
}
