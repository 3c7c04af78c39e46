/*
 * Binds the health store page's views by looking them up once in the constructor and keeping them
 * as final fields. Sections, the scroll parent and the two error views are found under the page's
 * root. The toolbar, collapsing toolbar and progress bar are looked up only inside the
 * included_layout view through the nested class, so their ids are resolved within that subtree.
 */
package N9;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_store, written by hand: the health store page's toolbar, sections and error states. */
public class ActivityHealthStoreBinding extends LayoutBinding {
    public final IncludedLayout includedLayout;
    public final NestedScrollView parent;
    public final RecyclerView sectionRecyclerView;
    public final View sectionNetworkErrorView;
    public final View sectionApiErrorView;

    public ActivityHealthStoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        // If the layout has no included_layout view, the lookup returns null and the nested
        // constructor throws a NullPointerException.
        includedLayout = new IncludedLayout(root.findViewById(R.id.included_layout));
        parent = root.findViewById(R.id.parent);
        sectionRecyclerView = root.findViewById(R.id.section_recycler_view);
        sectionNetworkErrorView = root.findViewById(R.id.section_network_error_view);
        sectionApiErrorView = root.findViewById(R.id.section_api_error_view);
    }

    /** The included layout/health_store_toolbar. */
    public static final class IncludedLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final ProgressBar progressBar;

        /**
         * Searches only this included root, so identical ids elsewhere in the page are not picked
         * up.
         */
        IncludedLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
            progressBar = root.findViewById(R.id.progress_bar);
        }
    }
}
