/*
 * Binds the cancel-order dialog: it finds the reason group and two buttons, and setViewModel
 * routes the submit and close taps to the model.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.CancelOrderViewModel;

/** Binding of layout/dialog_cancel_order, written by hand: the reasons, submit and close. */
public class CancelOrderBinding extends LayoutBinding {
    /**
     * No listener is set on the group here, so the checked reason is not passed to the model by
     * this class.
     */
    public final RadioGroup reasonGroup;
    public final View submitButton;
    public final View closeButton;
    private CancelOrderViewModel viewModel;

    public CancelOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        reasonGroup = root.findViewById(R.id.reasonGroup);
        submitButton = root.findViewById(R.id.submitButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    /**
     * Each call replaces both listeners with ones bound to the model given in that call.
     */
    public void setViewModel(CancelOrderViewModel viewModel) {
        this.viewModel = viewModel;
        submitButton.setOnClickListener(v -> viewModel.onSubmitClicked());
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
    }

    public CancelOrderViewModel getViewModel() {
        return viewModel;
    }
}
