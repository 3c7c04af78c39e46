/*
 * Subclasses decide when the list is close enough to its end and what loading more means;
 * onScrolled checks on each vertical scroll step.
 */
package ai.welraro.android.sdk.internal;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page of a list when scrolling comes near its end. */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
    protected abstract boolean didHitThreshold(LinearLayoutManager layoutManager);

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // dy == 0 skips the callback RecyclerView makes after a layout without scrolling, and
        // other layout managers are ignored. Scrolling up counts too, and every step that finds
        // the threshold reached calls onLoadMore again.
        if (dy != 0 && layoutManager instanceof LinearLayoutManager
                && didHitThreshold((LinearLayoutManager) layoutManager)) {
            onLoadMore();
        }
    }
}
