package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the chat SDK's server (stubs/server), its FeedbackApi calls: feedback on an agent
 * (kept in the state), and the search data of a form's field (GET forms/{name}/results, from the
 * data file's "chat_form_results"; the form "products" searches the store's catalogue, the form
 * "restaurants" the data file's restaurants).
 */
final class WelraroFeedbackHandler {

    private WelraroFeedbackHandler() {
    }

    static void register(Router router, ChatState state) {
        router.on("POST", "/feedback", request -> feedback(state, request));
        router.on("GET", "/forms/{name}/results", request -> results(state, request.path("name")));
    }

    private static Router.Answer feedback(ChatState state, Router.Request request) {
        int rating = request.intParam("query_rating", 0);
        if (state.business(request.intParam("business_id", 0)) == null || rating < 1 || rating > 5) {
            return Router.Answer.error(422, "feedback needs a known business and a rating of 1 to 5");
        }
        JsonObject stored = request.json().deepCopy();
        stored.addProperty("created_at", ChatState.now());
        synchronized (state) {
            state.feedback.add(stored);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return Router.Answer.ok(answer);
    }

    private static Router.Answer results(ChatState state, String name) {
        JsonElement all = state.data.root.get("chat_form_results");
        JsonElement list = all == null ? null : all.getAsJsonObject().get(name);
        if (list == null && "products".equals(name)) {
            list = WelraroDetailsApiHandler.productResults(state);
        } else if (list == null && "restaurants".equals(name)) {
            list = WelraroDetailsApiHandler.restaurantResults(state);
        }
        if (list == null) {
            return Router.Answer.error(404, "no form data " + name);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list.getAsJsonArray().deepCopy());
        answer.addProperty("should_cache", true);
        return Router.Answer.ok(answer);
    }
}
