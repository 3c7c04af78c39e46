/*
 * Builds each card as a code-made TextView 140dp tall and binds it by the card's scratched flag. A
 * scratched card gets one background colour, its title and a tap that goes to onRewardClick. An
 * unscratched card gets another colour, a fixed string and a tap to onScratchCardClick. updateCard
 * lets the screen redraw one card after its state changes.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.ScratchCard;

import java.util.List;

/**
 * The customer's scratch cards in a grid: a card not yet scratched shows its cover and opens to be
 * scratched; a scratched one shows its reward and opens its details.
 */
public class ScratchCardAdapter extends RecyclerView.Adapter<ScratchCardAdapter.CardHolder> {

    /** What a tap on a card does. */
    public interface Listener {
        void onRewardClick(ScratchCard scratchCard);

        void onScratchCardClick(ScratchCard scratchCard);
    }

    private final Context context;
    private final List<ScratchCard> scratchCards;
    private final Listener listener;

    public ScratchCardAdapter(Context context, List<ScratchCard> scratchCards, Listener listener) {
        this.context = context;
        this.scratchCards = scratchCards;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        // 140dp turned into pixels: at density 2.0 the card is 280 px tall; the cast drops any
        // fraction.
        int size = (int) (140 * context.getResources().getDisplayMetrics().density);
        // RecyclerView.LayoutParams are set directly because the view isn't inflated against the
        // parent.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        card.setGravity(Gravity.CENTER);
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        ScratchCard scratchCard = scratchCards.get(position);
        // Both branches set background, text and listener, so a recycled card never keeps the
        // other state's look.
        if (scratchCard.isScratched()) {
            holder.card.setBackgroundColor(0xFFFFF3E0);
            holder.card.setText(scratchCard.getTitle());
            holder.card.setOnClickListener(v -> listener.onRewardClick(scratchCard));
        } else {
            holder.card.setBackgroundColor(0xFF7E57C2);
            holder.card.setText(context.getString(R.string.text_scratch_card));
            holder.card.setOnClickListener(v -> listener.onScratchCardClick(scratchCard));
        }
    }

    @Override
    public int getItemCount() {
        return scratchCards.size();
    }

    /** The card at that place changed (it was scratched). */
    public void updateCard(ScratchCard scratchCard) {
        // indexOf matches by equals, so the passed card must equal one in the list; if none does,
        // indexOf gives -1 and nothing is redrawn.
        int position = scratchCards.indexOf(scratchCard);
        if (position >= 0) {
            // Rebinds only that position, so onBindViewHolder picks the look matching the card's
            // new scratched flag.
            notifyItemChanged(position);
        }
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView card;

        CardHolder(TextView card) {
            super(card);
            this.card = card;
        }
    }
}
