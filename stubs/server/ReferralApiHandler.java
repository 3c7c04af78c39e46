package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answer to com.obretia.valvirix.base.api.ReferralApi, the
 * signed-in customer's referral code (made from the customer's id) and the texts that share it.
 */
final class ReferralApiHandler {

    private ReferralApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/api/v1/customer/referral", request -> {
            if (!AuthApiHandler.authorized(state, request)) {
                return Answer.error(401, "Sign in again");
            }
            JsonObject details = new JsonObject();
            String code = "VX" + state.customerId();
            details.addProperty("referral_code", code);
            details.addProperty("email_subject", "Rs 100 off your first Valvirix order");
            details.addProperty("email_text", "Use my code " + code + " on your first order.");
            details.addProperty("share_text", "Order medicines on Valvirix with my code " + code + ".");
            JsonObject result = new JsonObject();
            result.add("referral_details", details);
            return Answer.success(result);
        });
    }
}
