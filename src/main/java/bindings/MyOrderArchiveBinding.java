/*
 * Finds the order archive screen's views by id: a nested holder for the toolbar, its title and its
 * progress, plus the list and its placeholder, loading and empty views. No view model or listener
 * is involved, so the screen code drives all of them through these final fields.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_my_order_archive, written by hand: toolbar, the list and its states. */
public class MyOrderArchiveBinding extends LayoutBinding {

    /** The toolbar part of the layout. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView titleView;
        public final ProgressBar progressView;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            titleView = root.findViewById(R.id.toolbarTitle);
            progressView = root.findViewById(R.id.toolbarProgress);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final RecyclerView recyclerView;
    public final View contentView;
    public final View placeholderView;
    public final View loadingView;
    public final View emptyView;

    public MyOrderArchiveBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        recyclerView = root.findViewById(R.id.contentView);
        // recyclerView and contentView refer to the same view, the one with id contentView, so
        // showing or hiding either field affects the list itself.
        contentView = recyclerView;
        placeholderView = root.findViewById(R.id.placeholderView);
        loadingView = root.findViewById(R.id.loadingView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
