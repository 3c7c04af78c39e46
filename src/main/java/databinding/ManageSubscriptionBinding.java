/*
 * Finds the subscription management screen's views under one root when constructed and keeps the
 * view model set by the caller. Setting a non-null view model copies its next delivery date into
 * the header text once and sends taps on the order, skip, reschedule and cancel buttons to it. The
 * lists, total, footer and progress views are filled and shown by the caller. The date is not
 * observed, so a later change in the view model shows only after setViewModel is called again.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/**
 * Binding of layout/activity_manage_subscription, written by hand: its views by id and its
 * variable; setting the view model binds the delivery date and the four buttons to it.
 */
public class ManageSubscriptionBinding extends LayoutBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.view.View headerLayout;
    public final android.widget.TextView deliveryDateText;
    public final androidx.recyclerview.widget.RecyclerView tagList;
    public final android.view.View contentLayout;
    public final androidx.recyclerview.widget.RecyclerView drugList;
    public final android.widget.TextView totalAmountText;
    public final android.widget.Button orderButton;
    public final android.widget.Button skipButton;
    public final android.widget.Button rescheduleButton;
    public final android.widget.Button cancelButton;
    public final android.view.View footerLayout;
    public final android.view.View progressView;
    private viewmodel.SubscriptionManageViewModel viewModel;

    public ManageSubscriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        headerLayout = root.findViewById(com.caldebex.valvirix.R.id.header_layout);
        deliveryDateText = root.findViewById(com.caldebex.valvirix.R.id.delivery_date_text);
        tagList = root.findViewById(com.caldebex.valvirix.R.id.tag_list);
        contentLayout = root.findViewById(com.caldebex.valvirix.R.id.content_layout);
        drugList = root.findViewById(com.caldebex.valvirix.R.id.drug_list);
        totalAmountText = root.findViewById(com.caldebex.valvirix.R.id.total_amount_text);
        orderButton = root.findViewById(com.caldebex.valvirix.R.id.order_button);
        skipButton = root.findViewById(com.caldebex.valvirix.R.id.skip_button);
        rescheduleButton = root.findViewById(com.caldebex.valvirix.R.id.reschedule_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
        footerLayout = root.findViewById(com.caldebex.valvirix.R.id.footer_layout);
        progressView = root.findViewById(com.caldebex.valvirix.R.id.progress_view);
    }

    public void setViewModel(viewmodel.SubscriptionManageViewModel viewModel) {
        this.viewModel = viewModel;
        // Null clears the field and returns early, leaving the last date text and the four
        // listeners from an earlier call in place.
        if (viewModel == null) {
            return;
        }
        // The date is read once here, so this text reflects the view model's value at the time of
        // the call.
        deliveryDateText.setText(viewModel.getNextDeliveryDate());
        // Each lambda captures this call's view model, and a later non-null call overwrites all
        // four listeners.
        orderButton.setOnClickListener(v -> viewModel.onOrderClicked());
        skipButton.setOnClickListener(v -> viewModel.onSkipClicked());
        rescheduleButton.setOnClickListener(v -> viewModel.onRescheduleClicked());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClicked());
    }

    public viewmodel.SubscriptionManageViewModel getViewModel() {
        return viewModel;
    }
}
