/*
 * Resolves every view of the attach-prescription screen from one root in the constructor and wraps
 * the shimmer placeholder in a nested holder. It wires five controls to the view model passed to
 * setViewModel. The binding fills no text and toggles no visibility, so the banner, lists,
 * warning, empty, error and progress states are driven by the caller through the public fields,
 * while user taps flow back as view model calls. The view model is captured by the click lambdas
 * rather than kept in a field, so this class has no getter for it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AttachPrescriptionViewModel;

/**
 * Binding of layout/activity_m1_attach_prescription, written by hand: its views by id; setting
 * the view model hands the screen's buttons to it.
 */
public class M1AttachPrescriptionBinding extends LayoutBinding {
    public final NestedScrollView mainLayout;
    public final Toolbar toolbar;
    public final View bannerLayout;
    public final ImageView rxImage;
    public final ImageView doctorImage;
    public final TextView headerText;
    public final TextView dateText;
    public final TextView validPrescriptionText;
    public final TextView attachedTitle;
    public final RecyclerView prescriptionRecyclerView;
    public final View warningLayout;
    public final TextView warningText;
    public final View pastPrescriptionList;
    /**
     * This field is a holder for the included shimmer layout, not a view itself; reach the
     * animated view through shimmerLayout.shimmerView.
     */
    public final ShimmerLayout shimmerLayout;
    public final View uploadOptionsLayout;
    public final Button uploadButton;
    public final TextView autoAttachCountText;
    public final View requiredProductsDivider;
    public final TextView requiredProductsTitle;
    public final RecyclerView requiredProductsRecyclerView;
    public final View notRequiredLayout;
    public final TextView notRequiredCountText;
    public final TextView notRequiredProductsText;
    public final View emptyLayout;
    public final View errorLayout;
    public final Button errorRetryButton;
    public final View progressView;
    public final Button orderReviewButton;

    public M1AttachPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        mainLayout = root.findViewById(R.id.main_layout);
        toolbar = root.findViewById(R.id.toolbar);
        bannerLayout = root.findViewById(R.id.banner_layout);
        rxImage = root.findViewById(R.id.rx_image);
        doctorImage = root.findViewById(R.id.doctor_image);
        headerText = root.findViewById(R.id.header_text);
        dateText = root.findViewById(R.id.date_text);
        validPrescriptionText = root.findViewById(R.id.valid_prescription_text);
        attachedTitle = root.findViewById(R.id.attached_title);
        prescriptionRecyclerView = root.findViewById(R.id.prescription_recycler_view);
        warningLayout = root.findViewById(R.id.warning_layout);
        warningText = root.findViewById(R.id.warning_text);
        pastPrescriptionList = root.findViewById(R.id.past_prescription_list);
        // The included layout's root is found first by its include id, and then the holder looks
        // up shimmer_view inside it. If shimmer_layout is absent, findViewById returns null and
        // the holder's constructor throws NullPointerException.
        shimmerLayout = new ShimmerLayout(root.findViewById(R.id.shimmer_layout));
        uploadOptionsLayout = root.findViewById(R.id.upload_options_layout);
        uploadButton = root.findViewById(R.id.upload_button);
        autoAttachCountText = root.findViewById(R.id.auto_attach_count_text);
        requiredProductsDivider = root.findViewById(R.id.required_products_divider);
        requiredProductsTitle = root.findViewById(R.id.required_products_title);
        requiredProductsRecyclerView = root.findViewById(R.id.required_products_recycler_view);
        notRequiredLayout = root.findViewById(R.id.not_required_layout);
        notRequiredCountText = root.findViewById(R.id.not_required_count_text);
        notRequiredProductsText = root.findViewById(R.id.not_required_products_text);
        emptyLayout = root.findViewById(R.id.empty_layout);
        errorLayout = root.findViewById(R.id.error_layout);
        errorRetryButton = root.findViewById(R.id.error_retry_button);
        progressView = root.findViewById(R.id.progress_view);
        orderReviewButton = root.findViewById(R.id.order_review_button);
    }

    /**
     * viewModel must not be null. Each lambda dereferences it only when tapped, so a null here is
     * accepted without error and the first click throws instead. Calling this again replaces all
     * five listeners.
     */
    public void setViewModel(AttachPrescriptionViewModel viewModel) {
        uploadButton.setOnClickListener(v -> viewModel.onUploadClick());
        orderReviewButton.setOnClickListener(v -> viewModel.continueOrder());
        errorRetryButton.setOnClickListener(v -> viewModel.refresh());
        // The whole not-required block takes the tap, not just its count or product text views.
        notRequiredLayout.setOnClickListener(v -> viewModel.onNotRequiredClick());
        validPrescriptionText.setOnClickListener(v -> viewModel.onValidPrescriptionInfoClick());
    }

    /** The included layout/shimmer_attach_prescription. */
    public static final class ShimmerLayout {
        public final ShimmerFrameLayout shimmerView;

        /**
         * The search runs only inside the included layout's root, so shimmer_view must be a
         * descendant of that include.
         */
        ShimmerLayout(View root) {
            shimmerView = root.findViewById(R.id.shimmer_view);
        }
    }
}
