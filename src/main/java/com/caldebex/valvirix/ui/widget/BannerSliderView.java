/*
 * Shows banners as full-width pages in a horizontal RecyclerView that snaps one page at a time,
 * and turns them on a timer. setBannerList replaces the list, rebinds and restarts the timer. The
 * timer is a Runnable on a main-thread Handler: it moves current one step, scrolls there, repaints
 * the dots and then re-posts itself. showBanner can repaint the dots only after setIndicatorLayout
 * has filled the dot row, and the timer stops when the view leaves the window.
 */
package com.caldebex.valvirix.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MstarBanner;

import java.util.ArrayList;
import java.util.List;

import xe.BannerSlidesAdapter;

/**
 * A row of banners that turns one page at a time: setBannerList gives the banners, the listener
 * for a tap and the seconds between turns; setIndicatorLayout fills a row of dots that follows the
 * shown banner.
 */
public class BannerSliderView extends RecyclerView {

    private final List<MstarBanner> banners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerSlidesAdapter.BannerClickListener listener;
    private LinearLayout indicatorLayout;
    private int current;
    private long scrollMillis;
    /**
     * The turn wraps around: with 3 banners and current 2 it shows 0. It re-posts only while there
     * are at least two banners, so an empty or single list ends the loop.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                showBanner((current + 1) % banners.size());
                handler.postDelayed(this, scrollMillis);
            }
        }
    };

    public BannerSliderView(@NonNull Context context) {
        this(context, null);
    }

    public BannerSliderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper stops a fling on a page edge, so each page shows one whole banner.
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(new SlideAdapter());
    }

    public void setBannerList(List<MstarBanner> list, BannerSlidesAdapter.BannerClickListener listener, int scrollTimeSeconds, boolean loop) {
        this.listener = listener;
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        current = 0;
        getAdapter().notifyDataSetChanged();
        // The pending turn is removed first, so setting the list again never leaves two timers
        // running.
        handler.removeCallbacks(turn);
        // Multiplying by a long keeps large second counts from overflowing int. Zero or a negative
        // count leaves the slider without automatic turns.
        scrollMillis = scrollTimeSeconds * 1000L;
        if (scrollMillis > 0) {
            handler.postDelayed(turn, scrollMillis);
        }
    }

    public void setIndicatorLayout(LinearLayout layout, int count, int selected) {
        indicatorLayout = layout;
        // Old dots are removed first, so the layout holds only the ImageViews that showBanner
        // casts its children to. The dot count is taken as given and need not match the number of
        // banners.
        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == selected ? R.drawable.ic_banner_indicator_selected : R.drawable.ic_banner_indicator_deselected);
            dot.setPadding(4, 4, 4, 4);
            layout.addView(dot);
        }
    }

    private void showBanner(int position) {
        current = position;
        smoothScrollToPosition(position);
        if (indicatorLayout != null) {
            // Every child is repainted, and only the dot at the new position is marked selected.
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position
                        ? R.drawable.ic_banner_indicator_selected : R.drawable.ic_banner_indicator_deselected);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the loop here means the main-thread Handler no longer holds this view once it
        // is gone.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private final class SlideAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_slide, parent, false);
            // Each page takes the slider's measured width, or matches the parent before the slider
            // has been measured, so one banner fills the view.
            view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MstarBanner banner = banners.get(position);
            ImageView image = holder.itemView.findViewById(R.id.home_slide_image);
            // The banner's name under its image, so a banner whose image is missing still says what it is.
            ((android.widget.TextView) holder.itemView.findViewById(R.id.home_slide_title)).setText(banner.getName());
            // Glide shows the no-image drawable when loading fails.
            Glide.with(image).load(banner.getImageUrl()).error(R.drawable.ic_no_image).into(image);
            // The listener is read at tap time, so a listener set later by setBannerList also
            // applies to rows already bound.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(banner);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}
