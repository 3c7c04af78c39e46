/*
 * Shows one reward. setViewModel stores the model, hands this binding to the model's bind, wires
 * the action button to the hosting screen, and then fills the texts through refresh. refresh reads
 * the title, description and coupon code from the model and hides the coupon section when the code
 * is empty.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.MedicineMyRewardDetailsActivity;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.RewardDetailsViewModel;

/** Binding of layout/activity_medicine_reward_details, written by hand: the reward, its coupon and its redeem steps. */
public class ActivityMedicineRewardDetailsBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView rewardTitle;
    public final TextView rewardDescription;
    public final View couponLayout;
    public final TextView couponCode;
    public final Button actionButton;
    public final View instructionSection;
    public final LinearLayout instructionContainer;
    private RewardDetailsViewModel viewModel;

    public ActivityMedicineRewardDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        rewardTitle = root.findViewById(R.id.rewardTitle);
        rewardDescription = root.findViewById(R.id.rewardDescription);
        couponLayout = root.findViewById(R.id.couponLayout);
        couponCode = root.findViewById(R.id.couponCode);
        actionButton = root.findViewById(R.id.actionButton);
        instructionSection = root.findViewById(R.id.instructionSection);
        instructionContainer = root.findViewById(R.id.instructionContainer);
    }

    /** The reward's texts come from the view model; the coupon's button is the screen's onShowClick. */
    public void setViewModel(RewardDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // bind runs before the first refresh, so whatever it sets up on the model is in place when
        // the texts are first read.
        viewModel.bind(this);
        // The view's context must be a MedicineMyRewardDetailsActivity, since it is cast directly;
        // the tap goes to that activity, not to the view model.
        actionButton.setOnClickListener(v -> ((MedicineMyRewardDetailsActivity) v.getContext()).onShowClick(v));
        refresh();
    }

    /** Shows the view model's card. */
    public void refresh() {
        rewardTitle.setText(viewModel.getTitle());
        rewardDescription.setText(viewModel.getDescription());
        couponCode.setText(viewModel.getCouponCode());
        couponLayout.setVisibility(viewModel.getCouponCode().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public RewardDetailsViewModel getViewModel() {
        return viewModel;
    }
}
