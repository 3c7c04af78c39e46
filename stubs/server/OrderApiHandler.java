package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to api/OrderApi, one placed order's details,
 * tickets, reviews, return state and cash-on-delivery confirmation; and the order shapes that
 * the orders list and the payment calls share.
 */
final class OrderApiHandler {

    static final String PLACED = "Order Placed";
    static final String PAYMENT_PENDING = "Payment Pending";
    static final String CANCELLED = "Cancelled";
    static final String DELIVERED = "Delivered";

    private OrderApiHandler() {
    }

    static void register(Router router, ServerState state) {
        router.on("GET", "/api/v1/myorders/details", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            JsonObject result = new JsonObject();
            result.add("orderDetail", details(state, order));
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/myorders/tickets", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            return Answer.ok(order.has("tickets") ? order.getAsJsonArray("tickets") : new JsonArray());
        });
        router.on("POST", "/api/v1/myorders/tickets/mail", request -> ticketAction(state, request, "mailed"));
        router.on("POST", "/api/v1/myorders/tickets/escalate", request -> ticketAction(state, request, "escalated"));
        router.on("POST", "/api/v1/myorders/prescription/upload", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            String id = "rx-" + state.newId();
            JsonArray rx = order.has("rxId") ? order.getAsJsonArray("rxId") : new JsonArray();
            rx.add(id);
            order.add("rxId", rx);
            // The picture's bytes, kept for its download (HealthRecordApiHandler serves it).
            request.files.values().forEach(bytes -> state.files.put(id, bytes));
            JsonObject result = new JsonObject();
            result.addProperty("description", "Prescription " + id + " added to order " + request.param("orderId"));
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/myorders/reviews", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            // The products asked for, by code or by name (the orders list hands its items' names).
            java.util.List<String> ids = java.util.Arrays.asList(request.param("ids").split("\\s*,\\s*"));
            JsonArray result = new JsonArray();
            for (JsonElement line : order.getAsJsonArray("lines")) {
                int code = line.getAsJsonObject().get("code").getAsInt();
                if (!request.param("ids").isEmpty() && !ids.contains(String.valueOf(code))
                        && !ids.contains(state.data.product(code).get("name").getAsString())) {
                    continue;
                }
                JsonObject review = reviews(order).has(String.valueOf(code)) ? reviews(order).getAsJsonObject(String.valueOf(code))
                        : new JsonObject();
                review.addProperty("productCode", code);
                review.addProperty("productName", state.data.product(code).get("name").getAsString());
                result.add(review);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("editable", true);
            body.add("result", result);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/myorders/reviews", request -> {
            JsonObject order = state.order(request.param("orderId"));
            JsonObject review = request.json();
            if (order == null || !review.has("productCode")) {
                return Answer.error(404, "No such order or product");
            }
            float rating = review.has("rating") ? review.get("rating").getAsFloat() : 0;
            if (rating < 1 || rating > 5) {
                return Answer.error(400, "Rate the product from 1 to 5");
            }
            reviews(order).add(review.get("productCode").getAsString(), review);
            JsonObject result = new JsonObject();
            result.addProperty("description", "Thanks for your review");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/myorders/reviews/image", request -> {
            if (state.order(request.param("orderId")) == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            return Answer.ok(PrescriptionApiHandler.upload(state));
        });
        router.on("GET", "/api/v1/myorders/boomrang", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("returnable", DELIVERED.equals(order.get("orderStatus").getAsString()));
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/myorders/cancel", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            String status = order.get("orderStatus").getAsString();
            if (!PLACED.equals(status) && !PAYMENT_PENDING.equals(status)) {
                return Answer.error(400, "An order that is " + status.toLowerCase() + " can't be cancelled");
            }
            if (request.param("reason").isEmpty()) {
                return Answer.error(400, "Choose why you cancel the order");
            }
            order.addProperty("orderStatus", CANCELLED);
            order.addProperty("cancelReason", request.param("reason"));
            StoreServer.log("order " + request.param("orderId") + " cancelled: " + request.param("reason"));
            JsonObject result = new JsonObject();
            result.addProperty("description", "Order " + request.param("orderId") + " is cancelled");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/myorders/cod/otp", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null || !state.signedIn()) {
                return Answer.error(order == null ? 404 : 401, "No order " + request.param("orderId"));
            }
            state.issueOtp(state.mobile);
            JsonObject result = new JsonObject();
            result.addProperty("description", "OTP sent to " + state.mobile);
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/myorders/cod/confirm", request -> {
            JsonObject order = state.order(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No order " + request.param("orderId"));
            }
            if (!state.acceptOtp(state.mobile, request.param("otp"))) {
                return Answer.error(400, "The OTP is not right");
            }
            order.addProperty("paymentMode", "cod");
            order.addProperty("orderStatus", PLACED);
            JsonObject result = new JsonObject();
            result.addProperty("order_id", order.get("orderId").getAsString());
            result.addProperty("display_status", PLACED);
            return Answer.success(result);
        });
    }

    private static JsonObject reviews(JsonObject order) {
        if (!order.has("reviews")) {
            order.add("reviews", new JsonObject());
        }
        return order.getAsJsonObject("reviews");
    }

    private static Answer ticketAction(ServerState state, Request request, String done) {
        JsonObject order = state.order(request.param("orderId"));
        if (order == null) {
            return Answer.error(404, "No order " + request.param("orderId"));
        }
        JsonArray tickets = order.has("tickets") ? order.getAsJsonArray("tickets") : new JsonArray();
        JsonObject ticket = null;
        for (JsonElement each : tickets) {
            if (each.getAsJsonObject().get("ticket_id").getAsString().equals(request.param("ticketId"))) {
                ticket = each.getAsJsonObject();
            }
        }
        if (ticket == null) {
            ticket = new JsonObject();
            ticket.addProperty("ticket_id", request.param("ticketId").isEmpty() ? "T" + state.newId() : request.param("ticketId"));
            ticket.addProperty("order_id", order.get("orderId").getAsString());
            ticket.addProperty("subject", request.param("subject").isEmpty() ? request.param("message") : request.param("subject"));
            ticket.addProperty("created_at", order.get("orderDate").getAsString());
            tickets.add(ticket);
            order.add("tickets", tickets);
        }
        ticket.addProperty("status", done);
        JsonObject result = new JsonObject();
        result.addProperty("description", "Ticket " + ticket.get("ticket_id").getAsString() + " " + done);
        return Answer.success(result);
    }

    /** An order as the orders list reads it (MstarOrders). */
    static JsonObject summary(ServerState state, JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", order.get("orderId").getAsString());
        out.addProperty("orderStatus", order.get("orderStatus").getAsString());
        out.addProperty("orderDate", order.get("orderDate").getAsString());
        out.add("orderAmount", order.get("orderAmount"));
        out.addProperty("verticalType", "medicine");
        JsonArray items = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("lines")) {
            items.add(state.data.product(line.getAsJsonObject().get("code").getAsInt()).get("name").getAsString());
        }
        out.add("itemsList", items);
        out.addProperty("itemCount", items.size());
        return out;
    }

    /** An order as its details read it (MstarOrderDetailsResult). */
    static JsonObject details(ServerState state, JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("orderId", order.get("orderId").getAsString());
        out.addProperty("orderStatus", order.get("orderStatus").getAsString());
        out.addProperty("orderDate", order.get("orderDate").getAsString());
        out.add("orderAmount", order.get("orderAmount"));
        JsonArray drugs = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject product = state.data.product(line.getAsJsonObject().get("code").getAsInt());
            JsonObject drug = new JsonObject();
            drug.addProperty("product_code", product.get("code").getAsInt());
            drug.addProperty("drug_name", product.get("name").getAsString());
            drug.addProperty("quantity", line.getAsJsonObject().get("quantity").getAsInt());
            drug.addProperty("price", product.get("price").getAsDouble());
            drugs.add(drug);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", order.get("orderId").getAsString());
        detail.addProperty("orderStatus", order.get("orderStatus").getAsString());
        detail.add("drugDetails", drugs);
        JsonArray detailList = new JsonArray();
        detailList.add(detail);
        out.add("orderdetail", detailList);
        out.add("rxId", order.has("rxId") ? order.get("rxId") : new JsonArray());
        return out;
    }
}
