/*
 * Resolves the payment screen's views. These are the toolbar; the payment, shimmer and no-network
 * layouts; a container; text views for the item count, total and voucher note; the applied voucher
 * and payment lists; the bottom and proceed layouts; and four buttons. All lookups run once in the
 * constructor, from the single root passed in, and the final fields keep them. The
 * PaymentViewModel is stored and returned but never read here. Toggling the shimmer, content and
 * no-network layouts, and every button's action, belong to the caller.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.PaymentViewModel;

/** Binding of layout/activity_payment, written by hand: its views by id and its variables. */
public class ActivityPaymentBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View paymentLayout;
    public final View shimmerLayout;
    public final View noNetworkLayout;
    /**
     * Its id is dorta_rix_container, which splits the name differently from the field's spelling.
     */
    public final FrameLayout dortaRixContainer;
    public final TextView cartItemCount;
    public final TextView totalAmount;
    public final TextView voucherNote;
    /**
     * Neither list gets a layout manager or adapter here.
     */
    public final RecyclerView appliedVoucherList;
    public final RecyclerView paymentList;
    public final View bottomLayout;
    public final View proceedLayout;
    public final Button proceedButton;
    public final Button retryButton;
    public final Button offersButton;
    public final Button paymentDetailsButton;
    private PaymentViewModel viewModel;

    public ActivityPaymentBinding(DataBindingComponent component, View root) {
        // findViewById returns null for an id missing from the layout, and the final field then
        // stays null.
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        paymentLayout = root.findViewById(R.id.payment_layout);
        shimmerLayout = root.findViewById(R.id.shimmer_layout);
        noNetworkLayout = root.findViewById(R.id.no_network_layout);
        dortaRixContainer = root.findViewById(R.id.dorta_rix_container);
        cartItemCount = root.findViewById(R.id.cart_item_count);
        totalAmount = root.findViewById(R.id.total_amount);
        voucherNote = root.findViewById(R.id.voucher_note);
        appliedVoucherList = root.findViewById(R.id.applied_voucher_list);
        paymentList = root.findViewById(R.id.payment_list);
        bottomLayout = root.findViewById(R.id.bottom_layout);
        proceedLayout = root.findViewById(R.id.proceed_layout);
        proceedButton = root.findViewById(R.id.proceed_button);
        retryButton = root.findViewById(R.id.retry_button);
        offersButton = root.findViewById(R.id.offers_button);
        paymentDetailsButton = root.findViewById(R.id.payment_details_button);
    }

    /**
     * Replaces the stored model only.
     */
    public void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PaymentViewModel getViewModel() {
        return viewModel;
    }
}
