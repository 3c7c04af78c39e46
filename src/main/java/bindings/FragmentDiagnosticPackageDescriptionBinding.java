/*
 * Holds the package description text view and pushes a view model's description into it whenever a
 * non-null model is set.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.DiagnosticPackageDescriptionViewModel;

/** Binding of layout/fragment_diagnostic_package_description, written by hand: the description. */
public class FragmentDiagnosticPackageDescriptionBinding extends LayoutBinding {

    public final TextView descriptionText;
    private DiagnosticPackageDescriptionViewModel viewModel;

    public FragmentDiagnosticPackageDescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        descriptionText = root.findViewById(R.id.description_text);
    }

    public DiagnosticPackageDescriptionViewModel getViewModel() {
        return viewModel;
    }

    /**
     * A null argument clears the stored model but leaves the text shown before. The description is
     * read once here, so later changes in the model do not reach the view.
     */
    public void setViewModel(DiagnosticPackageDescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel != null) {
            descriptionText.setText(viewModel.getDescription());
        }
    }
}
