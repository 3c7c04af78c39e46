/*
 * Shows payment offers on the same slide card layout as the trending row, binding each offer's
 * title and image by position. The list is held as given, not copied, so changes to it need the
 * caller to notify the adapter.
 */
package xe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import java.util.List;

/** The home tab's payment offers row: each offer's image and title. */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferHolder> {

    private final Context context;
    private final List<MstarValvirixOffer> offers;

    public OfferAdapter(Context context, List<MstarValvirixOffer> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context passed at construction falls back to the parent's, so inflation still
        // works.
        return new OfferHolder(LayoutInflater.from(context != null ? context : parent.getContext()).inflate(R.layout.item_home_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        MstarValvirixOffer offer = offers.get(position);
        // A missing title shows as blank, which clears any text left on a recycled card.
        holder.title.setText(offer.getTitle() == null ? "" : offer.getTitle());
        Glide.with(holder.image).load(offer.getImageUrl()).error(R.drawable.ic_no_image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero cards.
        return offers == null ? 0 : offers.size();
    }

    static final class OfferHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        OfferHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_slide_image);
            title = itemView.findViewById(R.id.home_slide_title);
        }
    }
}
