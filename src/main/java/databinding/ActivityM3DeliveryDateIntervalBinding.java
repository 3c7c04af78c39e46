/*
 * Resolves the delivery-interval screen's views by id: a collapsing toolbar, a loader, the
 * content, three delivery labels with a seek bar and a selected label, three radio-and-text option
 * pairs, empty and error states with a retry button, and a footer with the proceed button. All
 * lookups happen once in the constructor, and the final fields keep the results. A view model is
 * stored and returned but never read here. Showing the loader, content, empty or error views is
 * therefore left to the code that owns the binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_m3_delivery_date_interval, written by hand: its views by id and its variables. */
public class ActivityM3DeliveryDateIntervalBinding extends LayoutBinding {
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ProgressBar loaderView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView firstDeliveryLabel;
    public final android.widget.TextView secondDeliveryLabel;
    public final android.widget.TextView thirdDeliveryLabel;
    /**
     * The seek bar and the three delivery labels are separate fields; nothing here links the bar's
     * progress to any label or to the selected label.
     */
    public final android.widget.SeekBar deliverySeekBar;
    public final android.widget.TextView selectedDeliveryLabel;
    /**
     * The three options are held as parallel radio and text fields; this class sets no listener on
     * either.
     */
    public final android.widget.RadioButton firstOptionRadio;
    public final android.widget.TextView firstOptionText;
    public final android.widget.RadioButton secondOptionRadio;
    public final android.widget.TextView secondOptionText;
    public final android.widget.RadioButton thirdOptionRadio;
    public final android.widget.TextView thirdOptionText;
    public final android.widget.TextView emptyView;
    public final android.widget.LinearLayout errorView;
    public final android.widget.TextView errorText;
    /**
     * The retry button gets no listener here; whoever owns the binding must wire it.
     */
    public final android.widget.Button btnApiRetry;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.Button proceedButton;
    /**
     * Null until setViewModel is called; it is only stored.
     */
    private viewmodel.DeliveryIntervalViewModel viewModel;

    public ActivityM3DeliveryDateIntervalBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Every field is resolved from the same root in this constructor, so a field is null if
        // its id is missing from the inflated layout.
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        loaderView = root.findViewById(com.caldebex.valvirix.R.id.loader_view);
        contentLayout = root.findViewById(com.caldebex.valvirix.R.id.content_layout);
        firstDeliveryLabel = root.findViewById(com.caldebex.valvirix.R.id.first_delivery_label);
        secondDeliveryLabel = root.findViewById(com.caldebex.valvirix.R.id.second_delivery_label);
        thirdDeliveryLabel = root.findViewById(com.caldebex.valvirix.R.id.third_delivery_label);
        deliverySeekBar = root.findViewById(com.caldebex.valvirix.R.id.delivery_seek_bar);
        selectedDeliveryLabel = root.findViewById(com.caldebex.valvirix.R.id.selected_delivery_label);
        firstOptionRadio = root.findViewById(com.caldebex.valvirix.R.id.first_option_radio);
        firstOptionText = root.findViewById(com.caldebex.valvirix.R.id.first_option_text);
        secondOptionRadio = root.findViewById(com.caldebex.valvirix.R.id.second_option_radio);
        secondOptionText = root.findViewById(com.caldebex.valvirix.R.id.second_option_text);
        thirdOptionRadio = root.findViewById(com.caldebex.valvirix.R.id.third_option_radio);
        thirdOptionText = root.findViewById(com.caldebex.valvirix.R.id.third_option_text);
        emptyView = root.findViewById(com.caldebex.valvirix.R.id.empty_view);
        errorView = root.findViewById(com.caldebex.valvirix.R.id.error_view);
        errorText = root.findViewById(com.caldebex.valvirix.R.id.error_text);
        btnApiRetry = root.findViewById(com.caldebex.valvirix.R.id.btn_api_retry);
        footerLayout = root.findViewById(com.caldebex.valvirix.R.id.footer_layout);
        proceedButton = root.findViewById(com.caldebex.valvirix.R.id.proceed_button);
    }

    /**
     * Replaces the stored reference; the views are untouched.
     */
    public void setViewModel(viewmodel.DeliveryIntervalViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.DeliveryIntervalViewModel getViewModel() {
        return viewModel;
    }
}
