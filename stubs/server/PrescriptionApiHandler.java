package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/PrescriptionApi, the customer's uploaded
 * prescriptions (kept in the state), the attach step's header and the help mail.
 */
final class PrescriptionApiHandler {

    private PrescriptionApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/api/v1/prescriptions/past", request -> {
            JsonObject body = new JsonObject();
            JsonArray uploaded = new JsonArray();
            synchronized (state) {
                state.uploadedPrescriptions.forEach(uploaded::add);
            }
            body.add("uploadedPrescriptions", uploaded);
            body.add("digitalizedPrescriptions", new JsonArray());
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/prescriptions/header", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("title", "Attach a prescription");
            body.addProperty("subtitle", "Our pharmacist checks it before the order ships");
            body.addProperty("imageUrl", StoreData.imageUrl(state.base, "prescription_header.png"));
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/prescriptions/upload", request -> Answer.ok(upload(state)));
        router.on("POST", "/api/v1/prescriptions/support-mail", request -> {
            if (request.param("reason").trim().isEmpty()) {
                return Answer.error(400, "Tell us what went wrong");
            }
            StoreServer.log("prescription help: " + request.param("subject") + ": " + request.param("reason"));
            JsonObject result = new JsonObject();
            result.addProperty("description", "We have mailed your request to our pharmacist");
            return Answer.success(result);
        });
    }

    /** Keeps an uploaded image under a new id and answers its record (MStarUploadPrescription). */
    static JsonObject upload(ServerState state) {
        String id = "rx-" + state.newId();
        synchronized (state) {
            state.uploadedPrescriptions.add(id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("uploadedPrescriptionId", id);
        body.addProperty("isDigitalized", false);
        body.addProperty("isBlurred", false);
        return body;
    }
}
