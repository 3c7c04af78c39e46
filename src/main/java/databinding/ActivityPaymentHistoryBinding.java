package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_payment_history, written by hand. Each field is named after its
 * view's id: the toolbar, the loading bar, the list of methods, the note shown while the list is,
 * the empty state, the payment service's container.
 */
public class ActivityPaymentHistoryBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.LinearLayout paymentMethods;
    public final android.widget.TextView paymentMethodsNote;
    public final android.widget.LinearLayout emptyState;
    public final android.widget.FrameLayout paymentServiceContainer;
    private viewmodel.PaymentHistoryViewModel viewModel;

    public ActivityPaymentHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        loadingBar = root.findViewById(com.caldebex.valvirix.R.id.loading_bar);
        paymentMethods = root.findViewById(com.caldebex.valvirix.R.id.payment_methods);
        paymentMethodsNote = root.findViewById(com.caldebex.valvirix.R.id.payment_methods_note);
        emptyState = root.findViewById(com.caldebex.valvirix.R.id.empty_state);
        paymentServiceContainer = root.findViewById(com.caldebex.valvirix.R.id.payment_service_container);
    }

    /** One row per linked wallet and saved card, each with its remove button. */
    public void setViewModel(viewmodel.PaymentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        paymentMethods.removeAllViews();
        for (viewmodel.PaymentHistoryViewModel.Method method : viewModel.getMethods()) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(paymentMethods.getContext());
            android.widget.TextView name = new android.widget.TextView(paymentMethods.getContext());
            name.setText(method.label);
            android.widget.Button remove = new android.widget.Button(paymentMethods.getContext());
            remove.setText(com.caldebex.valvirix.R.string.text_remove);
            remove.setOnClickListener(v -> viewModel.onRemoveClick(method));
            row.addView(name);
            row.addView(remove);
            paymentMethods.addView(row);
        }
    }

    public viewmodel.PaymentHistoryViewModel getViewModel() {
        return viewModel;
    }
}
