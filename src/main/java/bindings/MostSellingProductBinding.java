/*
 * Holds the most-selling products screen's views, found by id once in the constructor, plus the
 * view model set on it. setViewModel writes the model's cart message into the cart bar text. It
 * does not touch the list or the empty, placeholder and loading views, which the screen drives
 * directly through the public fields.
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

import viewmodel.MostSellingProductViewModel;

/**
 * Binding of layout/most_selling_activity, written by hand: the toolbar, the product list with its
 * empty, placeholder and loading views, and the cart bar under it, which shows the view model's
 * cart line.
 */
public class MostSellingProductBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View errorMessageView;
    public final View contentView;
    public final RecyclerView recyclerView;
    public final View noListView;
    public final View placeholderView;
    public final View emptyStateView;
    public final ProgressBar progressBar;
    public final View progressContainer;
    public final TextView cartMessage;
    private MostSellingProductViewModel viewModel;

    public MostSellingProductBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        errorMessageView = root.findViewById(R.id.error_message_view);
        contentView = root.findViewById(R.id.content_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        noListView = root.findViewById(R.id.no_list_view);
        placeholderView = root.findViewById(R.id.placeholder_view);
        emptyStateView = root.findViewById(R.id.empty_state_view);
        progressBar = root.findViewById(R.id.progress_bar);
        progressContainer = root.findViewById(R.id.progress_container);
        cartMessage = root.findViewById(R.id.cart_message);
    }

    public void setViewModel(MostSellingProductViewModel viewModel) {
        this.viewModel = viewModel;
        // Null yields an empty cart text rather than leaving an old one. The message is read once,
        // so a changed cart needs another setViewModel call before it shows.
        cartMessage.setText(viewModel == null ? "" : viewModel.getCartMessage());
    }

    public MostSellingProductViewModel getViewModel() {
        return viewModel;
    }
}
