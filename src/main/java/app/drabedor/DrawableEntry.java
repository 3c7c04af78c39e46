/*
 * Holds one bitmap drawable request: its URL, target width and height, index, rank, pinned flag,
 * and the loaded drawable once set. It also carries either a weakly held View or a result callback
 * with a retry count, depending on the constructor. Identity comes only from baseKey, while
 * fullKey is a separate string fixed at construction.
 */
package app.drabedor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.lang.ref.WeakReference;

public final class DrawableEntry {
    public final String baseKey;
    public BitmapDrawable drawable;
    /**
     * Built once as url_width_height_index; for example, "u", 100, 50, 2 gives "u_100_50_2".
     * setUrl later does not rebuild it.
     */
    public final String fullKey;
    public int height;
    public int index;
    public boolean loaded;
    public String url;
    public int width;
    /**
     * The WeakReference does not keep the View reachable, so get() may return null once the view
     * is collected. Only the View constructor sets this field; otherwise it is null.
     */
    public WeakReference viewRef;
    public String label;
    /**
     * Set only by the constructor that takes a callback and retries; null for the other two.
     */
    public Handler2 callback;
    public int rank;
    public int retries;
    public boolean pinned;

    public interface Handler2 {
        Object onResult(int i, Object obj);
    }

    public DrawableEntry(String baseKey, String url, int width, int height, int index) {
        this.baseKey = baseKey;
        this.url = url;
        this.width = width;
        this.height = height;
        this.index = index;
        this.fullKey = url + "_" + width + "_" + height + "_" + index;
    }

    public DrawableEntry(String baseKey, View view, String url, int width, int height, int rank, int index, boolean pinned) {
        // Here rank comes before index.
        this(baseKey, url, width, height, index);
        this.viewRef = new WeakReference<>(view);
        this.rank = rank;
        this.index = index;
        this.pinned = pinned;
    }

    public DrawableEntry(String baseKey, String url, int width, int height, int rank, int index, boolean pinned, Handler2 callback, int retries) {
        this(baseKey, url, width, height, index);
        this.rank = rank;
        this.index = index;
        this.pinned = pinned;
        this.callback = callback;
        this.retries = retries;
    }

    public int getRank() {
        return this.rank;
    }

    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public BitmapDrawable getDrawable() {
        return this.drawable;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Entries are equal when their baseKey strings are equal, whatever their url, size, index or
     * drawable. The getClass comparison means a subclass instance never equals a plain
     * DrawableEntry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.baseKey.equals(((DrawableEntry) obj).baseKey);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public WeakReference getViewRef() {
        return this.viewRef;
    }

    /**
     * Returns 31 plus the baseKey hash, or 1 when baseKey is null. Hashing only baseKey keeps
     * equal entries on equal hashes.
     */
    @Override
    public int hashCode() {
        String baseKey = this.baseKey;
        return baseKey != null ? 31 + baseKey.hashCode() : 1;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getIndex() {
        return this.index;
    }

    public String getFullKey() {
        return this.fullKey;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public Handler2 getCallback() {
        return this.callback;
    }

    public int getRetries() {
        return this.retries;
    }
}
