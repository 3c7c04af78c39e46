package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/PrescriptionApi, the customer's uploaded
 * prescriptions (kept in the state), those attached to the cart, the order by prescription alone,
 * the attach step's header and the help mail.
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
        router.on("POST", "/api/v1/prescriptions/upload", request -> {
            JsonObject body = upload(state);
            // The picture's bytes, kept for its download (HealthRecordApiHandler serves it).
            request.files.values().forEach(bytes -> state.files.put(body.get("uploadedPrescriptionId").getAsString(), bytes));
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/cart/prescriptions", request -> {
            java.util.List<String> ids = java.util.Arrays.asList(request.param("prescription_ids").split(","));
            synchronized (state) {
                for (String id : ids) {
                    if (!state.uploadedPrescriptions.contains(id)) {
                        return Answer.error(400, "No prescription " + id);
                    }
                }
                state.cartPrescriptions.clear();
                state.cartPrescriptions.addAll(ids);
            }
            JsonObject result = new JsonObject();
            result.addProperty("description", ids.size() + " prescription(s) attached to the cart");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/orders/prescription", request -> {
            java.util.List<String> ids = java.util.Arrays.asList(request.param("prescription_ids").split(","));
            JsonObject order = new JsonObject();
            synchronized (state) {
                if (!state.uploadedPrescriptions.containsAll(ids)) {
                    return Answer.error(400, "Attach a prescription first");
                }
                JsonObject address = state.address(request.intParam("address_id", -1));
                if (address == null) {
                    return Answer.error(400, "Add a delivery address to place your order");
                }
                // An order by prescription alone: no lines or amount until the pharmacist confirms its medicines.
                order.addProperty("orderId", "VX" + (100000 + state.newId()));
                order.addProperty("orderStatus", "Awaiting confirmation");
                order.addProperty("orderDate", new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()));
                order.addProperty("orderAmount", ServerState.money(0));
                order.addProperty("paymentMode", PaymentApiHandler.COD);
                order.add("lines", new JsonArray());
                order.add("address", address.deepCopy());
                JsonArray prescriptions = new JsonArray();
                ids.forEach(prescriptions::add);
                order.add("prescriptions", prescriptions);
                state.orders.add(0, order);
            }
            StoreServer.log("order " + order.get("orderId").getAsString() + " placed by prescription (" + ids.size() + ")");
            JsonObject result = new JsonObject();
            result.addProperty("order_id", order.get("orderId").getAsString());
            result.addProperty("display_status", "Order Placed");
            result.addProperty("message", "Order " + order.get("orderId").getAsString()
                    + ": our pharmacist will call you to confirm the medicines of your prescription");
            return Answer.success(result);
        });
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
