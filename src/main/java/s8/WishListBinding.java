/*
 * Holds the wish list screen's views, each found once by id in the constructor, with the empty
 * state's container and search button grouped in EmptyStateBinding. setViewModel only stores the
 * view model and copies its message into the count line. The list's content, the empty state and
 * the progress bar are left for the screen to drive through the public fields.
 */
package s8;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import D9.WishListViewModel;

/**
 * Binding of layout/activity_wish_list, written by hand: the toolbar, the list with its count
 * line, the empty state with its search button, and the progress bar.
 */
public class WishListBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final View listLayout;
    public final TextView messageText;
    public final RecyclerView wishListRecycler;
    public final EmptyStateBinding emptyStateLayout;
    public final ProgressBar progressBar;
    private WishListViewModel viewModel;

    /** The empty state's views. */
    public static class EmptyStateBinding {
        public final View emptyContainer;
        public final Button searchButton;

        /**
         * Reads its two views from the same root as the outer binding, not from a separate
         * included view.
         */
        EmptyStateBinding(View root) {
            emptyContainer = root.findViewById(R.id.empty_container);
            searchButton = root.findViewById(R.id.search_button);
        }
    }

    public WishListBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        contentLayout = root.findViewById(R.id.content_layout);
        listLayout = root.findViewById(R.id.list_layout);
        messageText = root.findViewById(R.id.message_text);
        wishListRecycler = root.findViewById(R.id.wish_list_recycler);
        emptyStateLayout = new EmptyStateBinding(root);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    /** Shows the view model's count line. */
    public void setViewModel(WishListViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model blanks the count line instead of keeping the old text. The message is
        // read once, so a new message only shows after another setViewModel call.
        messageText.setText(viewModel == null ? "" : viewModel.getMessage());
    }

    public WishListViewModel getViewModel() {
        return viewModel;
    }
}
