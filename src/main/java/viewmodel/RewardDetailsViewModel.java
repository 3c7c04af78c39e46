/*
 * Supplies a scratch card's texts to the data-bound reward screen and copies its coupon code. The
 * text getters return empty strings when no card or field is set; getInstructions returns null
 * without a card. setScratchCard redraws the layout only if bind has already run, so bind should
 * come first for the card to show at once.
 */
package viewmodel;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.ScratchCard;

import java.util.List;
import java.util.Map;

import common.BaseViewModel;
import databinding.ActivityMedicineRewardDetailsBinding;

/** One reward (a scratched card): its title, its coupon code to show and copy, and how to redeem it. */
public class RewardDetailsViewModel extends BaseViewModel {

    /** What the reward screen does for the view model. */
    public interface Listener {
        void onBannerClick(MstarBanner banner);

        Context getContext();
    }

    private Listener listener;
    private ScratchCard scratchCard;
    private ActivityMedicineRewardDetailsBinding binding;

    public RewardDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Listener listener) {
        this.listener = listener;
    }

    public void bind(ActivityMedicineRewardDetailsBinding binding) {
        this.binding = binding;
    }

    public void setScratchCard(ScratchCard scratchCard) {
        this.scratchCard = scratchCard;
        // Before bind, the card is only stored and nothing is redrawn.
        if (binding != null) {
            binding.refresh();
        }
    }

    public String getTitle() {
        return scratchCard != null && scratchCard.getTitle() != null ? scratchCard.getTitle() : "";
    }

    public String getDescription() {
        return scratchCard != null && scratchCard.getDescription() != null ? scratchCard.getDescription() : "";
    }

    public String getCouponCode() {
        return scratchCard != null && scratchCard.getCouponCode() != null ? scratchCard.getCouponCode() : "";
    }

    public List<Map<String, String>> getInstructions() {
        return scratchCard != null ? scratchCard.getInstructions() : null;
    }

    public void expandDescription(TextView description) {
        description.setVisibility(View.VISIBLE);
    }

    public void collapseDescription(TextView description) {
        description.setVisibility(View.GONE);
    }

    /** The coupon code goes to the clipboard, for the cart's promo code field. */
    public void copyCouponCode() {
        // The context comes from the listener, so init must have run; with no card an empty string
        // is copied under the label coupon.
        ClipboardManager clipboard = (ClipboardManager) listener.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon", getCouponCode()));
    }
}
