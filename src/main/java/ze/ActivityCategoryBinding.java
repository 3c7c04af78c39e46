/*
 * Looks up the category screen's views once, when the binding is built from the inflated root, and
 * exposes them as fields. The toolbar's title and progress views are found inside the toolbar and
 * grouped in ToolbarLayout.
 */
package ze;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import ff.CategoryViewModel;

/**
 * Binding of layout/activity_category, written by hand: its views by id (the sort and filter
 * taps call the screen's onClickSorting / onClickFilter from the layout).
 */
public class ActivityCategoryBinding extends LayoutBinding {
    public final ToolbarLayout toolbarLayout;
    public final RecyclerView productList;
    public final View filterBarView;
    public final View sortBarView;
    public final View loaderView;

    public ActivityCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root must hold R.id.toolbar, because ToolbarLayout calls findViewById on it, and a
        // null toolbar would throw a NullPointerException.
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbar));
        // Any id missing from the layout leaves its field null. Only the toolbar must exist.
        productList = root.findViewById(R.id.product_list);
        filterBarView = root.findViewById(R.id.filter_bar_view);
        sortBarView = root.findViewById(R.id.sort_bar_view);
        loaderView = root.findViewById(R.id.loader_view);
    }

    public void setViewModel(CategoryViewModel viewModel) {
    }

    /** The toolbar with its title and progress views. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView titleText;
        public final ProgressBar progressBar;

        ToolbarLayout(Toolbar toolbar) {
            this.toolbar = toolbar;
            // Searched within the toolbar, not the whole root.
            titleText = toolbar.findViewById(R.id.title_text);
            progressBar = toolbar.findViewById(R.id.progress_bar);
        }
    }
}
