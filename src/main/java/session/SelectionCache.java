package session;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Products picked on the store's lists while the app runs, by product code; going home clears
 * them.
 */
public final class SelectionCache {

    private static final Map<Integer, Object> SELECTED = new LinkedHashMap<>();

    private SelectionCache() {
    }

    public static synchronized void clear() {
        SELECTED.clear();
    }
}
