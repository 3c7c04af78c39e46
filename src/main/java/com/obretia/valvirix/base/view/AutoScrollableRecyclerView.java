/*
 * Turns a RecyclerView into a carousel that smooth-scrolls to the following item each time a delay
 * passes while the list is idle. The delay is parsed once per process from stored configuration
 * JSON on a short-lived background thread and cached in a static field. Until it is known, the
 * scroll listener is not installed and schedule requests are only remembered. A Handler on the
 * constructing thread carries the timed messages, and the scroll listener posts or cancels them as
 * the scroll state changes. Each step reposts the next until stopAutoScroll is called.
 */
package com.obretia.valvirix.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import java.util.Objects;

import utils.AppLogger;
import utils.AppPreferences;

public class AutoScrollableRecyclerView extends RecyclerView {

    private final Context mContext;
    /**
     * Shared by every instance; -1 means not loaded yet, and a value of zero or less never posts a
     * scroll step.
     */
    private static Long delayMilliSec = -1L;
    private ScrollHandler scrollHandler;
    /**
     * The single message code used for all scroll steps, so removing it cancels every pending
     * step.
     */
    int scrollMessageWhat = 1;
    /**
     * Once stopAutoScroll sets it, nothing clears it, so stopping is permanent for this instance.
     */
    private Boolean doStopScroll = false;
    /**
     * Set when a scroll is requested before a positive delay is known; registerScrollListener
     * replays that request once.
     */
    private Boolean callResumeScroll = false;

    public AutoScrollableRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public AutoScrollableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public AutoScrollableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs);
    }

    /**
     * Runs on the handler's thread, either directly from init or posted there after the delay load
     * finishes.
     */
    private void registerScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A user drag or a running smooth scroll cancels the pending step, and settling
                // back to idle starts a fresh countdown.
                if (doStopScroll) {
                    removePendingScroll();
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scheduleNextScroll();
                    } else {
                        removePendingScroll();
                    }
                }
            }
        });
        // The replay happens after the listener is attached; with a delay of zero or less the
        // replay sets the flag again and the reset below clears it, so no step is posted.
        if (callResumeScroll) {
            scheduleNextScroll();
            callResumeScroll = false;
        }
    }

    /**
     * Example: with 5 items and position 5 the target wraps to 0, returning to the first item;
     * with no adapter or no items the position is passed through unchanged.
     */
    private RecyclerView.SmoothScroller createScrollerForPosition(int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getHorizontalSnapPreference() {
                // 1 is LinearSmoothScroller.SNAP_TO_END, so the target item is aligned with the
                // end edge of the list.
                return 1;
            }
        };
        // Wrap the target position around the item count
        scroller.setTargetPosition(getAdapter() != null && getAdapter().getItemCount() > 0 ? (position % getAdapter().getItemCount()) : position);
        return scroller;
    }

    /**
     * Triggers the next auto-scroll step when a message arrives.
     */
    static class ScrollHandler extends Handler {

        private final AutoScrollableRecyclerView recyclerView;

        ScrollHandler(AutoScrollableRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Every message, whatever its content, triggers one step.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            recyclerView.scrollToNextItem();
        }
    }


    private void init(AttributeSet attrs) {
        // The no-argument Handler binds to the looper of the thread building the view, so steps
        // and listener registration run there.
        scrollHandler = new ScrollHandler(this);
        if (delayMilliSec == -1L) {
            HandlerThread thread = new HandlerThread("BackgroundHandlerThread");
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // The two posts run in order on the background looper, so the thread quits only after
            // the fetch, which itself posts registration back to scrollHandler.
            handler.post(this::fetchAnimationDelay);
            handler.post(thread::quitSafely);
        } else {
            registerScrollListener();
        }
    }

    public static boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        view.getGlobalVisibleRect(actualPosition);
        final Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        // Rect.intersect returns true when the view's global visible rectangle overlaps the full
        // screen rectangle.
        return actualPosition.intersect(screen);
    }

    private void fetchAnimationDelay() {
        try {
            ConfigurationResponse data = new Gson().fromJson(AppPreferences.getInstance(mContext).getConfigJson(), ConfigurationResponse.class);
            // Any missing link in the chain gives 0; a parse failure lands in the catch and leaves
            // the delay unchanged at -1, so the next instance built tries the load again.
            delayMilliSec = (data != null && data.getResult() != null && data.getResult().getConfigDetails() != null && data.getResult().getConfigDetails().getBannerAnimDuration() != null) ? Long.parseLong(data.getResult().getConfigDetails().getBannerAnimDuration()) : 0L;
        } catch (Exception e) {
            AppLogger.getInstance().logError("AutoScrollableRecyclerView", e.getMessage(), e);
        } finally {
            // Registration sits in finally so the listener is attached even when loading fails.
            scrollHandler.post(this::registerScrollListener);
        }
    }

    private void removePendingScroll() {
        scrollHandler.removeMessages(scrollMessageWhat);
    }

    /**
     * Always schedule scroll from here
     */
    public void scheduleNextScroll() {
        // Removing first keeps at most one step pending.
        scrollHandler.removeMessages(scrollMessageWhat);
        if (delayMilliSec > 0) {
            scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, delayMilliSec);
        } else {
            callResumeScroll = true;
        }
    }

    void scrollToNextItem() {
        if (isViewVisible(this)) {
            int position;
            // When no item is fully visible, findFirstCompletelyVisibleItemPosition returns -1, so
            // the partly visible first item is used; the layout manager must be a
            // LinearLayoutManager for these casts.
            if (((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= -1) {
                position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } else {
                position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            position++;
            Objects.requireNonNull(getLayoutManager()).startSmoothScroll(createScrollerForPosition(position));
        }
        // The next step is posted even when the view is hidden, so the loop keeps checking
        // visibility until messages are removed or auto scroll is stopped.
        if (!doStopScroll) {
            scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, delayMilliSec);
        }
    }

    /**
     * Stop auto scroll
     */
    public void stopAutoScroll() {
        doStopScroll = true;
        removePendingScroll();
    }
}
