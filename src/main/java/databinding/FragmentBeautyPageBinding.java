/*
 * Binds the beauty tab: the root as a ViewGroup, a nested toolbar binding, a content container,
 * banner and section lists, and shimmer and error views. inflate builds the layout and the binding
 * in one step for callers that hold no view yet; nothing here fills the lists or toggles the
 * shimmer and error views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import N9.CustomCollapsibleToolbarBinding;

/** Binding of layout/fragment_beauty_page, written by hand: the beauty tab's lists, shimmer, error view and toolbar. */
public class FragmentBeautyPageBinding extends LayoutBinding {
    public final ViewGroup rootLayout;
    public final CustomCollapsibleToolbarBinding toolBarCustomLayout;
    public final View contentLayout;
    public final RecyclerView bannerRecycler;
    public final RecyclerView sectionRecycler;
    public final View shimmerView;
    public final View errorView;

    public FragmentBeautyPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The cast throws ClassCastException if the inflated root is not a ViewGroup, so the
        // layout's top element must be a container.
        rootLayout = (ViewGroup) root;
        // The toolbar gets its own nested binding over the tool_bar_custom_layout subview, sharing
        // this binding's component.
        toolBarCustomLayout = new CustomCollapsibleToolbarBinding(component, root.findViewById(R.id.tool_bar_custom_layout));
        contentLayout = root.findViewById(R.id.content_layout);
        bannerRecycler = root.findViewById(R.id.banner_recycler);
        sectionRecycler = root.findViewById(R.id.section_recycler);
        shimmerView = root.findViewById(R.id.shimmer_view);
        errorView = root.findViewById(R.id.error_view);
    }

    public static FragmentBeautyPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes a null component; with attachToParent true the view is added to parent, though
        // the inflated root returned is what the binding wraps.
        return new FragmentBeautyPageBinding(null, inflater.inflate(R.layout.fragment_beauty_page, parent, attachToParent));
    }
}
