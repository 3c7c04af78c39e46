/*
 * Copies one snapshot of the order review view model into the screen's views. The constructor
 * looks up each view once. setViewModel writes the lab name, the list of test names, the slot, the
 * four formatted amounts and the coupon message. No click listeners are set here, so the coupon
 * and place-order buttons are wired by whoever owns this binding.
 */
package og;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.SlotTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sg.DiagnosticOrderReviewViewModel;

/**
 * Binding of layout/activity_diagnostic_order_review, written by hand: setting the view model shows
 * the lab, tests, slot, the amounts and the coupon's message.
 */
public class ActivityDiagnosticOrderReviewBinding extends LayoutBinding {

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
    public final TextView labName;
    public final TextView testNames;
    public final TextView slotText;
    public final TextView testsAmount;
    public final TextView collectionCharges;
    public final TextView discountAmount;
    public final TextView totalAmount;
    public final EditText couponCode;
    public final Button applyCoupon;
    public final TextView couponMessage;
    public final Button placeOrder;
    private DiagnosticOrderReviewViewModel viewModel;

    public ActivityDiagnosticOrderReviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        labName = root.findViewById(R.id.lab_name);
        testNames = root.findViewById(R.id.test_names);
        slotText = root.findViewById(R.id.slot_text);
        testsAmount = root.findViewById(R.id.tests_amount);
        collectionCharges = root.findViewById(R.id.collection_charges);
        discountAmount = root.findViewById(R.id.discount_amount);
        totalAmount = root.findViewById(R.id.total_amount);
        couponCode = root.findViewById(R.id.coupon_code);
        applyCoupon = root.findViewById(R.id.apply_coupon);
        couponMessage = root.findViewById(R.id.coupon_message);
        placeOrder = root.findViewById(R.id.place_order);
    }

    public DiagnosticOrderReviewViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticOrderReviewViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model leaves every view showing the text from the previous call.
        if (viewModel == null) {
            return;
        }
        AvailableLab lab = viewModel.getSelectedLab();
        labName.setText(lab != null && lab.getLabDescription() != null ? lab.getLabDescription().getLabName() : null);
        List<String> names = new ArrayList<>();
        // A missing lab or test list leaves names empty, so testNames becomes the empty string.
        if (lab != null && lab.getTestList() != null) {
            for (Test test : lab.getTestList()) {
                names.add(test.getTestName());
            }
        }
        // Each test name goes on its own line.
        testNames.setText(String.join("\n", names));
        SlotTime slot = viewModel.getSelectedTimeSlot();
        // The day-date and time range are joined by one space. Either part that is null prints as
        // the text "null".
        slotText.setText(slot != null ? slot.getSlotDayDate() + " " + slot.getTimeRange() : null);
        // originalAmount and totalAmount are read as fields; the other two amounts come from
        // getters.
        testsAmount.setText(amount(viewModel.originalAmount));
        collectionCharges.setText(amount(viewModel.getShippingCollectionCharges()));
        discountAmount.setText(amount(viewModel.getDiscountAmount()));
        totalAmount.setText(amount(viewModel.totalAmount));
        couponMessage.setText(viewModel.getCouponMessage());
        // Only null hides the message; an empty string keeps the view visible.
        couponMessage.setVisibility(viewModel.getCouponMessage() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Always two decimals with a dot, whatever the device locale, and no grouping separators. For
     * example, 1234.5 gives "1234.50" and 99.999 rounds half-up to "100.00".
     */
    private static String amount(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
