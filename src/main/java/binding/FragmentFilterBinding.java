/*
 * Finds the filter sheet's views by id: the search row, the two lists and three buttons. Once a
 * view model is set, it routes the three button clicks and the search icon's click to that view
 * model. The lists and the search text are not wired here; whoever holds the binding fills and
 * reads them.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_filter, written by hand: search, the two lists and the buttons. */
public class FragmentFilterBinding extends LayoutBinding {
    public final android.widget.LinearLayout searchLayout;
    public final android.widget.EditText etSearch;
    public final android.widget.ImageView ivSearchIcon;
    /**
     * Both lists are only looked up; this binding sets no adapter or layout manager on either, so
     * they show nothing until one is attached from outside.
     */
    public final androidx.recyclerview.widget.RecyclerView rvFilterTypes;
    public final androidx.recyclerview.widget.RecyclerView rvFilterOptions;
    public final android.widget.Button applyButton;
    public final android.widget.Button cancelButton;
    public final android.widget.Button closeButton;
    private viewmodel.FilterViewModel viewModel;

    public FragmentFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
        searchLayout = root.findViewById(com.caldebex.valvirix.R.id.search_layout);
        etSearch = root.findViewById(com.caldebex.valvirix.R.id.et_search);
        ivSearchIcon = root.findViewById(com.caldebex.valvirix.R.id.iv_search_icon);
        rvFilterTypes = root.findViewById(com.caldebex.valvirix.R.id.rv_filter_types);
        rvFilterOptions = root.findViewById(com.caldebex.valvirix.R.id.rv_filter_options);
        applyButton = root.findViewById(com.caldebex.valvirix.R.id.apply_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    /**
     * Each call replaces all four listeners, so clicks always reach the most recently set view
     * model.
     */
    public void setViewModel(viewmodel.FilterViewModel viewModel) {
        this.viewModel = viewModel;
        applyButton.setOnClickListener(v -> viewModel.onApplyClick());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClick());
        closeButton.setOnClickListener(v -> viewModel.onCloseClick());
        // The listener makes the icon clickable on its own; typing in etSearch triggers nothing
        // from this binding.
        ivSearchIcon.setOnClickListener(v -> viewModel.onSearchIconClick());
    }

    public viewmodel.FilterViewModel getViewModel() {
        return viewModel;
    }
}
