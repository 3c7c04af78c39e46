package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the web pages that the program opens at the server, served as
 * plain HTML from the data file's "pages" (legal information: terms, privacy, help; the referral's
 * terms), each offer's terms, written from its coupon's rules, a cancelled order's refund
 * (its amount, if paid, and its status) and a delivered order's returns (its lines). The offers are the coupons of the store (medicines), of
 * the lab tests and of consultations, each under its section.
 */
final class WebPagesHandler {

    private WebPagesHandler() {
    }

    static void register(Router router, ServerState state) {
        for (Map.Entry<String, JsonElement> page : state.data.root.getAsJsonObject("pages").entrySet()) {
            JsonObject text = page.getValue().getAsJsonObject();
            router.on("GET", "/" + page.getKey(), request -> Answer.page(text.get("title").getAsString(), text.get("text").getAsString()));
        }
        router.on("GET", "/offers/{code}/terms", request -> {
            for (JsonObject coupon : coupons(state)) {
                if (coupon.get("code").getAsString().equalsIgnoreCase(request.path("code"))) {
                    return Answer.page("Terms of " + coupon.get("code").getAsString(), terms(coupon));
                }
            }
            return Answer.error(404, "No offer " + request.path("code"));
        });
        router.on("GET", "/refunds/{orderId}", request -> {
            JsonObject order = state.order(request.path("orderId"));
            if (order == null || !OrderApiHandler.CANCELLED.equals(order.get("orderStatus").getAsString())) {
                return Answer.error(404, "No refund for order " + request.path("orderId"));
            }
            boolean paid = state.paidOrders.contains(request.path("orderId"));
            return Answer.page("Refund for order " + request.path("orderId"), "Refund amount: Rs "
                    + (paid ? order.get("orderAmount").getAsString() : "0.00") + ". Status: "
                    + (paid ? "refund initiated; it reaches the source in five to seven days" : "nothing to refund, the order was not paid") + ".");
        });
        router.on("GET", "/returns/{orderId}", request -> {
            JsonObject order = state.order(request.path("orderId"));
            if (order == null || !OrderApiHandler.DELIVERED.equals(order.get("orderStatus").getAsString())) {
                return Answer.error(404, "No return for order " + request.path("orderId") + ": only a delivered order is returned");
            }
            StringBuilder lines = new StringBuilder("Items you can return:");
            for (JsonElement line : order.getAsJsonArray("lines")) {
                lines.append(' ').append(state.data.product(line.getAsJsonObject().get("code").getAsInt()).get("name").getAsString())
                        .append(" x ").append(line.getAsJsonObject().get("quantity").getAsInt()).append(';');
            }
            return Answer.page("Return items of order " + request.path("orderId"), lines
                    + " a pickup is arranged within two days of your request; the refund follows the pickup.");
        });
    }

    /** The address of a page, or of an offer's terms ("offers/CODE/terms"), at this server. */
    static String url(ServerState state, String page) {
        return state.base + page;
    }

    /** Every coupon with its section ("Medicine", "Diagnostics", "Consultation") and a description. */
    static List<JsonObject> coupons(ServerState state) {
        List<JsonObject> out = new ArrayList<>();
        add(out, state.data.list("coupons"), "Medicine");
        add(out, DiagnosticApiHandler.load().list("coupons"), "Diagnostics");
        add(out, HealthState.load().list("payment_coupons"), "Consultation");
        return out;
    }

    private static void add(List<JsonObject> out, List<JsonObject> coupons, String section) {
        for (JsonObject coupon : coupons) {
            JsonObject each = coupon.deepCopy();
            each.addProperty("section", section);
            if (!each.has("description")) {
                each.addProperty("description", (each.has("flat") ? "Rs " + each.get("flat").getAsInt() + " off"
                        : each.get("percent").getAsInt() + "% off up to Rs " + each.get("max_discount").getAsInt())
                        + " on Rs " + each.get("min_order").getAsInt() + " or more");
            }
            out.add(each);
        }
    }

    private static String terms(JsonObject coupon) {
        return coupon.get("description").getAsString() + ". Apply the code " + coupon.get("code").getAsString()
                + " on the payment page of a " + coupon.get("section").getAsString().toLowerCase() + " order of at least Rs "
                + coupon.get("min_order").getAsInt() + ", once an order; it can't be joined with another code.";
    }
}
