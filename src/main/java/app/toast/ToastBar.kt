/*
 * Shows a ToastView as a Material transient bottom bar: make finds a root container for a view,
 * detaches the content from any old parent and builds the bar, whose init strips the default
 * styling before callers chain withDuration and show.
 */
package app.toast

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.findRootContainer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.galsavik.ds.toast.ToastView

class ToastBar(
    parent: ViewGroup,
    content: ToastView,
) : BaseTransientBottomBar<ToastBar>(parent, content, content) {
    init {
        // Clears the base bar's background and padding and stretches it to full width, so only the
        // ToastView shapes what appears.
        getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        getView().setPadding(0, 0, 0, 0)
        getView().layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {
        fun make(view: View, layout: ToastView): ToastBar {
            val parent = view.findRootContainer()
            requireNotNull(parent) { "parent not found." }
            // A view may have only one parent, so a ToastView still attached elsewhere must be
            // removed before the base class adds it.
            if (layout.parent != null) {
                (layout.parent as ViewGroup).removeView(layout)
            }

            return ToastBar(parent, layout)
        }
    }

    fun withDuration(duration: Int): ToastBar {
        return super.setDuration(duration) as ToastBar
    }

    public override fun show() {
        super.show()
    }

    public override fun dismiss() {
        super.dismiss()
    }
}
