/*
 * Shows one diagnostic order from its view model, or the model's error message when there is no
 * order. Each setViewModel call sets the content and error visibility first, then fills the order
 * fields only when an order exists. The loading view, toolbar and the two buttons are looked up
 * but never changed here.
 */
package og;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;

import java.util.ArrayList;
import java.util.List;

import sg.DiagnosticOrderDetailViewModel;

/**
 * Binding of layout/activity_diagnostic_view_order_detail, written by hand: setting the view model
 * shows its order, or its error or empty state.
 */
public class ActivityDiagnosticViewOrderDetailBinding extends LayoutBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final ProgressBar loadingView;
    public final View content;
    public final TextView orderId;
    public final TextView orderStatus;
    public final TextView labName;
    public final TextView patientName;
    public final TextView testNames;
    public final TextView amount;
    public final Button trackOrder;
    public final Button needHelp;
    public final TextView errorView;
    private DiagnosticOrderDetailViewModel viewModel;

    public ActivityDiagnosticViewOrderDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        toolbar = root.findViewById(R.id.toolbar);
        loadingView = root.findViewById(R.id.loading_view);
        content = root.findViewById(R.id.content);
        orderId = root.findViewById(R.id.order_id);
        orderStatus = root.findViewById(R.id.order_status);
        labName = root.findViewById(R.id.lab_name);
        patientName = root.findViewById(R.id.patient_name);
        testNames = root.findViewById(R.id.test_names);
        amount = root.findViewById(R.id.amount);
        trackOrder = root.findViewById(R.id.track_order);
        needHelp = root.findViewById(R.id.need_help);
        errorView = root.findViewById(R.id.error_view);
    }

    public DiagnosticOrderDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticOrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model yields neither an order nor an error, so both content and error stay
        // hidden.
        DiagnosticOrder order = viewModel != null ? viewModel.getOrder() : null;
        String error = viewModel != null ? viewModel.getErrorMessage() : null;
        content.setVisibility(order != null ? View.VISIBLE : View.GONE);
        // An order takes precedence: with both an order and an error, only the content is visible.
        errorView.setVisibility(order == null && error != null ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so a null error clears any earlier message.
        errorView.setText(error);
        // Without an order, the text fields keep their earlier values inside the hidden content.
        if (order == null) {
            return;
        }
        orderId.setText(order.getOrderId());
        orderStatus.setText(order.getStatus());
        // Checked once and reused to guard both the lab name and the test list.
        boolean hasDetail = order.getDiagnosticOrderDetail() != null;
        labName.setText(hasDetail && order.getDiagnosticOrderDetail().getLabDescription() != null
                ? order.getDiagnosticOrderDetail().getLabDescription().getLabName() : null);
        patientName.setText(order.getPatientDetails() != null ? order.getPatientDetails().getName() : null);
        List<String> names = new ArrayList<>();
        if (hasDetail && order.getDiagnosticOrderDetail().getTestList() != null) {
            for (com.obretia.valvirix.base.model.Test test : order.getDiagnosticOrderDetail().getTestList()) {
                names.add(test.getTestName());
            }
        }
        // An order with no detail or no tests shows an empty string, one test name per line
        // otherwise.
        testNames.setText(String.join("\n", names));
        // When a price description exists, its final price is shown instead of the order's own
        // amount.
        amount.setText(order.getPriceDescription() != null ? order.getPriceDescription().getFinalPrice() : order.getAmount());
    }
}
