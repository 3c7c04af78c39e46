/*
 * Binds the sort sheet: a list of sort options and the close and cancel buttons. setViewModel
 * routes the two buttons to the view model; filling the option list is left to the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_sort, written by hand: the option row and the buttons. */
public class FragmentSortBinding extends LayoutBinding {
    public final androidx.recyclerview.widget.RecyclerView sortRecyclerView;
    public final android.widget.Button closeButton;
    public final android.widget.Button cancelButton;
    private viewmodel.SortViewModel viewModel;

    public FragmentSortBinding(DataBindingComponent component, View root) {
        super(component, root);
        sortRecyclerView = root.findViewById(com.caldebex.valvirix.R.id.sort_recycler_view);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
    }

    /**
     * Each call replaces both listeners, so only the view model from the latest call receives
     * close and cancel.
     */
    public void setViewModel(viewmodel.SortViewModel viewModel) {
        this.viewModel = viewModel;
        // Close and cancel are separate calls on the view model, so it can treat them differently.
        closeButton.setOnClickListener(v -> viewModel.onClose());
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public viewmodel.SortViewModel getViewModel() {
        return viewModel;
    }
}
