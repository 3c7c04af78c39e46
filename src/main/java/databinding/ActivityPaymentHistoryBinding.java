package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_payment_history, written by hand. The screen reaches its views by
 * the short names it was written with: l the toolbar, g the loading bar, e the list of methods,
 * i the note shown while the list is, d the empty state, h the payment service's container.
 */
public class ActivityPaymentHistoryBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar l;
    public final android.widget.ProgressBar g;
    public final android.widget.LinearLayout e;
    public final android.widget.TextView i;
    public final android.widget.LinearLayout d;
    public final android.widget.FrameLayout h;
    private viewmodel.PaymentHistoryViewModel viewModel;

    public ActivityPaymentHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        l = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        g = root.findViewById(com.caldebex.valvirix.R.id.loading_bar);
        e = root.findViewById(com.caldebex.valvirix.R.id.payment_methods);
        i = root.findViewById(com.caldebex.valvirix.R.id.payment_methods_note);
        d = root.findViewById(com.caldebex.valvirix.R.id.empty_state);
        h = root.findViewById(com.caldebex.valvirix.R.id.payment_service_container);
    }

    /** One row per linked wallet and saved card, each with its remove button. */
    public void setViewModel(viewmodel.PaymentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        e.removeAllViews();
        for (viewmodel.PaymentHistoryViewModel.Method method : viewModel.getMethods()) {
            android.widget.LinearLayout row = new android.widget.LinearLayout(e.getContext());
            android.widget.TextView name = new android.widget.TextView(e.getContext());
            name.setText(method.label);
            android.widget.Button remove = new android.widget.Button(e.getContext());
            remove.setText(com.caldebex.valvirix.R.string.text_remove);
            remove.setOnClickListener(v -> viewModel.onRemoveClick(method));
            row.addView(name);
            row.addView(remove);
            e.addView(row);
        }
    }

    public viewmodel.PaymentHistoryViewModel getViewModel() {
        return viewModel;
    }
}
