/*
 * Binds the views of a merge layout that is inflated straight into an existing ViewGroup. Because
 * a merge layout has no top view of its own, that ViewGroup serves as the binding's root. inflate
 * adds the layout's children to the parent and then calls bind on the parent, which looks up the
 * image and the two labels. Instances come only from these two companion functions, which are
 * static for Java callers.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.caldebex.valvirix.R

/** Binding for layout spinner.xml, a merge layout inflated into the spinner itself. */
class SpinnerBinding private constructor(
    private val rootView: ViewGroup,
    val spinnerImageView: ImageView,
    val spinnerLabelRight: TextView,
    val spinnerLabelBottom: TextView,
) : ViewBinding {

    /**
     * This is the ViewGroup the merge layout was inflated into, not a view from the layout itself.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): SpinnerBinding {
            // LayoutInflater throws for a merge layout unless it is given a parent and
            // attachToParent is true. The result is ignored because the children now live inside
            // the parent.
            inflater.inflate(R.layout.spinner, parent, attachToParent)
            return bind(parent)
        }

        /**
         * Each lookup is forced non-null, so a root that lacks any of the three ids makes bind
         * throw a NullPointerException rather than return a partial binding.
         */
        @JvmStatic
        fun bind(root: ViewGroup): SpinnerBinding = SpinnerBinding(
            root,
            root.findViewById<ImageView>(R.id.spinnerImageView)!!,
            root.findViewById<TextView>(R.id.spinnerLabelRight)!!,
            root.findViewById<TextView>(R.id.spinnerLabelBottom)!!,
        )
    }
}
