/*
 * Shows an order's tracking timeline, or an error state, from its view model. Each setViewModel
 * call sets content visibility from the order and error visibility from the failure independently,
 * picks the error text and retry button, clears the step container, and adds one plain text view
 * per tracking step. The view order and help buttons are not wired here.
 */
package og;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;
import com.obretia.valvirix.diagnostic.model.OrderTrackDetail;

import hg.DiagnosticApiFailure;
import sg.TrackOrderViewModel;

/**
 * Binding of layout/activity_diagnostic_track_order, written by hand: setting the view model shows
 * the order's tracking steps, or the error state with the retry button that fits the failure.
 */
public class TrackOrderBinding extends LayoutBinding {

    /** The collapsing toolbar the layout includes, with its loader. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final ProgressBar loader;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
            loader = root.findViewById(R.id.loader);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View content;
    public final TextView orderId;
    public final TextView orderStatus;
    public final LinearLayout trackSteps;
    public final Button viewOrder;
    public final Button needHelp;
    public final View errorView;
    public final TextView errorText;
    public final Button btnApiRetry;
    public final Button btnNetworkReload;
    /**
     * Kept only for getViewModel. Rendering uses the argument.
     */
    private TrackOrderViewModel viewModel;

    public TrackOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        content = root.findViewById(R.id.content);
        orderId = root.findViewById(R.id.order_id);
        orderStatus = root.findViewById(R.id.order_status);
        trackSteps = root.findViewById(R.id.track_steps);
        viewOrder = root.findViewById(R.id.view_order);
        needHelp = root.findViewById(R.id.need_help);
        errorView = root.findViewById(R.id.error_view);
        errorText = root.findViewById(R.id.error_text);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
        btnNetworkReload = root.findViewById(R.id.btn_network_reload);
    }

    public TrackOrderViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TrackOrderViewModel viewModel) {
        this.viewModel = viewModel;
        DiagnosticOrder order = viewModel != null ? viewModel.getOrder() : null;
        DiagnosticApiFailure failure = viewModel != null ? viewModel.getFailure() : null;
        // The two visibilities are set independently, so an order together with a failure shows
        // both content and error.
        content.setVisibility(order != null ? View.VISIBLE : View.GONE);
        errorView.setVisibility(failure != null ? View.VISIBLE : View.GONE);
        if (failure != null) {
            // No answer at all is a network failure; an answer with an error is the server's.
            boolean network = failure.getCode() == 0;
            // The text and buttons are set only while a failure exists; otherwise they keep their
            // earlier state behind the hidden panel.
            errorText.setText(network ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_order_error);
            btnNetworkReload.setVisibility(network ? View.VISIBLE : View.GONE);
            btnApiRetry.setVisibility(network ? View.GONE : View.VISIBLE);
        }
        // Cleared before the order check, so a missing order also removes old steps.
        trackSteps.removeAllViews();
        if (order == null) {
            return;
        }
        orderId.setText(order.getOrderId());
        orderStatus.setText(order.getStatus());
        // A null step list leaves the container empty.
        if (order.getTrackDetailList() != null) {
            for (OrderTrackDetail step : order.getTrackDetailList()) {
                // Built in code with default styling. addView without params uses the container's
                // default layout params.
                TextView stepView = new TextView(trackSteps.getContext());
                // Status and date are separated by two spaces. Without a date, only the status
                // shows, and a null status prints as "null".
                stepView.setText(step.getDate() != null ? step.getStatus() + "  " + step.getDate() : step.getStatus());
                // A null family keeps the default typeface, and only its style changes: bold for
                // an active step, normal otherwise.
                stepView.setTypeface(null, step.isActive() ? Typeface.BOLD : Typeface.NORMAL);
                trackSteps.addView(stepView);
            }
        }
    }
}
