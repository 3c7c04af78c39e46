package utils;

import java.util.HashMap;
import java.util.Map;

/** Values the screens keep in memory while the app runs; signing out clears them. */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();
    private final Map<String, Object> cache = new HashMap<>();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getCache() {
        return cache;
    }
}
