/*
 * Holds the views of the order details screen and, when given a view model, fills in the order
 * status, the lab name and the cancel button's visibility from it. The same call routes the
 * cancel, download and book-again buttons to the view model. The values shown are read once, at
 * the moment setViewModel runs, so later changes to the view model's data appear here only if
 * setViewModel is called again.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import model.BookingResponse;
import model.LabDetailsResponse;
import viewmodel.OrderDetailsViewModel;

/**
 * Binding of layout/activity_order_details, written by hand: setting the view model shows the
 * booking's state and lab and hands the screen's buttons to it.
 */
public class OrderDetailsBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View loadingView;
    public final View statusView;
    public final View coordinatorLayout;
    public final TextView tvOrderStatus;
    public final TextView tvLabName;
    public final CardView cardFastingInfo;
    public final TextView tvFastingInfo;
    public final CardView cardTrackConsult;
    public final ImageView imgTrackConsultIcon;
    public final TextView tvTrackConsultTitle;
    public final TextView tvTrackConsultSubtitle;
    public final CardView cardTrackConsultAction;
    public final TextView tvTrackConsultAction;
    public final RecyclerView recyclerTests;
    public final Button btnCancelOrder;
    public final Button btnDownloadReport;
    public final Button btnBookAgain;
    private OrderDetailsViewModel viewModel;

    /**
     * Every field is resolved by id from the root passed in. A missing id leaves that field null,
     * and any later use of that field fails.
     */
    public OrderDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        loadingView = root.findViewById(R.id.loading_view);
        statusView = root.findViewById(R.id.status_view);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        tvOrderStatus = root.findViewById(R.id.tv_order_status);
        tvLabName = root.findViewById(R.id.tv_lab_name);
        cardFastingInfo = root.findViewById(R.id.card_fasting_info);
        tvFastingInfo = root.findViewById(R.id.tv_fasting_info);
        cardTrackConsult = root.findViewById(R.id.card_track_consult);
        imgTrackConsultIcon = root.findViewById(R.id.img_track_consult_icon);
        tvTrackConsultTitle = root.findViewById(R.id.tv_track_consult_title);
        tvTrackConsultSubtitle = root.findViewById(R.id.tv_track_consult_subtitle);
        cardTrackConsultAction = root.findViewById(R.id.card_track_consult_action);
        tvTrackConsultAction = root.findViewById(R.id.tv_track_consult_action);
        recyclerTests = root.findViewById(R.id.recycler_tests);
        btnCancelOrder = root.findViewById(R.id.btn_cancel_order);
        btnDownloadReport = root.findViewById(R.id.btn_download_report);
        btnBookAgain = root.findViewById(R.id.btn_book_again);
    }

    /**
     * Returns what the last setViewModel call stored, or null before the first call.
     */
    public OrderDetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * A null view model is stored and nothing else happens: no text, visibility or listener is
     * touched.
     */
    public void setViewModel(OrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // Takes the current values of both holders once. Either may be null, for example before
        // the booking or lab data have been loaded.
        BookingResponse booking = viewModel.getBookingDetails().getValue();
        LabDetailsResponse lab = viewModel.getLabDetails().getValue();
        // With no booking yet the status text is set to null, which shows as empty.
        tvOrderStatus.setText(booking != null ? booking.getOrderStatus() : null);
        // Both the response and its result must be present; if either is null, the lab name is
        // cleared.
        tvLabName.setText(lab != null && lab.getResult() != null ? lab.getResult().getLabName() : null);
        // Shown only for a loaded booking that reports it can be cancelled. For example, a null
        // booking or isCancellable() returning false gives GONE.
        btnCancelOrder.setVisibility(booking != null && booking.isCancellable() ? View.VISIBLE : View.GONE);
        // Listeners are attached even when the cancel button was just hidden, so it responds at
        // once if a later call makes it visible.
        btnCancelOrder.setOnClickListener(v -> viewModel.onCancelClicked());
        btnDownloadReport.setOnClickListener(v -> viewModel.onDownloadClicked());
        btnBookAgain.setOnClickListener(v -> viewModel.bookAgain());
    }
}
