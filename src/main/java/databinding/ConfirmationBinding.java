/*
 * Holds every view of the order review screen, found once by id under a single root, and routes
 * the screen's taps to a ConfirmationViewModel. The constructor first builds three helpers from
 * that same root (the titled toolbar, the no-connection state and the error state), then fills the
 * flat fields. This class sets no listener until setViewModel is called with a model. getViewModel
 * returns the last model stored, which is null before the first call and after a call with null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import viewmodel.ConfirmationViewModel;

/**
 * Binding of layout activity_confirmation (the order review). Setting the view model binds the
 * layout's buttons to it: place order and pay, change address, the order error's action and the
 * retry buttons of the no-connection and error states.
 */
public class ConfirmationBinding extends LayoutBinding {

    /** The no-connection state. */
    public static final class NetworkErrorLayout {
        /**
         * Both fields are looked up from the screen's root, not from the container. If
         * btn_network_reload occurs more than once in the tree, the first match found is used.
         */
        @NonNull
        public final View networkErrorContainer;
        @NonNull
        public final Button retryButton;

        NetworkErrorLayout(View root) {
            networkErrorContainer = root.findViewById(R.id.networkErrorContainer);
            retryButton = root.findViewById(R.id.btn_network_reload);
        }
    }

    /** The error state of a failed load. */
    public static final class ErrorStateLayout {
        /**
         * Its retry button has a different id, btn_api_retry, from the no-connection one. The two
         * retry buttons are therefore distinct views, even though both call the same model method.
         */
        @NonNull
        public final View errorContainer;
        @NonNull
        public final TextView errorMessageText;
        @NonNull
        public final Button retryButton;

        ErrorStateLayout(View root) {
            errorContainer = root.findViewById(R.id.errorContainer);
            errorMessageText = root.findViewById(R.id.errorMessageText);
            retryButton = root.findViewById(R.id.btn_api_retry);
        }
    }

    @NonNull
    public final TitledToolbar toolbarLayout;
    @NonNull
    public final NetworkErrorLayout networkErrorLayout;
    @NonNull
    public final ErrorStateLayout errorStateLayout;
    /**
     * Pay and place order are separate views, but setViewModel makes both call the same model
     * method, onPlaceOrderClick.
     */
    @NonNull
    public final Button placeOrderButton;
    @NonNull
    public final Button payButton;
    @NonNull
    public final Button errorActionButton;
    /**
     * The edit and attach prescription buttons are only found. This class sets no listener on
     * them.
     */
    @NonNull
    public final Button editPrescriptionButton;
    @NonNull
    public final Button attachPrescriptionButton;
    /**
     * The three lists are found but get no adapter in this class.
     */
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final RecyclerView prescriptionList;
    @NonNull
    public final RecyclerView uploadedPrescriptionList;
    @NonNull
    public final NestedScrollView contentScrollView;
    /**
     * Section containers are held as plain View, so any view type with these ids fits, and only
     * View methods such as visibility are reachable through these fields.
     */
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View actionLayout;
    @NonNull
    public final View addressLayout;
    @NonNull
    public final View addressUnavailableLayout;
    @NonNull
    public final View couponLayout;
    @NonNull
    public final View orderErrorLayout;
    @NonNull
    public final View orderInfoLayout;
    @NonNull
    public final View offersLayout;
    @NonNull
    public final View offersDivider;
    @NonNull
    public final View bottomLayout;
    @NonNull
    public final View footerLayout;
    @NonNull
    public final View summaryLayout;
    @NonNull
    public final View infoLayout;
    @NonNull
    public final View productsLayout;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final View prescriptionLayout;
    /**
     * Each discount, wallet, voucher and savings row has its container here, separate from its
     * amount TextView below.
     */
    @NonNull
    public final View productDiscountLayout;
    @NonNull
    public final View couponDiscountLayout;
    @NonNull
    public final View walletLayout;
    @NonNull
    public final View voucherLayout;
    @NonNull
    public final View totalSavingsLayout;
    @NonNull
    public final View deliveryChargePromptLayout;
    @NonNull
    public final TextView productsHeader;
    @NonNull
    public final TextView deliveryAddressHeader;
    @NonNull
    public final TextView paymentDetailsHeader;
    @NonNull
    public final TextView validPrescriptionText;
    @NonNull
    public final TextView orderInfoTitle;
    @NonNull
    public final TextView orderInfoDescription;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView addressUnavailableMessage;
    @NonNull
    public final TextView addressText;
    /**
     * A TextView that acts as a button: setViewModel gives it the change-address click.
     */
    @NonNull
    public final TextView changeAddressText;
    @NonNull
    public final TextView customerName;
    @NonNull
    public final TextView actionTitle;
    @NonNull
    public final TextView actionMessage;
    @NonNull
    public final TextView errorTitle;
    @NonNull
    public final TextView errorMessage;
    /**
     * Despite the name, this is a TextView. It is a separate view from errorMessage and from
     * errorStateLayout.errorMessageText.
     */
    @NonNull
    public final TextView errorView;
    /**
     * Payment summary amounts. This class only finds these views and sets no text on them.
     */
    @NonNull
    public final TextView subTotalAmount;
    @NonNull
    public final TextView shippingCharges;
    @NonNull
    public final TextView originalShippingCharges;
    @NonNull
    public final TextView productDiscount;
    @NonNull
    public final TextView couponDiscount;
    @NonNull
    public final TextView walletAmount;
    @NonNull
    public final TextView voucherAmount;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView merchValueTotal;
    @NonNull
    public final TextView netPayableAmount;
    @NonNull
    public final TextView totalSavings;
    @NonNull
    public final TextView deliveryChargePrompt;
    /**
     * Null before the first setViewModel call and after a call with null.
     */
    @Nullable
    private ConfirmationViewModel viewModel;

    /**
     * The helpers and the flat fields all search the same root, so the order of these lines does
     * not change which view any field gets.
     */
    public ConfirmationBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new TitledToolbar(root);
        networkErrorLayout = new NetworkErrorLayout(root);
        errorStateLayout = new ErrorStateLayout(root);
        placeOrderButton = root.findViewById(R.id.placeOrderButton);
        payButton = root.findViewById(R.id.payButton);
        errorActionButton = root.findViewById(R.id.errorActionButton);
        editPrescriptionButton = root.findViewById(R.id.editPrescriptionButton);
        attachPrescriptionButton = root.findViewById(R.id.attachPrescriptionButton);
        productList = root.findViewById(R.id.productList);
        prescriptionList = root.findViewById(R.id.prescriptionList);
        uploadedPrescriptionList = root.findViewById(R.id.uploadedPrescriptionList);
        contentScrollView = root.findViewById(R.id.contentScrollView);
        rootLayout = root.findViewById(R.id.rootLayout);
        actionLayout = root.findViewById(R.id.actionLayout);
        addressLayout = root.findViewById(R.id.addressLayout);
        addressUnavailableLayout = root.findViewById(R.id.addressUnavailableLayout);
        couponLayout = root.findViewById(R.id.couponLayout);
        orderErrorLayout = root.findViewById(R.id.orderErrorLayout);
        orderInfoLayout = root.findViewById(R.id.orderInfoLayout);
        offersLayout = root.findViewById(R.id.offersLayout);
        offersDivider = root.findViewById(R.id.offersDivider);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        footerLayout = root.findViewById(R.id.footerLayout);
        summaryLayout = root.findViewById(R.id.summaryLayout);
        infoLayout = root.findViewById(R.id.infoLayout);
        productsLayout = root.findViewById(R.id.productsLayout);
        bottomBar = root.findViewById(R.id.bottomBar);
        prescriptionLayout = root.findViewById(R.id.prescriptionLayout);
        productDiscountLayout = root.findViewById(R.id.productDiscountLayout);
        couponDiscountLayout = root.findViewById(R.id.couponDiscountLayout);
        walletLayout = root.findViewById(R.id.walletLayout);
        voucherLayout = root.findViewById(R.id.voucherLayout);
        totalSavingsLayout = root.findViewById(R.id.totalSavingsLayout);
        deliveryChargePromptLayout = root.findViewById(R.id.deliveryChargePromptLayout);
        productsHeader = root.findViewById(R.id.productsHeader);
        deliveryAddressHeader = root.findViewById(R.id.deliveryAddressHeader);
        paymentDetailsHeader = root.findViewById(R.id.paymentDetailsHeader);
        validPrescriptionText = root.findViewById(R.id.validPrescriptionText);
        orderInfoTitle = root.findViewById(R.id.orderInfoTitle);
        orderInfoDescription = root.findViewById(R.id.orderInfoDescription);
        termsText = root.findViewById(R.id.termsText);
        addressUnavailableMessage = root.findViewById(R.id.addressUnavailableMessage);
        addressText = root.findViewById(R.id.addressText);
        changeAddressText = root.findViewById(R.id.changeAddressText);
        customerName = root.findViewById(R.id.customerName);
        actionTitle = root.findViewById(R.id.actionTitle);
        actionMessage = root.findViewById(R.id.actionMessage);
        errorTitle = root.findViewById(R.id.errorTitle);
        errorMessage = root.findViewById(R.id.errorMessage);
        errorView = root.findViewById(R.id.errorView);
        subTotalAmount = root.findViewById(R.id.subTotalAmount);
        shippingCharges = root.findViewById(R.id.shippingCharges);
        originalShippingCharges = root.findViewById(R.id.originalShippingCharges);
        productDiscount = root.findViewById(R.id.productDiscount);
        couponDiscount = root.findViewById(R.id.couponDiscount);
        walletAmount = root.findViewById(R.id.walletAmount);
        voucherAmount = root.findViewById(R.id.voucherAmount);
        totalAmount = root.findViewById(R.id.totalAmount);
        merchValueTotal = root.findViewById(R.id.merchValueTotal);
        netPayableAmount = root.findViewById(R.id.netPayableAmount);
        totalSavings = root.findViewById(R.id.totalSavings);
        deliveryChargePrompt = root.findViewById(R.id.deliveryChargePrompt);
    }

    /**
     * The model is stored before the null check, so getViewModel returns null after a null call.
     * The early return then leaves any listeners from an earlier call in place, still bound to the
     * earlier model.
     */
    public void setViewModel(@Nullable ConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // Each lambda captures this call's argument, so a second call with another model replaces
        // all six listeners.
        placeOrderButton.setOnClickListener(v -> viewModel.onPlaceOrderClick());
        payButton.setOnClickListener(v -> viewModel.onPlaceOrderClick());
        changeAddressText.setOnClickListener(v -> viewModel.onChangeAddressClick());
        errorActionButton.setOnClickListener(v -> viewModel.onErrorActionClick());
        // Both failure states retry through the same onRetryClick, so the model gets no sign of
        // which state the retry came from.
        networkErrorLayout.retryButton.setOnClickListener(v -> viewModel.onRetryClick());
        errorStateLayout.retryButton.setOnClickListener(v -> viewModel.onRetryClick());
    }

    @Nullable
    public ConfirmationViewModel getViewModel() {
        return viewModel;
    }
}
