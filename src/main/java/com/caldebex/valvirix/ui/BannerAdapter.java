/*
 * Shows one ImageView per image address in a RecyclerView, each loaded with Glide. The constructor
 * builds a single address list, from the banners when given and otherwise from the plain list.
 * Binding loads the address at that position. When the adapter is for product images and has a
 * listener, a tap hands the whole list and the tapped position to the listener.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of images: banners, or a product's pictures. Tapping a product picture opens the
 * pictures full screen at that one.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    public interface BannerListener {
        void openImageViewer(List<String> images, int position);
    }

    private final Context context;
    /**
     * The adapter's own list, so it is never the caller's list object; everything below reads from
     * it.
     */
    private final List<String> images = new ArrayList<>();
    private final boolean productImages;
    private final BannerListener listener;

    /** Banners give their image addresses; without banners the given image addresses show. */
    public BannerAdapter(Context context, List<MstarBanner> banners, List<String> images, boolean productImages, BannerListener listener) {
        this.context = context;
        // Banners take priority: a non-null banner list, even an empty one, means the images
        // argument is ignored, so an empty banner list gives zero items.
        if (banners != null) {
            for (MstarBanner banner : banners) {
                this.images.add(banner.getImageUrl());
            }
        } else if (images != null) {
            this.images.addAll(images);
        }
        this.productImages = productImages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Each cell is as wide as the parent is tall, so cells come out square. If the parent has
        // no height yet (0), the width wraps its content; the height always fills the parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(images.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (productImages && listener != null) {
                // The position is read when the tap happens rather than taken from bind time, so a
                // holder that was rebound reports its current item. It is RecyclerView.NO_POSITION
                // (-1) if the item is gone.
                listener.openImageViewer(images, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView view) {
            super(view);
        }
    }
}
