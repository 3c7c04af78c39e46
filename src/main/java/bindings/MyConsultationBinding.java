/*
 * Gathers the consultation history screen's views by id, putting the toolbar, its title and its
 * progress in a nested holder. It also keeps a history view model that is only stored and
 * returned. The constructor passes component and root to the base class, builds the toolbar holder
 * from that same root and then looks up the rest. Nothing here fills the list or switches between
 * the empty, retry, placeholder and progress layouts.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.HistoryViewModel;

/** Binding of layout/my_consulation_activity, written by hand: its views by id. */
public class MyConsultationBinding extends LayoutBinding {

    /** The toolbar, its title view and its progress. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressBar;

        /**
         * Searches the whole screen root rather than a toolbar view, so these ids must not repeat
         * elsewhere in the layout; progressBar is read from the toolbarProgress id.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressBar = root.findViewById(R.id.toolbarProgress);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View rootLayout;
    public final ImageView profileImage;
    public final View contentLayout;
    public final View historyLayout;
    public final RecyclerView historyList;
    public final View emptyStateLayout;
    public final View retryLayout;
    public final View placeholderLayout;
    public final View progressLayout;
    private HistoryViewModel viewModel;

    public MyConsultationBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        rootLayout = root.findViewById(R.id.rootLayout);
        profileImage = root.findViewById(R.id.profileImage);
        contentLayout = root.findViewById(R.id.contentLayout);
        historyLayout = root.findViewById(R.id.historyLayout);
        historyList = root.findViewById(R.id.historyList);
        emptyStateLayout = root.findViewById(R.id.emptyStateLayout);
        retryLayout = root.findViewById(R.id.retryLayout);
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
        progressLayout = root.findViewById(R.id.progressLayout);
    }

    /**
     * Only keeps the reference; no view is updated and no listener attached.
     */
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public HistoryViewModel getViewModel() {
        return viewModel;
    }
}
