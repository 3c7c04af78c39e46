/*
 * Renders one view model state onto the diagnostic order history screen each time setViewModel is
 * called. The constructor looks up every view once from the inflated root. setViewModel then first
 * sets up the error panel from the model's failure, clears the order container, and inflates one
 * row per order only when a list loaded without failure. Each call rebuilds the state from
 * scratch, so it can be repeated as the model changes.
 */
package og;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;

import hg.DiagnosticApiFailure;
import sg.DiagnosticOrderHistoryViewModel;

/**
 * Binding of layout/activity_diagnostic_history, written by hand: setting the view model lists its
 * orders (one row each, a tap opens the order), or shows its empty or error state.
 */
public class ActivityDiagnosticOrderHistoryBinding extends LayoutBinding {

    /**
     * Groups the views of the included collapsing toolbar, each looked up from the same root as
     * the outer fields.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final View toolbarContent;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
            toolbarContent = root.findViewById(R.id.toolbar_content);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final LinearLayout orderList;
    public final TextView emptyView;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    /**
     * Kept only for getViewModel. setViewModel renders from its argument, not from this field.
     */
    private DiagnosticOrderHistoryViewModel viewModel;

    public ActivityDiagnosticOrderHistoryBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        orderList = root.findViewById(R.id.order_list);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
    }

    public DiagnosticOrderHistoryViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticOrderHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model counts as having no failure, so the error panel is hidden.
        DiagnosticApiFailure failure = viewModel != null ? viewModel.getFailure() : null;
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            // A code of 0 means no server answer. For example, code 0 shows the no-network text
            // and the reload button, while code 500 shows the order error text and the retry
            // button. The two buttons are touched only when a failure exists.
            boolean noAnswer = failure.getCode() == 0;
            errorText.setText(noAnswer ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_order_error);
            btnNetworkReload.setVisibility(noAnswer ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(noAnswer ? View.GONE : View.VISIBLE);
        }
        // Cleared before the loaded check, so rows from an earlier call disappear on failure or a
        // null list too.
        orderList.removeAllViews();
        boolean loaded = viewModel != null && failure == null && viewModel.getOrders() != null;
        // The empty view shows only for a loaded list with no orders. A null list shows neither
        // the empty view nor any rows.
        emptyView.setVisibility(loaded && viewModel.getOrders().isEmpty() ? View.VISIBLE : View.GONE);
        if (!loaded) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(orderList.getContext());
        for (DiagnosticOrder order : viewModel.getOrders()) {
            // Inflated without attaching, so the row gets the container's layout params, and then
            // added explicitly below.
            View row = inflater.inflate(R.layout.diagnostic_order_history_item, orderList, false);
            ((TextView) row.findViewById(R.id.order_id)).setText(order.getOrderId());
            ((TextView) row.findViewById(R.id.order_status)).setText(order.getStatus());
            ((TextView) row.findViewById(R.id.lab_name)).setText(order.getDiagnosticOrderDetail() != null
                    && order.getDiagnosticOrderDetail().getLabDescription() != null
                    ? order.getDiagnosticOrderDetail().getLabDescription().getLabName() : null);
            // The listener captures the model and order from this call. The row is removed on the
            // next call, so stale rows never stay clickable.
            row.setOnClickListener(v -> viewModel.onOrderClicked(order));
            orderList.addView(row);
        }
    }
}
