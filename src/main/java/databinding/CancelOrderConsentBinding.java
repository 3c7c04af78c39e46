/*
 * Binds the cancel-order consent dialog: it finds the item count text, the drug list and the
 * proceed and cancel buttons. setViewModel sends those two buttons' taps to the model.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.CancelOrderConsentViewModel;

/** Binding of layout/dialog_cancel_order_consent, written by hand: the order's items, proceed and cancel. */
public class CancelOrderConsentBinding extends LayoutBinding {
    /**
     * The count text and the list are only found here. Nothing in this class sets their content or
     * an adapter.
     */
    public final TextView orderItemCount;
    public final RecyclerView drugList;
    public final View proceedButton;
    public final View cancelButton;
    private CancelOrderConsentViewModel viewModel;

    public CancelOrderConsentBinding(DataBindingComponent component, View root) {
        super(component, root);
        orderItemCount = root.findViewById(R.id.orderItemCount);
        drugList = root.findViewById(R.id.drugList);
        proceedButton = root.findViewById(R.id.proceedButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    /**
     * The listeners hold the model passed in, so calling again with another model rebinds both
     * buttons to it.
     */
    public void setViewModel(CancelOrderConsentViewModel viewModel) {
        this.viewModel = viewModel;
        proceedButton.setOnClickListener(v -> viewModel.onProceed());
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public CancelOrderConsentViewModel getViewModel() {
        return viewModel;
    }
}
