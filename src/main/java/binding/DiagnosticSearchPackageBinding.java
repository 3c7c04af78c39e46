/*
 * Redraws the package search each time a view model is set. The parent's showState sets the error
 * and empty views and clears the list. Only when there is no failure are the packages added as
 * rows, each with its add button hidden.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;

import java.util.List;

import viewmodel.DiagnosticSearchPackageViewModel;

/**
 * Binding of layout/activity_search_package, written by hand: setting the view model lists the
 * packages that match (a tap chooses one), the empty or the error state.
 */
public class DiagnosticSearchPackageBinding extends DiagnosticSearchBinding {

    private DiagnosticSearchPackageViewModel viewModel;

    public DiagnosticSearchPackageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public DiagnosticSearchPackageViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticSearchPackageViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        List<DiagnosticPackage> results = viewModel.getResults();
        // The empty state needs isLoaded too: before loading finishes, an empty result list shows
        // neither the empty view nor any rows.
        if (!showState(viewModel.getFailure(), viewModel.isLoaded() && results.isEmpty())) {
            return;
        }
        for (DiagnosticPackage result : results) {
            // A package without a price description gets a null price, which leaves the row's
            // price text blank.
            View row = addRow(viewModel.getName(result), result.getPriceDescription() != null ? result.getPriceDescription().getFinalPrice() : null,
                    v -> viewModel.onPackageClicked(result));
            row.findViewById(R.id.add_button).setVisibility(View.GONE);
        }
    }
}
