package app.drabedor;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Cache entry for a loaded bitmap. Identity rests on baseKey alone, while fullKey also captures
 * URL, size and index.
 */
public final class DrawableEntry {
    public final String baseKey;
    public BitmapDrawable drawable;
    public final String fullKey;
    public int height;
    public int index;
    public boolean loaded;
    public String url;
    public int width;
    /**
     * Weak, so a pending entry does not keep its View alive.
     */
    public WeakReference viewRef;
    public String label;
    public Handler2 callback;
    public int rank;
    public int retries;
    public boolean pinned;

    public interface Handler2 {
        Object onResult(int i, Object obj);
    }

    public DrawableEntry(String str, String str2, int i, int i2, int i3) {
        this.baseKey = str;
        this.url = str2;
        this.width = i;
        this.height = i2;
        this.index = i3;
        // fullKey is built once from the URL given here. For example, "u", 100, 50, 2 gives
        // "u_100_50_2". A later setUrl does not update it.
        this.fullKey = str2 + "_" + i + "_" + i2 + "_" + i3;
    }

    public DrawableEntry(String str, View view, String str2, int i, int i2, int i3, int i4, boolean z) {
        // Here i3 is the rank and i4 the index.
        this(str, str2, i, i2, i4);
        this.viewRef = new WeakReference<>(view);
        this.rank = i3;
        this.index = i4;
        this.pinned = z;
    }

    public DrawableEntry(String str, String str2, int i, int i2, int i3, int i4, boolean z, Handler2 handler2, int i5) {
        this(str, str2, i, i2, i4);
        this.rank = i3;
        this.index = i4;
        this.pinned = z;
        this.callback = handler2;
        this.retries = i5;
    }

    public int getRank() {
        return this.rank;
    }

    public void setDrawable(BitmapDrawable bitmapDrawable) {
        this.drawable = bitmapDrawable;
    }

    public void setUrl(String str) {
        this.url = str;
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

    public void setLabel(String str) {
        this.label = str;
    }

    public String getLabel() {
        return this.label;
    }

    public WeakReference getViewRef() {
        return this.viewRef;
    }

    @Override
    public int hashCode() {
        String str = this.baseKey;
        // A null baseKey hashes to 1, otherwise 31 plus the string hash.
        return str != null ? 31 + str.hashCode() : 1;
    }

    public void setLoaded(boolean z) {
        this.loaded = z;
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
