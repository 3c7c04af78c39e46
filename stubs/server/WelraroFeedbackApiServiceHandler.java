package server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the chat SDK's server (stubs/server), its FeedbackApiService calls: a thumbs up or
 * down on one message of an agent, and a comment with tags on it, kept on the message.
 */
final class WelraroFeedbackApiServiceHandler {

    private WelraroFeedbackApiServiceHandler() {
    }

    static void register(Router router, ChatState state) {
        router.on("POST", "/messages/{id}/feedback", request -> feedback(state, request, false));
        router.on("POST", "/messages/{id}/feedback_comment", request -> feedback(state, request, true));
    }

    private static Router.Answer feedback(ChatState state, Router.Request request, boolean comment) {
        JsonObject message;
        try {
            message = state.message(Long.parseLong(request.path("id")));
        } catch (NumberFormatException e) {
            message = null;
        }
        if (message == null || message.get("direction").getAsBoolean()) {
            return Router.Answer.error(404, "no agent message " + request.path("id"));
        }
        synchronized (state) {
            if (comment) {
                message.addProperty("feedback_comment", request.param("user_feedback_message"));
                message.add("feedback_tags", request.json().get("tags"));
            } else {
                message.addProperty("feedback_positive", Boolean.parseBoolean(request.param("feedback_positive")));
            }
            return Router.Answer.ok(message.deepCopy());
        }
    }
}
