/*
 * Finds the order filter dialog's radio group and two buttons once, in the constructor, and sends
 * button taps to the model given to setViewModel. No listener is put on the radio group here, so
 * this class never reads the chosen status.
 */
package ze;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_order_filter, written by hand: the status choices and the buttons. */
public class DialogOrderFilterBinding extends LayoutBinding {
    public final android.widget.RadioGroup filterGroup;
    public final android.widget.Button applyButton;
    public final android.widget.Button closeButton;
    private ff.OrderFilterViewModel viewModel;

    public DialogOrderFilterBinding(DataBindingComponent component, View root) {
        super(component, root);
        filterGroup = root.findViewById(com.caldebex.valvirix.R.id.filter_group);
        applyButton = root.findViewById(com.caldebex.valvirix.R.id.apply_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    /**
     * Each call replaces both click listeners. Each lambda captures the model passed to this call,
     * so taps go to the latest model.
     */
    public void setViewModel(ff.OrderFilterViewModel viewModel) {
        this.viewModel = viewModel;
        applyButton.setOnClickListener(v -> viewModel.onApply());
        closeButton.setOnClickListener(v -> viewModel.onClose());
    }

    public ff.OrderFilterViewModel getViewModel() {
        return viewModel;
    }
}
