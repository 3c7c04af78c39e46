package server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to the device-integrity service
 * (helpers/integrity/network's IntegrityApiInterface, the Integrity_base_url setting). It hands out
 * nonces and judges a token only by whether it was made for a nonce it handed out: no device
 * verdict service stands behind it, so it can't vouch for a device, and says so.
 */
final class IntegrityHandler {

    private IntegrityHandler() {
    }

    static void register(Router router, ServerState state) {
        Set<String> nonces = new HashSet<>();
        router.on("GET", "/integrity/nonce", request -> {
            String nonce = UUID.randomUUID().toString();
            synchronized (nonces) {
                nonces.add(nonce);
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", nonce);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return Answer.ok(body);
        });
        router.on("POST", "/integrity/device-status", request -> {
            boolean known;
            synchronized (nonces) {
                known = nonces.remove(request.param("nonce"));
            }
            if (!known || request.param("token").isEmpty()) {
                return Answer.error(400, known ? "No integrity token" : "Unknown nonce");
            }
            JsonObject result = new JsonObject();
            result.addProperty("integrityStatus", false);
            result.addProperty("message", "The device's integrity can't be checked here");
            JsonObject body = new JsonObject();
            body.add("result", result);
            return Answer.ok(body);
        });
    }
}
