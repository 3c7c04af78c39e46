package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in for the chat SDK's server (stubs/server), its ApiService calls: sign-up (a user of the
 * SDK, told where the broker listens), the businesses and their tasks of the data file, a user's message (stored
 * in the chat of the user signed up last, answered with its id: the SDK marks it sent), and the
 * messages of a push. An agent's reply is
 * posted here too (POST agent/messages, the agents' side, which the program does not call): it is
 * stored and published on the user's topic of the broker, and kept under a push id for a user
 * whom the broker can't reach.
 */
final class WelraroApiServiceHandler {

    private WelraroApiServiceHandler() {
    }

    static void register(Router router, ChatState state) {
        router.on("POST", "/users/signup", request -> signUp(state, request));
        router.on("GET", "/businesses", request -> Router.Answer.ok(state.businesses()));
        router.on("GET", "/tasks", request -> tasks(state));
        router.on("POST", "/messages", request -> send(state, request));
        router.on("GET", "/push/{pushId}/messages", request -> push(state, request.path("pushId")));
        router.on("POST", "/agent/messages", request -> reply(state, request));
    }

    /** The data file's tasks, each with the name and via name of its business. */
    private static Router.Answer tasks(ChatState state) {
        JsonArray list = new JsonArray();
        com.google.gson.JsonElement tasks = state.data.root.get("chat_tasks");
        for (com.google.gson.JsonElement element : tasks == null ? new JsonArray() : tasks.getAsJsonArray()) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            JsonObject business = state.business(task.get("business_id").getAsInt());
            task.addProperty("business_name", business.get("name").getAsString());
            task.addProperty("business_via_name", business.get("via_name").getAsString());
            list.add(task);
        }
        return Router.Answer.ok(list);
    }

    private static Router.Answer signUp(ChatState state, Router.Request request) {
        JsonObject body = request.json();
        String phone = request.param("userPhone");
        String email = request.param("userEmail");
        if (phone.isEmpty() && email.isEmpty()) {
            return Router.Answer.error(422, "a phone number or an email is needed");
        }
        String key = phone.isEmpty() ? email : phone;
        JsonObject user;
        synchronized (state) {
            user = state.users.get(key);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", "user-" + state.newId());
                user.addProperty("created_at", ChatState.now());
                state.users.put(key, user);
            }
            user.addProperty("user_name", key);
            user.addProperty("name", request.param("userFullName"));
            user.addProperty("email", email);
            user.addProperty("otp_verified", "otp".equals(request.param("authType")) && body.has("authToken"));
            user.addProperty("waiting", false);
            user.addProperty("mqtt_url", state.mqttUrl);
            state.currentUser = user.get("id").getAsString();
        }
        StoreServer.log("chat user " + user.get("id").getAsString() + " for " + key);
        return Router.Answer.ok(user.deepCopy());
    }

    private static Router.Answer send(ChatState state, Router.Request request) {
        String body = request.param("body");
        int businessId = request.intParam("business_id", 0);
        JsonObject business = state.business(businessId);
        if (body.trim().isEmpty()) {
            return Router.Answer.error(422, "an empty message");
        }
        if (business == null) {
            return Router.Answer.error(404, "no business " + businessId);
        }
        JsonObject message = new JsonObject();
        message.addProperty("body", body);
        message.addProperty("type", request.intParam("type", 1));
        message.addProperty("business_id", businessId);
        message.addProperty("business_name", business.get("name").getAsString());
        message.addProperty("business_via_name", business.get("via_name").getAsString());
        message.addProperty("direction", true);
        message.addProperty("user_id", state.currentUser == null ? "" : state.currentUser);
        return Router.Answer.ok(state.store(message).deepCopy());
    }

    /** An agent's reply to a user (a text, or a form, card or image by its type): stored, then published to the user over the broker. */
    private static Router.Answer reply(ChatState state, Router.Request request) {
        String userId = request.param("user_id");
        JsonObject business = state.business(request.intParam("business_id", 0));
        String body = request.param("body");
        if (business == null || body.trim().isEmpty() || !knownUser(state, userId)) {
            return Router.Answer.error(422, "a reply needs a known user, a business and a body");
        }
        JsonObject message = new JsonObject();
        message.addProperty("body", body);
        message.addProperty("agent_name", request.param("agent_name"));
        message.addProperty("type", request.intParam("type", 1));
        message.addProperty("business_id", business.get("id").getAsInt());
        message.addProperty("business_name", business.get("name").getAsString());
        message.addProperty("business_via_name", business.get("via_name").getAsString());
        message.addProperty("direction", false);
        message.addProperty("user_id", userId);
        JsonObject stored = state.store(message);
        stored.addProperty("push_id", "push-" + stored.get("id").getAsLong());
        boolean delivered = state.broker != null && state.broker.publish("chat/" + userId, stored);
        JsonObject answer = stored.deepCopy();
        answer.addProperty("published", delivered);
        return Router.Answer.ok(answer);
    }

    private static boolean knownUser(ChatState state, String userId) {
        synchronized (state) {
            for (JsonObject user : state.users.values()) {
                if (user.get("id").getAsString().equals(userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The messages a push stands for, each as {"fields": message}; none for an unknown push. */
    private static Router.Answer push(ChatState state, String pushId) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonObject message : state.messages.values()) {
                if (message.has("push_id") && message.get("push_id").getAsString().equals(pushId)) {
                    JsonObject wrapped = new JsonObject();
                    wrapped.add("fields", message.deepCopy());
                    list.add(wrapped);
                }
            }
        }
        return Router.Answer.ok(list);
    }
}
