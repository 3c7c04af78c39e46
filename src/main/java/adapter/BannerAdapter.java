/*
 * Works in one of two modes, and every method picks the mode by whether banners is non-null. The
 * context-and-slides constructor fills full-width slides whose height follows each image. The
 * banners constructor makes fixed-height tiles that report taps to the HomeGridListener. Only
 * banner mode sets click listeners.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.SusbcriptionSlide;

import java.util.List;

/**
 * A row of banner images, one each: the subscription home's slides, or the home tab's banners
 * (a tap hands the banner to the listener; with fitWidth each takes the list's whole width).
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private final Context context;
    /**
     * In banner mode this is null; it is read only when banners is null.
     */
    private final List<? extends SusbcriptionSlide> slides;

    /**
     * The banner-mode fields are set only by the second constructor, after the chained call.
     */
    private List<MstarBanner> banners;
    private String listName;
    private HomeGridAdapter.HomeGridListener listener;
    private boolean fitWidth;

    public BannerAdapter(Context context, List<? extends SusbcriptionSlide> slides) {
        this.context = context;
        this.slides = slides;
    }

    public BannerAdapter(List<MstarBanner> banners, String listName, HomeGridAdapter.HomeGridListener listener, boolean fitWidth) {
        // Chaining with nulls leaves context and slides null; the non-null banners then steer
        // every method to the banner path.
        this(null, null);
        this.banners = banners;
        this.listName = listName;
        this.listener = listener;
        this.fitWidth = fitWidth;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        if (banners != null) {
            float density = parent.getResources().getDisplayMetrics().density;
            // Tiles are 140 dp high and either the list's full width or 280 dp wide; at density
            // 3.0 that is 420 px high and 840 px wide.
            int width = fitWidth ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (280 * density);
            image.setLayoutParams(new RecyclerView.LayoutParams(width, (int) (140 * density)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ViewHolder(image);
        }
        // With adjustViewBounds and a wrap-content height, the slide's height follows the image's
        // aspect ratio across the full width.
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (banners != null) {
            MstarBanner banner = banners.get(position);
            // A nameless banner falls back to the list name for its content description.
            holder.image.setContentDescription(banner.getName() != null ? banner.getName() : listName);
            Glide.with(holder.image).load(banner.getImageUrl()).into(holder.image);
            holder.image.setOnClickListener(v -> listener.onBannerClick(banner));
            return;
        }
        SusbcriptionSlide slide = slides.get(position);
        holder.image.setContentDescription(slide.getTitle());
        // Slides load through the constructor's context, and banners through the view.
        Glide.with(context).load(slide.getImageUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list the mode uses.
        return banners != null ? banners.size() : slides.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
