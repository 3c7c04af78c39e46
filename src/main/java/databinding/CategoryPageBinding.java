/*
 * Finds the category page's views from one root and builds a nested toolbar binding for its
 * included toolbar layout. No view model is involved. The section list and the two error views get
 * their content and visibility from outside this class.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_category_page, written by hand: the toolbar, the sections and the error states. */
public class CategoryPageBinding extends LayoutBinding {
    public final DynamicPageToolbarBinding toolbarLayout;
    public final FrameLayout parent;
    public final RecyclerView sectionRecyclerView;
    public final View sectionNetworkErrorView;
    public final View sectionApiErrorView;

    public CategoryPageBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested binding is given the view with id toolbar_layout as its root, not the page
        // root, together with the same DataBindingComponent.
        toolbarLayout = new DynamicPageToolbarBinding(component, root.findViewById(R.id.toolbar_layout));
        parent = root.findViewById(R.id.parent);
        sectionRecyclerView = root.findViewById(R.id.section_recycler_view);
        sectionNetworkErrorView = root.findViewById(R.id.section_network_error_view);
        sectionApiErrorView = root.findViewById(R.id.section_api_error_view);
    }
}
