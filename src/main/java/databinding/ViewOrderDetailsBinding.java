/*
 * Binds the order details screen. The constructor finds its views by id, including two small
 * holders for the toolbar and the help row. setViewModel then copies the view model's current
 * values into the views: order text, one list per shipment, the ticket summary and two button
 * visibilities. These are filled once per call and not observed, so a changed value shows only
 * after setViewModel runs again. The same call forwards every button's click to the view model.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.obretia.valvirix.base.LayoutBinding;

import java.util.List;

import com.caldebex.valvirix.model.Message;

import viewmodel.ViewOrderDetailsViewModel;

/**
 * Binding of layout/activity_view_order_details, written by hand: setting the view model shows the
 * order's id, status, date, shipments and ticket summary, and hands the buttons to it.
 */
public class ViewOrderDetailsBinding extends LayoutBinding {

    /** The toolbar the layout includes, with its title and loading overlay. */
    public static final class ToolbarContainer {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar loadingOverlay;

        /**
         * Searches the outer binding's whole root, not only the included toolbar, and
         * loadingOverlay is taken from the progress_bar id.
         */
        ToolbarContainer(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
            loadingOverlay = root.findViewById(R.id.progress_bar);
        }
    }

    /** The help row under the ticket summary. */
    public static final class HelpLayout {
        public final View helpView;

        HelpLayout(View root) {
            helpView = root.findViewById(R.id.help_view);
        }
    }

    public final ToolbarContainer toolbarContainer;
    public final HelpLayout helpLayout;
    public final View snackbarParent;
    public final ShimmerFrameLayout shimmerLayout;
    public final View progressView;
    public final LinearLayout loadingContainer;
    public final View actionContainer;
    public final View secondaryContainer;
    public final View retryContainer;
    public final View errorContainer;
    public final TextView orderId;
    public final TextView orderStatus;
    public final TextView orderDate;
    public final LinearLayout shipmentsContainer;
    public final View canceledSection;
    public final RecyclerView canceledRecycler;
    public final RecyclerView rxRecycler;
    public final View paymentSection;
    public final RecyclerView paymentRecycler;
    public final View summaryView;
    public final TextView ticketSummary;
    public final View footerBar;
    public final Button reviewButton;
    public final Button cancelButton;
    public final Button needHelpButton;
    public final Button returnsButton;
    public final Button trackRefundButton;
    public final Button payNowButton;
    public final Button issuesButton;
    public final Button retryButton;
    public final Button errorRetryButton;
    private ViewOrderDetailsViewModel viewModel;

    public ViewOrderDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Both holders are built from the same root as every other field here.
        toolbarContainer = new ToolbarContainer(root);
        helpLayout = new HelpLayout(root);
        snackbarParent = root.findViewById(R.id.snackbar_parent);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        progressView = root.findViewById(R.id.progress_view);
        loadingContainer = root.findViewById(R.id.loading_container);
        actionContainer = root.findViewById(R.id.action_container);
        secondaryContainer = root.findViewById(R.id.secondary_container);
        retryContainer = root.findViewById(R.id.retry_container);
        errorContainer = root.findViewById(R.id.error_container);
        orderId = root.findViewById(R.id.order_id);
        orderStatus = root.findViewById(R.id.order_status);
        orderDate = root.findViewById(R.id.order_date);
        shipmentsContainer = root.findViewById(R.id.shipments_container);
        canceledSection = root.findViewById(R.id.canceled_section);
        canceledRecycler = root.findViewById(R.id.canceled_recycler);
        rxRecycler = root.findViewById(R.id.rx_recycler);
        paymentSection = root.findViewById(R.id.payment_section);
        paymentRecycler = root.findViewById(R.id.payment_recycler);
        summaryView = root.findViewById(R.id.summary_view);
        ticketSummary = root.findViewById(R.id.ticket_summary);
        footerBar = root.findViewById(R.id.footer_bar);
        reviewButton = root.findViewById(R.id.review_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        needHelpButton = root.findViewById(R.id.need_help_button);
        returnsButton = root.findViewById(R.id.returns_button);
        trackRefundButton = root.findViewById(R.id.track_refund_button);
        payNowButton = root.findViewById(R.id.pay_now_button);
        issuesButton = root.findViewById(R.id.issues_button);
        retryButton = root.findViewById(R.id.retry_button);
        errorRetryButton = root.findViewById(R.id.error_retry_button);
    }

    public ViewOrderDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ViewOrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model clears the field and returns early, and the views keep the text,
        // visibility and listeners of the previous call.
        if (viewModel == null) {
            return;
        }
        orderId.setText(viewModel.getOrderId());
        orderStatus.setText(viewModel.getOrderStatusText());
        orderDate.setText(viewModel.getOrderDateText());
        // Clears the lists of any earlier call first, so calling setViewModel twice doesn't stack
        // duplicate shipment lists.
        shipmentsContainer.removeAllViews();
        // With no order details or no detail list, the container stays empty.
        if (viewModel.getOrderDetails() != null && viewModel.getOrderDetails().getOrderdetail() != null) {
            for (int i = 0; i < viewModel.getOrderDetails().getOrderdetail().size(); i++) {
                // One new RecyclerView is built per entry of getOrderdetail(). For three entries,
                // lists go in at positions 0, 1 and 2, and each is handed to bindShipment with
                // that index. Each list is added to the container before bindShipment runs, so it
                // already has its parent when bound.
                RecyclerView shipment = new RecyclerView(shipmentsContainer.getContext());
                shipmentsContainer.addView(shipment);
                viewModel.bindShipment(shipment, i);
            }
        }
        // Reads the tickets' current LiveData value once. Nothing here observes it, so tickets
        // arriving later don't update the summary.
        List<Message> tickets = viewModel.getTicketsLiveData().getValue();
        // Null or empty tickets hide the summary and blank its text. Otherwise only the first
        // ticket's subject shows: with two tickets, the subject of tickets.get(0).
        summaryView.setVisibility(tickets != null && !tickets.isEmpty() ? View.VISIBLE : View.GONE);
        ticketSummary.setText(tickets != null && !tickets.isEmpty() ? tickets.get(0).getSubject() : "");
        // Only cancelButton and payNowButton change visibility here; the other buttons keep what
        // the layout gives them.
        cancelButton.setVisibility(viewModel.canShowSecondaryAction() ? View.VISIBLE : View.GONE);
        payNowButton.setVisibility(viewModel.isPayNowVisible() ? View.VISIBLE : View.GONE);
        // Each listener captures this call's view model, so a later setViewModel replaces them
        // all. reviewButton's clicks go to onTrackClicked.
        reviewButton.setOnClickListener(v -> viewModel.onTrackClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
        needHelpButton.setOnClickListener(v -> viewModel.onNeedHelpClicked());
        returnsButton.setOnClickListener(v -> viewModel.onReturnsClicked());
        trackRefundButton.setOnClickListener(v -> viewModel.onTrackRefundClicked());
        payNowButton.setOnClickListener(v -> viewModel.onPayNowClicked());
        issuesButton.setOnClickListener(v -> viewModel.onIssuesClicked());
        // retryButton asks the view model to refresh the payment status, while errorRetryButton
        // retries the order.
        retryButton.setOnClickListener(v -> viewModel.refreshPaymentStatus());
        // pendingOrderId and pendingAction are read when the button is clicked, not when it is
        // bound, so the retry uses whatever the view model holds at that moment.
        errorRetryButton.setOnClickListener(v -> viewModel.retryOrder(viewModel.pendingOrderId, viewModel.pendingAction));
    }
}
