/*
 * Holds the views of the order review screen: the lab, slot, tests, patient, fasting note,
 * rewards, price breakdown, pay bar and error views. Every view is found once by id in the
 * constructor and stored in a final field. The coupon box is wrapped in its own holder, whose
 * lookups are limited to the coupon view's subtree. The class sets no text and attaches no
 * listeners.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_order_review_new, written by hand: its views by id, the coupon box as its own. */
public class OrderReviewBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View rlParent;
    public final ImageView ivLabIcon;
    public final TextView tvLabName;
    public final TextView tvLabInfo;
    public final TextView tvSlot;
    public final View changeLab;
    public final View changeSlot;
    public final RecyclerView rvTests;
    public final View addTests;
    public final TextView tvPatientName;
    public final TextView tvPatientDetails;
    public final TextView tvPatientLabel;
    public final View changeMember;
    public final View cardFastingInfo;
    public final TextView tvFastingInfo;
    public final View myRewards;
    public final CouponLayout couponLayout;
    public final View llCouponDiscount;
    public final TextView tvTotalAmount;
    public final TextView tvDiscount;
    public final TextView tvCouponDiscount;
    public final TextView tvOtherDiscount;
    public final TextView tvExtraCharges;
    public final TextView tvPayableAmount;
    public final TextView tvSavings;
    public final View bottomView;
    public final TextView tvBottomPayableAmount;
    public final View btnPay;
    public final TextView tvPay;
    public final ProgressBar progressBar;
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;

    /**
     * All lookups except the coupon ones search the whole root, so ids here must not collide with
     * those inside the coupon box.
     */
    public OrderReviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        rlParent = root.findViewById(R.id.rl_parent);
        ivLabIcon = root.findViewById(R.id.iv_lab_icon);
        tvLabName = root.findViewById(R.id.tv_lab_name);
        tvLabInfo = root.findViewById(R.id.tv_lab_info);
        tvSlot = root.findViewById(R.id.tv_slot);
        changeLab = root.findViewById(R.id.change_lab);
        changeSlot = root.findViewById(R.id.change_slot);
        rvTests = root.findViewById(R.id.rv_tests);
        addTests = root.findViewById(R.id.add_tests);
        tvPatientName = root.findViewById(R.id.tv_patient_name);
        tvPatientDetails = root.findViewById(R.id.tv_patient_details);
        tvPatientLabel = root.findViewById(R.id.tv_patient_label);
        changeMember = root.findViewById(R.id.change_member);
        cardFastingInfo = root.findViewById(R.id.card_fasting_info);
        tvFastingInfo = root.findViewById(R.id.tv_fasting_info);
        myRewards = root.findViewById(R.id.my_rewards);
        // The coupon container is found first and then passed to the nested holder. If the layout
        // lacks coupon_layout, that holder receives null and its constructor throws a
        // NullPointerException on its first lookup.
        couponLayout = new CouponLayout(root.findViewById(R.id.coupon_layout));
        llCouponDiscount = root.findViewById(R.id.ll_coupon_discount);
        tvTotalAmount = root.findViewById(R.id.tv_total_amount);
        tvDiscount = root.findViewById(R.id.tv_discount);
        tvCouponDiscount = root.findViewById(R.id.tv_coupon_discount);
        tvOtherDiscount = root.findViewById(R.id.tv_other_discount);
        tvExtraCharges = root.findViewById(R.id.tv_extra_charges);
        tvPayableAmount = root.findViewById(R.id.tv_payable_amount);
        tvSavings = root.findViewById(R.id.tv_savings);
        bottomView = root.findViewById(R.id.bottom_view);
        tvBottomPayableAmount = root.findViewById(R.id.tv_bottom_payable_amount);
        btnPay = root.findViewById(R.id.btn_pay);
        tvPay = root.findViewById(R.id.tv_pay);
        progressBar = root.findViewById(R.id.progress_bar);
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
    }

    /** The coupon box: the code to enter, or the coupon's state once one was tried. */
    public static class CouponLayout {
        /**
         * Kept so callers can reach the coupon container itself, for example to show or hide the
         * whole box.
         */
        private final View root;
        public final View vgEt;
        public final TextView tvEnterCoupon;
        public final View vgStatus;
        public final ImageView ivCouponStatus;
        public final TextView tvCouponStatus;
        public final TextView tvCouponMessage;
        public final TextView tvCouponAmount;

        /**
         * Package-private, so only classes in this package can build one. It searches only inside
         * the given coupon view, never the whole screen.
         */
        CouponLayout(View root) {
            this.root = root;
            vgEt = root.findViewById(R.id.vg_et);
            tvEnterCoupon = root.findViewById(R.id.tv_enter_coupon);
            vgStatus = root.findViewById(R.id.vg_status);
            ivCouponStatus = root.findViewById(R.id.iv_coupon_status);
            tvCouponStatus = root.findViewById(R.id.tv_coupon_status);
            tvCouponMessage = root.findViewById(R.id.tv_coupon_message);
            tvCouponAmount = root.findViewById(R.id.tv_coupon_amount);
        }

        /**
         * Returns the container view this holder was built from.
         */
        public View getRoot() {
            return root;
        }
    }
}
