/*
 * Base loader for paged lists. A subclass supplies the first offset and a fetch for one page. This
 * class advances the offset by the page size after each full page and marks the list finished when
 * a page comes back short or null. The first onStartLoading sets the offset and forces a load. The
 * isLoading and hasMoreItems flags let callers decide whether to request another page.
 */
package ai.welraro.android.sdk.pagination;

import ai.welraro.android.sdk.internal.AnalyticUtils;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.loader.content.AsyncTaskLoader;

import java.util.List;

@Keep
public abstract class WelraroAsyncTaskLoader<DataModel> extends AsyncTaskLoader<List<DataModel>> {

    /**
     * This is the default page size. Subclasses may override getMaxResults, and every offset step
     * and end check uses that method instead.
     */
    private static final int MAX_RESULTS = 15;

    private int startIndex;
    private boolean hasMoreItems = true;

    private boolean isLoading;

    private boolean initialised;

    @SuppressWarnings({"unused", "WeakerAccess"})
    protected WelraroAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Runs on the first start, after the subclass's own fields are initialised.
        if (!initialised) {
            initialised = true;
            init();
        }
    }

    protected void init() {
        startIndex = getInitialStartIndex();
        hasMoreItems = true;
        onForceLoad();
    }

    protected abstract int getInitialStartIndex();

    @SuppressWarnings("WeakerAccess")
    protected int getMaxResults() {
        return MAX_RESULTS;
    }

    public boolean isHasMoreItems() {
        return hasMoreItems;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public List<DataModel> loadInBackground() {

        // Once a short or null page has been seen, further loads return null without calling
        // fetchResult.
        if (!hasMoreItems) {
            return null;
        }
        try {
            isLoading = true;
            List<DataModel> result = fetchResult(startIndex, getMaxResults());
            if (result == null) {
                hasMoreItems = false;
                return null;
            }
            // With 15 per page and start 0, a full page of 15 moves the offset to 15 for the next
            // call. A page of 9 marks the end and leaves the offset unchanged.
            if (result.size() < getMaxResults()) {
                hasMoreItems = false;
            } else {
                startIndex += getMaxResults();
            }
            return result;
        } catch (RuntimeException e) {
            AnalyticUtils.logException(e);
            return null;
        }
    }

    protected abstract List<DataModel> fetchResult(int startIndex, int maxResults);

    @Override
    public void deliverResult(List<DataModel> data) {
        // isLoading is cleared even when the result is dropped because the loader has been reset
        // or stopped.
        isLoading = false;
        if (isReset() || !isStarted()) {
            return;
        }
        super.deliverResult(data);
    }
}
