package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.base.api.AccountApi, the
 * signed-in customer's profile, kept in the state, and its e-mail's verification by a code.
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
            if (request.param("firstname").trim().isEmpty() || (!email.isEmpty() && !validEmail(email))) {
                Answer refused = Answer.error(400, request.param("firstname").trim().isEmpty() ? "Enter your first name" : "Enter a valid e-mail address");
                JsonObject errors = new JsonObject();
                errors.addProperty(request.param("firstname").trim().isEmpty() ? "firstname" : "email", refused.body.getAsJsonObject().get("message").getAsString());
                refused.body.getAsJsonObject().add("errors", errors);
                return refused;
            }
            synchronized (state) {
                if (!email.equalsIgnoreCase(state.profile.has("email") ? state.profile.get("email").getAsString() : "")) {
                    state.profile.addProperty("email_verified", email.equalsIgnoreCase(state.verifiedEmail));
                }
                state.profile.addProperty("firstname", request.param("firstname").trim());
                state.profile.addProperty("lastname", request.param("lastname").trim());
                state.profile.addProperty("email", email);
                for (String optional : new String[]{"gender", "date_of_birth"}) {
                    if (!request.param(optional).isEmpty()) {
                        state.profile.addProperty(optional, request.param(optional));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("customer_details", customerDetails(state));
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/email/otp", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            String email = request.param("email").trim();
            if (!validEmail(email)) {
                return Answer.error(400, "Enter a valid e-mail address");
            }
            JsonObject result = new JsonObject();
            result.addProperty("request_id", state.issueOtp(email.toLowerCase(java.util.Locale.ROOT), 6));
            result.addProperty("description", "A code has been sent to " + email);
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/customer/email/verify", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            String email = request.param("email").trim();
            if (!state.acceptOtp(email.toLowerCase(java.util.Locale.ROOT), request.param("otp"))) {
                return Answer.error(400, "The OTP is not right");
            }
            synchronized (state) {
                state.verifiedEmail = email;
                state.profile.addProperty("email", email);
                state.profile.addProperty("email_verified", true);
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

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The profile as MStarCustomerDetails reads it; a field never set is answered empty, as the sign-in answers it. */
    static JsonObject customerDetails(ServerState state) {
        synchronized (state) {
            JsonObject details = state.profile.deepCopy();
            for (String never : new String[]{"firstname", "lastname", "email", "gender", "date_of_birth"}) {
                if (!details.has(never)) {
                    details.addProperty(never, "");
                }
            }
            if (state.preferredAddress > 0) {
                details.addProperty("preferredShippingAddress", state.preferredAddress);
            }
            details.addProperty("isPrime", false);
            return details;
        }
    }
}
