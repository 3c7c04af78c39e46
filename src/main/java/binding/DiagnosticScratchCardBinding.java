package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.diagnostic.databinding.ActivityScratchRevealBinding;

import viewmodel.DiagnosticScratchCardViewModel;

/**
 * Binding of layout/activity_diagnostic_scratch_reveal as the rewards' scratch card sheet uses it:
 * the reveal screen's views; the sheet sets them itself, through its view model.
 */
public class DiagnosticScratchCardBinding extends ActivityScratchRevealBinding {
    private DiagnosticScratchCardViewModel scratchCardViewModel;

    public DiagnosticScratchCardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setViewModel(DiagnosticScratchCardViewModel viewModel) {
        this.scratchCardViewModel = viewModel;
    }

    public DiagnosticScratchCardViewModel getScratchCardViewModel() {
        return scratchCardViewModel;
    }
}
