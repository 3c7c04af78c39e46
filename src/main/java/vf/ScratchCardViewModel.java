package vf;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obretia.valvirix.base.model.ScratchCard;
import com.obretia.valvirix.base.model.ScratchCardResult;

/**
 * The first card of a result, for the scratch dialog. A card with no cash back shows no
 * celebration animation.
 */
public class ScratchCardViewModel extends AndroidViewModel {

    private ScratchCard scratchCard;

    public ScratchCardViewModel(Application application) {
        super(application);
    }

    /** No card to show closes the dialog. */
    public void init(ScratchCardResult result, @NonNull ViewModelListener listener) {
        if (result == null || result.getScratchList() == null || result.getScratchList().isEmpty()) {
            listener.closeDialog();
            return;
        }
        scratchCard = result.getScratchList().get(0);
        String cover = scratchCard.getCoverImageUrl();
        if (cover != null && !cover.isEmpty()) {
            listener.loadScratchCardCover(cover);
        }
        listener.loadCashBackImage();
    }

    public ScratchCard getScratchCard() {
        return scratchCard;
    }

    public boolean shouldHideAnimation() {
        return scratchCard == null || scratchCard.getCashbackAmount() <= 0;
    }

    /** "₹50 cash back", or the card's own title when it carries no amount. */
    public String getRewardText() {
        if (scratchCard == null) {
            return "";
        }
        if (scratchCard.getCashbackAmount() > 0) {
            return base.FontUtils.formatAmount(java.math.BigDecimal.valueOf(scratchCard.getCashbackAmount())) + " cash back";
        }
        return scratchCard.getTitle() == null ? "" : scratchCard.getTitle();
    }

    public interface ViewModelListener {
        void closeDialog();

        void loadScratchCardCover(String downloadUrl);

        void loadCashBackImage();
    }
}
