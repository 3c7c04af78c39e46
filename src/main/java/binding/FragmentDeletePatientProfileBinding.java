/*
 * Finds the delete-profile dialog's confirm and cancel views by id and, once a view model is set,
 * sends their clicks to its onConfirm and onCancel; the view model is also kept for getViewModel.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_delete_profle, written by hand: the confirm and cancel buttons. */
public class FragmentDeletePatientProfileBinding extends LayoutBinding {
    public final View confirmButton;
    public final View cancelButton;
    private viewmodel.DeletePatientViewModel viewModel;

    public FragmentDeletePatientProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        confirmButton = root.findViewById(R.id.delete_profile_confirm);
        cancelButton = root.findViewById(R.id.delete_profile_cancel);
    }

    /**
     * A later call replaces both listeners, so only the latest view model receives the clicks.
     */
    public void setViewModel(viewmodel.DeletePatientViewModel viewModel) {
        this.viewModel = viewModel;
        confirmButton.setOnClickListener(v -> viewModel.onConfirm());
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public viewmodel.DeletePatientViewModel getViewModel() {
        return viewModel;
    }
}
