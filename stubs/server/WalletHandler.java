package server;

import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answer to the wallet service (helpers/integrity/network's
 * APIServiceManager.WalletApi, the Wallet_base_url setting): the customer's one wallet, whose
 * balance is the store wallet's (CustomerApiHandler: the cashback of the scratch cards scratched).
 */
final class WalletHandler {

    private WalletHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData rewards = CustomerApiHandler.load(CustomerApiHandler.REWARDS_FILE);
        router.on("GET", "/wallet/{externalId}/balance", request -> {
            if (!state.signedIn() || !request.path("externalId").equals(String.valueOf(state.customerId()))) {
                return Answer.error(404, "No wallet " + request.path("externalId"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("external_id", request.path("externalId"));
            body.addProperty("balance", CustomerApiHandler.balance(state, rewards).doubleValue());
            body.addProperty("currency", "INR");
            return Answer.ok(body);
        });
    }
}
