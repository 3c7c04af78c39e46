/*
 * Holds the track-order screen's views, each found once by id in the constructor, and fills them
 * from a TrackOrderDetailsViewModel when setViewModel is called. The view model's load-failed flag
 * picks whether the order details or the error view shows. Its order id, status and items text go
 * into the three text views. The two action buttons, the need-help text and the retry button pass
 * their taps to the view model's handlers. Nothing refreshes by itself, so the views show the view
 * model's state only as of the last setViewModel call.
 */
package s8;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import D9.TrackOrderDetailsViewModel;

/**
 * Binding of layout/activity_track_order_details, written by hand: setting the view model shows
 * the order's status and the tracked shipment's items, or the error state with its retry button.
 */
public class TrackOrderDetailsBinding extends LayoutBinding {

    /** The toolbar the layout includes, with its title and loader. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressBar;

        /**
         * Looks the toolbar's three views up under the screen's root; an id that the layout lacks
         * leaves its field null.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
            progressBar = root.findViewById(R.id.progress_bar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final android.view.ViewGroup rootLayout;
    public final View orderDetailsLayout;
    public final TextView orderId;
    public final TextView orderStatus;
    public final TextView orderItems;
    public final TextView needHelp;
    public final Button primaryActionButton;
    public final Button secondaryActionButton;
    public final View errorView;
    public final Button btnApiRetry;
    private TrackOrderDetailsViewModel viewModel;

    /**
     * Every field is bound here and only here. setViewModel uses these fields as they are, so the
     * layout must hold each id.
     */
    public TrackOrderDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        rootLayout = root.findViewById(R.id.root_layout);
        orderDetailsLayout = root.findViewById(R.id.order_details_layout);
        orderId = root.findViewById(R.id.order_id);
        orderStatus = root.findViewById(R.id.order_status);
        orderItems = root.findViewById(R.id.order_items);
        needHelp = root.findViewById(R.id.need_help);
        primaryActionButton = root.findViewById(R.id.primary_action_button);
        secondaryActionButton = root.findViewById(R.id.secondary_action_button);
        errorView = root.findViewById(R.id.error_view);
        btnApiRetry = root.findViewById(R.id.btn_api_retry);
    }

    public TrackOrderDetailsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TrackOrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model is stored, but the views keep what they showed before, so clearing the
        // view model does not blank the screen.
        if (viewModel == null) {
            return;
        }
        // Both layouts are switched from the one flag, so only one of details and error shows. On
        // failure the text views are still filled, just hidden.
        boolean failed = viewModel.isLoadFailed();
        orderDetailsLayout.setVisibility(failed ? View.GONE : View.VISIBLE);
        errorView.setVisibility(failed ? View.VISIBLE : View.GONE);
        orderId.setText(viewModel.getOrderId());
        orderStatus.setText(viewModel.getOrderStatus());
        orderItems.setText(viewModel.getItemsText());
        // The listeners capture this view model, so a later setViewModel replaces them with
        // listeners for the new one.
        primaryActionButton.setOnClickListener(v -> viewModel.onPrimaryActionClicked());
        secondaryActionButton.setOnClickListener(v -> viewModel.onSecondaryActionClicked());
        needHelp.setOnClickListener(v -> viewModel.onNeedHelpClicked());
        btnApiRetry.setOnClickListener(v -> viewModel.retry());
    }
}
