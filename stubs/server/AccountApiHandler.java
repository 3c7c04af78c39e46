package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.base.api.AccountApi, the
 * signed-in customer's profile, kept in the state.
 */
final class AccountApiHandler {

    private AccountApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/api/v1/customer/details", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            JsonObject result = new JsonObject();
            result.add("customer_details", customerDetails(state));
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/update", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            String email = request.param("email");
            if (request.param("firstname").trim().isEmpty() || (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                return Answer.error(400, request.param("firstname").trim().isEmpty() ? "Enter your first name" : "Enter a valid e-mail address");
            }
            synchronized (state) {
                state.profile.addProperty("firstname", request.param("firstname").trim());
                state.profile.addProperty("lastname", request.param("lastname").trim());
                state.profile.addProperty("email", email);
            }
            JsonObject result = new JsonObject();
            result.add("customer_details", customerDetails(state));
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/password/change", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            String newPassword = request.param("new_password");
            synchronized (state) {
                if (!request.param("current_password").equals(state.passwords.get(state.mobile))) {
                    return Answer.error(400, "The current password is not right");
                }
                if (newPassword.length() < 6) {
                    return Answer.error(400, "The password needs at least 6 characters");
                }
                state.passwords.put(state.mobile, newPassword);
            }
            JsonObject result = new JsonObject();
            result.addProperty("description", "Your password has been changed");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/health-records/request", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            String email = state.profile.has("email") ? state.profile.get("email").getAsString() : "";
            if (email.isEmpty()) {
                return Answer.error(400, "Add an e-mail address to your profile first");
            }
            StoreServer.log("health records sent to " + email);
            JsonObject result = new JsonObject();
            result.addProperty("description", "Your health records are on their way to " + email);
            return Answer.success(result);
        });
    }

    /** The profile as MStarCustomerDetails reads it. */
    static JsonObject customerDetails(ServerState state) {
        synchronized (state) {
            JsonObject details = state.profile.deepCopy();
            if (state.preferredAddress > 0) {
                details.addProperty("preferredShippingAddress", state.preferredAddress);
            }
            details.addProperty("isPrime", false);
            return details;
        }
    }
}
