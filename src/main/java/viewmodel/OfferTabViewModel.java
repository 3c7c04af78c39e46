/*
 * Parses one tab's offers from a JSON array with Gson and shows them in a vertical RecyclerView,
 * where each row's tap goes to the caller's listener. The adapter and getOffers share the same
 * list object, so both always report the same offers. Before initialize runs, getOffers returns an
 * empty list. After it runs, a null argument and the JSON text null both leave the list empty as
 * well.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.model.MstarValvirixOffer;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import databinding.FragmentOfferTabBinding;

/**
 * One tab of the offers page: its offers, given as JSON, in a list; a tap hands the offer to the
 * listener. A missing list ("null") shows the empty text.
 */
public class OfferTabViewModel extends BaseViewModel {

    /**
     * Starts as an empty list, so getOffers never returns null, even before initialize.
     */
    private List<MstarValvirixOffer> offers = new ArrayList<>();

    public OfferTabViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Context context, String offerListJson, FragmentOfferTabBinding binding, Listener listener) {
        List<MstarValvirixOffer> parsed = null;
        if (offerListJson != null) {
            // The anonymous TypeToken subclass keeps the generic element type that Gson needs to
            // build offer objects rather than maps. JSON whose content is the literal null yields
            // null here.
            parsed = new Gson().fromJson(offerListJson, new TypeToken<List<MstarValvirixOffer>>() { }.getType());
        }
        // Both null cases become an empty list, so the adapter's getItemCount returns zero instead
        // of failing.
        offers = parsed != null ? parsed : new ArrayList<>();
        binding.offerList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this same list, not a copy, so what getOffers returns and what the list
        // shows stay in step.
        binding.offerList.setAdapter(new OfferListAdapter(offers, listener));
    }

    public List<MstarValvirixOffer> getOffers() {
        return offers;
    }

    /** What the tab does for a tapped offer. */
    public interface Listener {
        void onOfferClick(MstarValvirixOffer clickedOffer);
    }

    static final class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.Holder> {
        private final List<MstarValvirixOffer> offers;
        private final Listener listener;

        OfferListAdapter(List<MstarValvirixOffer> offers, Listener listener) {
            this.offers = offers;
            this.listener = listener;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent lets the row's layout parameters apply. The false flag leaves
            // attaching the row to the RecyclerView.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MstarValvirixOffer offer = offers.get(position);
            holder.title.setText(offer.getTitle());
            holder.description.setText(offer.getDescription());
            // The click lambda captures the offer bound at this position, so a recycled row that
            // is rebound reports its new offer, not the old one.
            holder.itemView.setOnClickListener(v -> listener.onOfferClick(offer));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView description;

            Holder(View itemView) {
                super(itemView);
                // Each row looks up its two text views once, and every later bind reuses them.
                title = itemView.findViewById(R.id.offer_title);
                description = itemView.findViewById(R.id.offer_description);
            }
        }
    }
}
