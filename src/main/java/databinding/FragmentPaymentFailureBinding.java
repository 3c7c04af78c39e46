/*
 * Binds the payment-failure screen: title, message, amount, a progress bar and retry,
 * cash-on-delivery and cancel buttons. setViewModel copies the message and amount text from the
 * view model, shows the cash-on-delivery button only when the view model allows it, and routes all
 * three buttons to it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_payment_failure, written by hand: its views by id and its variables. */
public class FragmentPaymentFailureBinding extends LayoutBinding {
    public final android.widget.TextView title;
    public final android.widget.TextView message;
    public final android.widget.TextView amount;
    /**
     * The progress bar is not touched here; callers show or hide it themselves.
     */
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button retryButton;
    public final android.widget.Button codButton;
    public final android.widget.Button cancelButton;
    private viewmodel.PaymentFailureViewModel viewModel;

    public FragmentPaymentFailureBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(com.caldebex.valvirix.R.id.payment_failure_title);
        message = root.findViewById(com.caldebex.valvirix.R.id.payment_failure_message);
        amount = root.findViewById(com.caldebex.valvirix.R.id.payment_failure_amount);
        progressBar = root.findViewById(com.caldebex.valvirix.R.id.progress_bar);
        retryButton = root.findViewById(com.caldebex.valvirix.R.id.retry_button);
        codButton = root.findViewById(com.caldebex.valvirix.R.id.cod_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.payment_failure_cancel);
    }

    /**
     * The argument must be non-null: its getters are called straight away, before any listener is
     * set.
     */
    public void setViewModel(viewmodel.PaymentFailureViewModel viewModel) {
        this.viewModel = viewModel;
        message.setText(viewModel.getMessage());
        amount.setText(viewModel.getAmountText());
        // When cash on delivery is unavailable the button is GONE, taking no space; its listener
        // is still set below, so making it visible later needs no re-wiring.
        codButton.setVisibility(viewModel.isCodAvailable() ? View.VISIBLE : View.GONE);
        // Each lambda captures this call's argument, so taps after a later call reach the newer
        // view model.
        retryButton.setOnClickListener(v -> viewModel.onRetryClicked());
        codButton.setOnClickListener(v -> viewModel.onCodClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
    }

    public viewmodel.PaymentFailureViewModel getViewModel() {
        return viewModel;
    }
}
