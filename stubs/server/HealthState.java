package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server (stubs/server), its health side: the data of stubs/server/health-data.json
 * (subscription plans, specialities, doctors, slots, labs and tests) and the health state in memory
 * (family members, documents, subscriptions, consultations and their chats). Its handler files
 * register here, beside the store's, on a fresh state each start.
 */
public final class HealthState {

    /** The health side's data file, relative to the project's folder. */
    public static final String FILE = "stubs/server/health-data.json";

    final ServerState store;
    final StoreData data;

    // the health record: the signed-in number's (ServerState.signIn keeps the other numbers' aside)
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> documents = new ArrayList<>();
    /** Store orders moved to a family member: order id to member id. */
    final Map<String, Integer> assignedOrders = new LinkedHashMap<>();

    // subscriptions: each refill names its customer; the subscription cart is the signed-in number's
    // (ServerState.signIn keeps the others' aside)
    final Map<Integer, Map<Integer, Integer>> subscriptionCarts = new LinkedHashMap<>();
    final List<JsonObject> refills = new ArrayList<>();
    /** A refill ordered now: its products, by the cart id the review places (subscription/order). */
    final Map<Integer, Map<Integer, Integer>> refillCarts = new LinkedHashMap<>();

    // consultations, each naming its customer (the number that booked it)
    final List<JsonObject> consultations = new ArrayList<>();

    HealthState(ServerState store) {
        this.store = store;
        this.data = load();
    }

    static StoreData load() {
        try (Reader reader = Files.newBufferedReader(Path.of(FILE), StandardCharsets.UTF_8)) {
            return new StoreData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("the server's data file " + FILE + " is not readable", e);
        }
    }

    /** Adds the health side's routes, over one fresh health state. */
    static void register(Router router, ServerState store) {
        HealthState health = new HealthState(store);
        store.health = health;
        HealthRecordApiHandler.register(router, health);
        SubscriptionApiHandler.register(router, health);
        ConsultationApiHandler.register(router, health);
        ConsultationApiHandler.registerSearch(router, health);
        ChatApiHandler.register(router, health);
        LabBookingHandler.register(router, health);
    }

    static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    JsonObject member(int id) {
        for (JsonObject member : members) {
            if (member.getAsJsonObject("fnf_member").get("id").getAsInt() == id) {
                return member;
            }
        }
        return null;
    }
}
