package i2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The credentials (application id and API key) that insights events of one index are sent with.
 * {@link #instance} holds the registered indices by name.
 */
public final class IndexRegistry {

    public static final Store instance = new Store();

    private final String appId;
    private final String apiKey;

    public IndexRegistry(String appId, String apiKey) {
        this.appId = appId;
        this.apiKey = apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public static final class Store {
        private final Map<String, IndexRegistry> indices = new LinkedHashMap<>();

        /** The registered indices by index name; registering is putting into this map. */
        public Map<String, IndexRegistry> getIndices() {
            return indices;
        }
    }
}
