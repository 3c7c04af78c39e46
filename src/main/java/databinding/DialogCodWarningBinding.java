/*
 * Binds the COD warning dialog: it finds the continue and cancel views and, once setViewModel
 * runs, sends their taps to the CODWarningViewModel.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.CODWarningViewModel;

/** Binding of layout/dialog_cod_warning, written by hand: the warning, continue and cancel. */
public class DialogCodWarningBinding extends LayoutBinding {
    /**
     * Held as plain View, so any clickable view with these ids works. Click wiring is the only
     * thing done with them here.
     */
    public final View continueButton;
    public final View cancelButton;
    private CODWarningViewModel viewModel;

    public DialogCodWarningBinding(DataBindingComponent component, View root) {
        super(component, root);
        continueButton = root.findViewById(R.id.continueButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    /**
     * Both listeners capture this call's model, so calling again rebinds both taps to the new one.
     */
    public void setViewModel(CODWarningViewModel viewModel) {
        this.viewModel = viewModel;
        continueButton.setOnClickListener(v -> viewModel.onContinue());
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public CODWarningViewModel getViewModel() {
        return viewModel;
    }
}
