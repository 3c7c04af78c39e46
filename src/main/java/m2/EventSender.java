package m2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the insights events queued for an index to the insights server (address from the
 * "insights.host" system property) and keeps those that could not be sent.
 */
public final class EventSender {

    private static final Map<String, List<String>> PENDING = new HashMap<>();

    private EventSender() {
    }

    public static String host() {
        return System.getProperty("insights.host", "https://insights.algolia.io");
    }

    /** The queue of one index: each entry is one event as a JSON object. */
    public static synchronized List<String> queue(String index) {
        List<String> events = PENDING.get(index);
        if (events == null) {
            events = Collections.synchronizedList(new ArrayList<>());
            PENDING.put(index, events);
        }
        return events;
    }

    /** Sends the queued events of the index in one request and returns those still pending. */
    public static synchronized List<String> pendingEvents(String appId, String apiKey, String index) {
        List<String> events = queue(index);
        List<String> batch = new ArrayList<>(events);
        if (!batch.isEmpty()) {
            try {
                if (post(appId, apiKey, "{\"events\":[" + String.join(",", batch) + "]}")) {
                    events.subList(0, batch.size()).clear();
                }
            } catch (IOException ignored) {
                // the events stay queued for the next run
            }
        }
        return new ArrayList<>(events);
    }

    private static boolean post(String appId, String apiKey, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host() + "/1/events").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Algolia-Application-Id", appId);
            connection.setRequestProperty("X-Algolia-API-Key", apiKey);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } finally {
            connection.disconnect();
        }
    }
}
