package ai.welraro.android.sdk.internal;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;

@Keep
public abstract class WelraroOnScrollListener extends BaseScrollListener {
    /**
     * The margin is counted in items, not pixels.
     */
    private static final int THRESHOLD = 10;

    @Override
    protected boolean didHitThreshold(LinearLayoutManager layoutManager) {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // True once this sum comes within THRESHOLD of the value from getItemCount().
        return (lastVisibleItem + 1) >=
                (layoutManager.getItemCount() - THRESHOLD);
    }
}
