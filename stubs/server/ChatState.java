package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The chat server stand-in's state (stubs/server), in memory: the chat SDK's signed-up users, every
 * message of their chats (the users' and the agents'), the feedback given, and the businesses the
 * data file (store-data.json, "chat_businesses") names. The chat handler files share it.
 */
public final class ChatState {

    final StoreData data;
    /** The server's own address (http://host:port/) and its broker's (tcp://host:port). */
    public String base;
    String mqttUrl;
    /** Publishes a message on a user's topic of the broker; null while no broker runs. */
    ChatBroker broker;

    private long nextId = 1;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The user signed up last: the SDK sends its messages without naming its user. */
    String currentUser;
    /** Every message by its id, in the order they came. */
    final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    /** The feedback on agents (POST feedback), for a test to read. */
    public final List<JsonObject> feedback = new ArrayList<>();

    ChatState(StoreData data) {
        this.data = data;
    }

    synchronized long newId() {
        return nextId++;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The data file's businesses that the chat SDK talks to. */
    JsonArray businesses() {
        JsonElement list = data.root.get("chat_businesses");
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    JsonObject business(int id) {
        for (JsonElement element : businesses()) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A message by id; null when there is none. */
    synchronized JsonObject message(long id) {
        return messages.get(id);
    }

    /** Keeps a message under a new id and the time it came; answers it. */
    synchronized JsonObject store(JsonObject message) {
        long id = newId();
        message.addProperty("id", id);
        message.addProperty("created_at", now());
        message.addProperty("sort_id", (int) id);
        messages.put(id, message);
        return message;
    }

    /** How many agents' messages the users found helpful (positive) or not (thumbs up or down). */
    public synchronized int messageFeedbackCount(boolean positive) {
        int count = 0;
        for (JsonObject message : messages.values()) {
            if (message.has("feedback_positive") && message.get("feedback_positive").getAsBoolean() == positive) {
                count++;
            }
        }
        return count;
    }

    /** The messages of one user's chats, oldest first. */
    public synchronized List<JsonObject> messagesOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : messages.values()) {
            if (message.has("user_id") && message.get("user_id").getAsString().equals(userId)) {
                list.add(message);
            }
        }
        return list;
    }
}
