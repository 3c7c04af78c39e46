package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answer to the wallet service (helpers/integrity/network's
 * APIServiceManager.WalletApi, the Wallet_base_url setting). It is billing: the customer's wallet
 * holds nothing that was not paid in, and the stand-in takes no payments into it.
 */
final class WalletHandler {

    private WalletHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/wallet/{externalId}/balance", request -> {
            if (!state.signedIn() || !request.path("externalId").equals(String.valueOf(state.customerId()))) {
                return Answer.error(404, "No wallet " + request.path("externalId"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("external_id", request.path("externalId"));
            body.addProperty("balance", 0.0);
            body.addProperty("currency", "INR");
            return Answer.ok(body);
        });
    }
}
