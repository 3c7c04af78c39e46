/*
 * Shows one image per BannerItem, each row being a bare ImageView made in code with no layout
 * file. The item width is fixed when a holder is created, from the parent's width at that moment.
 * Glide then fills the image on each bind from the item's URL.
 */
package consultadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import models.BannerItem;

/**
 * The consultation home's banners (full width) or service cards (half width): each shows its
 * image.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private final Context context;
    private final List<BannerItem> items;
    private final boolean fullWidth;

    public BannerAdapter(Context context, List<BannerItem> items, boolean fullWidth) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never see null; a non-null
        // list is held as given, not copied.
        this.items = items != null ? items : new ArrayList<>();
        this.fullWidth = fullWidth;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Half width for cards: a 1080-pixel parent gives 540-pixel cards. A parent not laid out
        // yet reports 0, which falls back to wrap content below.
        int width = fullWidth ? parent.getWidth() : parent.getWidth() / 2;
        image.setLayoutParams(new RecyclerView.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets the height follow the image's aspect ratio at the width chosen above.
        image.setAdjustViewBounds(true);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getImageUrl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
