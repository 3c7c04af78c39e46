/*
 * Inflates one page per banner, sets its title, loads its image URL into the image view through
 * Glide and wires its close view to the single listener callback. Every page's close does the same
 * thing, and the listener isn't told which page it came from.
 */
package adapter;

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
import com.obretia.valvirix.base.model.SubscriptionBannersList;

import java.util.List;

/** The pages of the subscription introduction, each with its image and title and a close button. */
public class SubscriptionBannerAdapter extends RecyclerView.Adapter<SubscriptionBannerAdapter.BannerHolder> {

    private final Context context;
    private final List<SubscriptionBannersList> banners;
    private final Listener listener;

    public SubscriptionBannerAdapter(Context context, List<SubscriptionBannersList> banners, Listener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the stored context; the parent is passed only for the layout's layout
        // params.
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.item_subscription_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        SubscriptionBannersList banner = banners.get(position);
        holder.title.setText(banner.getTitle());
        // Glide.with(context) ties the load to that context's lifecycle, and loading into a
        // recycled ImageView replaces the request made for its earlier banner.
        Glide.with(context).load(banner.getImageUrl()).into(holder.image);
        // The listener is used without a null check, so it must be non-null when close is tapped.
        holder.close.setOnClickListener(v -> listener.onClose());
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static final class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final View close;

        BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.subscription_banner_image);
            title = itemView.findViewById(R.id.subscription_banner_title);
            close = itemView.findViewById(R.id.subscription_banner_close);
        }
    }

    /**
     * A single callback with no argument, shared by every page's close view.
     */
    public interface Listener {
        void onClose();
    }
}
