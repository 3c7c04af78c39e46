/*
 * Shows banners as a horizontal row of images and reports a tapped banner to HomeGridListener.
 * Each ImageView is built in code and sized before any image loads. Its height is 140 dp; its
 * width is either the list's full width (fitWidth) or 280 dp. Images are loaded with Glide into
 * the view.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.List;

/**
 * A row of banner images; a tap hands the banner to the listener. With fitWidth each banner
 * takes the list's whole width, else a fixed width.
 */
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.BannerHolder> {

    private final List<MstarBanner> banners;
    /**
     * Used as the image's content description when a banner has no name.
     */
    private final String listName;
    private final HomeGridListener listener;
    private final boolean fitWidth;

    public HomeGridAdapter(List<MstarBanner> banners, String listName, HomeGridListener listener, boolean fitWidth) {
        this.banners = banners;
        this.listName = listName;
        this.listener = listener;
        this.fitWidth = fitWidth;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // E.g. at density 3.0 without fitWidth the banner is 840 by 420 px; with fitWidth it is as
        // wide as the list.
        int width = fitWidth ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (280 * density);
        image.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (140 * density)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A light grey fill shows until the image loads, and stays if it never does.
        image.setBackgroundColor(0xFFE0E0E0);
        return new BannerHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        MstarBanner banner = banners.get(position);
        holder.image.setContentDescription(banner.getName() != null ? banner.getName() : listName);
        // Glide is bound to the view, so the load follows that view's lifecycle.
        Glide.with(holder.image).load(banner.getImageUrl()).into(holder.image);
        holder.image.setOnClickListener(v -> listener.onBannerClick(banner));
    }

    @Override
    public int getItemCount() {
        // A null banner list shows nothing instead of failing.
        return banners == null ? 0 : banners.size();
    }

    /** Hears the taps on the banners. */
    public interface HomeGridListener {
        void onBannerClick(MstarBanner banner);
    }

    static final class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BannerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
