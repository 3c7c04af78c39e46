/*
 * Holds the views of the single-click subscription dialog: a title, the delivery date, a spinner
 * for the number of deliveries and a confirm button. Each view is found once by id in the
 * constructor and kept in a final field, and a view model can be stored alongside them.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialogx_single_click_subscription, written by hand: its views by id and its variables. */
public class SingleClickSubscriptionBinding extends LayoutBinding {
    public final android.widget.TextView title;
    public final android.widget.TextView deliveryDate;
    public final android.widget.Spinner deliveriesSpinner;
    public final android.widget.Button confirmButton;
    private viewmodel.SingleClickSubscriptionViewModel viewModel;

    /**
     * The layout ids carry a single_click_ prefix that the field names drop. For example, the
     * title field comes from single_click_title.
     */
    public SingleClickSubscriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(com.caldebex.valvirix.R.id.single_click_title);
        deliveryDate = root.findViewById(com.caldebex.valvirix.R.id.single_click_delivery_date);
        deliveriesSpinner = root.findViewById(com.caldebex.valvirix.R.id.single_click_deliveries_spinner);
        confirmButton = root.findViewById(com.caldebex.valvirix.R.id.single_click_confirm);
    }

    /**
     * Only stores the reference; no view is filled and no listener attached here.
     */
    public void setViewModel(viewmodel.SingleClickSubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.SingleClickSubscriptionViewModel getViewModel() {
        return viewModel;
    }
}
