/*
 * Process-wide cache of form search results, keyed by the URL they were fetched from. All three
 * getters return the same instance, and clearForm evicts one URL.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.data.api.QueryResults;

import android.util.LruCache;

import java.util.ArrayList;

/** Search data of forms, by the address it came from. */
public class FormCache {
    /**
     * Holds at most 50 URLs, since LruCache counts each entry as 1 unless sizeOf is overridden;
     * the least recently used entry is dropped first.
     */
    private static final LruCache<String, ArrayList<QueryResults>> CACHE = new LruCache<>(50);

    public static LruCache<String, ArrayList<QueryResults>> getInstance() {
        return CACHE;
    }

    public static LruCache<String, ArrayList<QueryResults>> getCache() {
        return CACHE;
    }

    public static LruCache<String, ArrayList<QueryResults>> getSearchCache() {
        return CACHE;
    }

    public static void clearForm(String url) {
        CACHE.remove(url);
    }
}
