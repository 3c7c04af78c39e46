package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.base.api.PaymentApi, the
 * store's payment server, which is billing: an online payment (gateway, wallet, Paytm, the
 * payment form) stays unpaid unless a test's own call marks it paid (ServerState.markPaid);
 * cash on delivery places the order. The cart it pays for is StoreApiHandler's. nfm's zero-payment
 * call (NfmZeroPaymentHelper.ZeroPaymentApi) posts to the same order/complete path, gateway "nfm":
 * it places the order only when nothing is left to pay. A consultation's payment page (flow
 * "consultation") is offered the health side's options, saved cards among them, and its coupons
 * are checked against the health side's rules (health-data.json); its cash on delivery asks for
 * the same OTP. A call naming a lab booking's id (DiagnosticApiHandler's orders, kept in
 * ServerState) acts on that booking, never on the cart. A wallet links only with the OTP sent to
 * the number signed in.
 */
final class PaymentApiHandler {

    static final String COD = "cod";
    static final String ZERO_PAYMENT = "nfm";
    static final String CONSULTATION = "consultation";

    private PaymentApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData health = HealthState.load();
        router.on("GET", "/api/v1/payment/gateways", request -> {
            if (CONSULTATION.equals(request.param("flow"))) {
                return Answer.ok(healthOptions(health, request.param("amount")));
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            JsonArray groups = new JsonArray();
            groups.add(group(2, "Wallets", option(21, 2, "Paytm wallet", "paytm")));
            groups.add(group(3, "Cards and UPI", option(31, 3, "Cards, UPI and more", "juspay")));
            // Net banking offers the data file's popular banks; the bank picker lists them all.
            JsonObject netBanking = group(4, "Net banking", null);
            for (JsonObject bank : state.data.list("banks")) {
                if (bank.has("popular")) {
                    JsonArray banks = netBanking.getAsJsonArray("subCategory");
                    banks.add(option(41 + banks.size(), 4, bank.get("name").getAsString(), "netbanking"));
                }
            }
            groups.add(netBanking);
            // Cash on delivery up to the amount the store takes in cash.
            if (request.param("amount").isEmpty() || Double.parseDouble(request.param("amount")) <= 5000) {
                groups.add(group(5, "Pay on delivery", option(51, 5, "Cash on delivery", COD)));
            }
            body.add("result", groups);
            body.addProperty("cardsValidity", true);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/order/create", request -> {
            // The store's payment names its cart (order_id); a consultation's names the consultation
            // (or none) and leaves the cart alone.
            String orderId = request.param("order_id");
            boolean consultation = CONSULTATION.equals(request.param("flow"));
            JsonObject order = orderId.isEmpty() || consultation ? null : pendingOrder(state, orderId, request.param("gateway"));
            if (order == null && !request.param("amount").isEmpty()) {
                // A payment with no cart behind it (a consultation's): pending for its amount.
                order = new JsonObject();
                order.addProperty("orderId", consultation && !orderId.isEmpty() ? orderId : "PAY" + (100000 + state.newId()));
                order.addProperty("orderAmount", ServerState.money(Double.parseDouble(request.param("amount"))));
            }
            if (order == null) {
                return Answer.error(400, "The cart is empty");
            }
            String id = order.get("orderId").getAsString();
            JsonObject body = new JsonObject();
            body.addProperty("status", state.paidOrders.contains(id) ? "CHARGED" : "PENDING");
            body.addProperty("orderId", id);
            JsonObject result = new JsonObject();
            result.addProperty("orderId", id);
            JsonObject payload = new JsonObject();
            payload.addProperty("orderId", id);
            payload.add("amount", order.get("orderAmount"));
            result.add("sdkPayload", payload);
            body.add("result", result);
            body.add("sdkPayload", payload);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/order/complete", request -> complete(state, request));
        router.on("GET", "/api/v1/order/details", request -> {
            JsonObject order = state.order(request.param("order_id"));
            return order == null ? Answer.error(404, "No order " + request.param("order_id")) : Answer.success(placed(state, order));
        });
        router.on("GET", "/api/v1/payment/netbanking/banks", request -> {
            JsonArray banks = new JsonArray();
            for (JsonObject bank : state.data.list("banks")) {
                JsonObject item = new JsonObject();
                item.addProperty("code", bank.get("code").getAsString());
                item.addProperty("name", bank.get("name").getAsString());
                banks.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", banks);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/voucher/apply", request -> {
            String code = request.param("code");
            BigDecimal total = new BigDecimal(request.param("order_total").isEmpty() ? "0" : request.param("order_total"));
            // A health side coupon (health-data.json, a consultation's) is checked against its own
            // rules and leaves the store's cart as it is.
            JsonObject healthCoupon = ServerState.coupon(health.list("payment_coupons"), code);
            JsonObject coupon = healthCoupon != null ? healthCoupon : state.coupon(code);
            // The store's voucher takes off what the order made from the cart will: its rule on the cart's selling sum.
            BigDecimal off = healthCoupon != null ? ServerState.discount(coupon, total)
                    : state.cartTotals(state.cart, code).get("coupon");
            if (coupon == null || off.signum() == 0) {
                // Answered, not failed: the voucher sheet shows the reason.
                JsonObject refusal = new JsonObject();
                refusal.addProperty("status", "fail");
                refusal.addProperty("reason", coupon == null ? "There is no such voucher: " + code
                        : coupon.get("code").getAsString() + " is valid on orders above ₹" + coupon.get("min_order").getAsBigDecimal().stripTrailingZeros().toPlainString());
                return Answer.ok(refusal);
            }
            if (healthCoupon == null) {
                state.coupon = coupon.get("code").getAsString();
            }
            JsonObject voucher = new JsonObject();
            voucher.addProperty("code", coupon.get("code").getAsString());
            voucher.addProperty("description", coupon.get("description").getAsString());
            voucher.addProperty("amount", off.doubleValue());
            voucher.addProperty("isApplied", true);
            JsonArray result = new JsonArray();
            result.add(voucher);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", result);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/wallet/link", request -> {
            // The state is the one wallet/otp answered to the number signed in, the OTP the one it sent.
            if (!java.util.Objects.equals(state.requests.get(request.param("state")), state.mobile)
                    || !state.acceptOtp(state.mobile, request.param("otp"))) {
                // Answered, not failed: the screen shows the reason and lets the user try again.
                JsonObject refusal = new JsonObject();
                refusal.addProperty("status", "fail");
                refusal.addProperty("reason", "The OTP is not right");
                return Answer.ok(refusal);
            }
            synchronized (state) {
                state.linkedWallets.add("paytm");
            }
            JsonObject order = pendingOrder(state, request.param("order_id"), "paytm");
            if (order == null) {
                return Answer.error(400, "The cart is empty");
            }
            String id = order.get("orderId").getAsString();
            JsonObject result = new JsonObject();
            // The wallet holds nothing: money has to be added, unless the payment was marked paid.
            result.addProperty("walletStatus", state.paidOrders.contains(id) ? "debited" : "add_money");
            if (!state.paidOrders.contains(id)) {
                // What the wallet needs added to pay the order.
                JsonObject addMoney = new JsonObject();
                addMoney.addProperty("orderId", id);
                addMoney.addProperty("custId", String.valueOf(state.customerId()));
                addMoney.add("amount", order.get("orderAmount"));
                result.add("addMoney", addMoney);
            }
            result.addProperty("checksum", checksum(id, order.get("orderAmount").getAsString()));
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/payment/wallet/otp", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in first");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            // the link screen takes six digits unless the option names four
            body.addProperty("state", state.issueOtp(state.mobile, 6));
            body.addProperty("mobileNo", state.mobile);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/paytm/checksum", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("checksum", checksum(request.param("order_id"), request.param("amount")));
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/paytm/status", request -> {
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("txnStatus", state.paidOrders.contains(request.param("order_id")) ? "TXN_SUCCESS" : "TXN_FAILURE");
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/jpg/form", request -> {
            String id = request.param("order_id").isEmpty() ? request.param("consultation_id") : request.param("order_id");
            String html = "<html><body><form method=\"post\" action=\"" + state.base + "payment/jpg\">"
                    + "<input type=\"hidden\" name=\"order_id\" value=\"" + id + "\"/></form></body></html>";
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("form", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
            body.addProperty("order_id", id);
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/payment/jpg/status", request -> {
            String id = request.param("order_id");
            boolean paid = state.paidOrders.contains(id);
            JsonObject body = new JsonObject();
            body.addProperty("success", paid);
            body.addProperty("status", paid ? "SUCCESS" : "PENDING");
            body.addProperty("message", paid ? "Payment received" : "Payment not received");
            body.addProperty("order_id", id);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/cod/otp", request -> {
            String number = codNumber(state, request);
            if (!AuthApiHandler.validMobile(number)) {
                return Answer.error(400, "Enter a valid 10-digit mobile number");
            }
            state.issueOtp(number);
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payment/cod/verify", request -> {
            if (!state.acceptOtp(codNumber(state, request), request.param("otp"))) {
                return Answer.error(400, "The OTP is not right");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Answer.ok(body);
        });
    }

    /** A consultation's options: the health side's (health-data.json) that take the amount, saved cards among them. */
    private static JsonObject healthOptions(StoreData health, String amount) {
        double value = amount.isEmpty() ? 0 : Double.parseDouble(amount);
        JsonArray groups = new JsonArray();
        for (JsonObject each : health.list("payment_options")) {
            if (each.has("max_amount") && value > each.get("max_amount").getAsDouble()) {
                continue;
            }
            JsonArray options = new JsonArray();
            for (JsonElement item : each.getAsJsonArray("options")) {
                JsonObject option = item.getAsJsonObject();
                options.add(option(option.get("id").getAsInt(), each.get("id").getAsInt(), option.get("name").getAsString(),
                        option.get("key").getAsString()));
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", each.get("id").getAsInt());
            group.addProperty("displayName", each.get("name").getAsString());
            group.add("subCategory", options);
            groups.add(group);
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("result", groups);
        body.addProperty("cardsValidity", true);
        return body;
    }

    /** The number a cash-on-delivery OTP goes to: the one named, else the signed-in customer's. */
    private static String codNumber(ServerState state, Request request) {
        return request.param("mobile_no").isEmpty() && state.signedIn() ? state.mobile : request.param("mobile_no");
    }

    private static JsonObject group(int id, String name, JsonObject option) {
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("displayName", name);
        JsonArray options = new JsonArray();
        if (option != null) {
            options.add(option);
        }
        group.add("subCategory", options);
        return group;
    }

    private static JsonObject option(int id, int parent, String name, String key) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("parentId", parent);
        option.addProperty("displayName", name);
        option.addProperty("key", key);
        return option;
    }

    static String checksum(String orderId, String amount) {
        return Integer.toHexString((orderId + "|" + amount).hashCode());
    }

    /** The order being paid: the one named, else a new one from the cart, waiting for its payment. */
    private static JsonObject pendingOrder(ServerState state, String orderId, String gateway) {
        JsonObject booking = labBooking(state, orderId);
        if (booking != null) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.add("orderAmount", booking.get("amount"));
            return order;
        }
        JsonObject order = orderId.isEmpty() ? null : state.order(orderId);
        return order != null ? order : state.placeOrder(OrderApiHandler.PAYMENT_PENDING, gateway);
    }

    /**
     * Places an order: cash on delivery turns the cart into an order at once (a consultation's is
     * kept with it); an online payment completes only an order whose payment a test marked paid.
     * The order ships to the customer's address that address_id names (else the preferred one).
     */
    private static Answer complete(ServerState state, Request request) {
        String gateway = request.param("gateway");
        String orderId = request.param("order_id");
        JsonObject booking = labBooking(state, orderId);
        if (booking != null) {
            return completeBooking(state, booking, gateway);
        }
        if (CONSULTATION.equals(request.param("flow")) && COD.equalsIgnoreCase(gateway)) {
            return completeConsultation(state, orderId);
        }
        JsonObject order;
        if (COD.equalsIgnoreCase(gateway)) {
            order = orderId.isEmpty() || state.order(orderId) == null ? state.placeOrder(OrderApiHandler.PLACED, COD) : state.order(orderId);
            if (order == null) {
                return Answer.error(400, "The cart is empty");
            }
        } else if (ZERO_PAYMENT.equalsIgnoreCase(gateway)) {
            if (state.cartTotals().get("payable").signum() != 0) {
                return Answer.error(402, "The order has an amount to pay");
            }
            order = state.placeOrder(OrderApiHandler.PLACED, ZERO_PAYMENT);
            if (order == null) {
                return Answer.error(400, "The cart is empty");
            }
        } else {
            order = state.order(orderId);
            if (order == null || !state.paidOrders.contains(orderId)) {
                return Answer.error(402, "Payment not received for order " + orderId);
            }
        }
        synchronized (state) {
            JsonObject address = state.address(request.intParam("address_id", 0));
            if (address != null) {
                order.add("address", address.deepCopy());
            }
            order.addProperty("orderStatus", OrderApiHandler.PLACED);
            order.addProperty("paymentMode", gateway);
        }
        return Answer.success(placed(state, order));
    }

    /** A consultation paid after it (cash on delivery): kept with the consultation, whose fee is then no longer due. */
    private static Answer completeConsultation(ServerState state, String id) {
        synchronized (state.health) {
            JsonObject consultation = ConsultationApiHandler.consultation(state.health, id);
            if (consultation == null) {
                return Answer.error(404, "No consultation " + id);
            }
            consultation.addProperty("payment_mode", COD);
            JsonObject result = new JsonObject();
            result.addProperty("order_id", id);
            result.addProperty("display_status", "Placed");
            result.addProperty("description", "To pay after the consultation");
            return Answer.success(result);
        }
    }

    /** A lab booking of either version (DiagnosticApiHandler's, DiagnosticsApiHandler's) by its id; null when there is none. */
    private static JsonObject labBooking(ServerState state, String orderId) {
        JsonObject booking = state.diagnosticOrders.find(orderId);
        return booking != null ? booking : state.diagnosticsOrders.find(orderId);
    }

    /**
     * A lab booking: cash on collection places it, and so does nothing left to pay; an online
     * payment only once a test marked it paid; a cancelled one is not.
     */
    private static Answer completeBooking(ServerState state, JsonObject booking, String gateway) {
        String id = booking.get("orderId").getAsString();
        if (booking.has("cancelled")) {
            return Answer.error(409, "Order " + id + " is cancelled");
        }
        boolean cash = COD.equalsIgnoreCase(gateway);
        if (!cash && booking.get("amount").getAsBigDecimal().signum() != 0 && !state.paidOrders.contains(id)) {
            return Answer.error(402, "Payment not received for order " + id);
        }
        synchronized (state.diagnosticOrders) {
            booking.addProperty("paymentMode", cash ? COD : gateway);
        }
        if (booking == state.diagnosticsOrders.find(id)) {
            // A placed v2 booking empties the diagnostics cart it was booked from.
            synchronized (state.diagnosticsCart) {
                state.diagnosticsCart.clear();
            }
        }
        StoreServer.log("diagnostic order " + id + " placed (" + gateway + ")");
        JsonObject result = new JsonObject();
        result.addProperty("order_id", id);
        result.addProperty("display_status", "Placed");
        result.addProperty("description", "Amount Rs " + booking.get("amount").getAsString() + (cash ? ", to pay on collection" : ", paid"));
        return Answer.success(result);
    }

    /** A placed order as the order-placed screen reads it: id, status, description and its items. */
    static JsonObject placed(ServerState state, JsonObject order) {
        JsonObject result = new JsonObject();
        result.addProperty("order_id", order.get("orderId").getAsString());
        result.addProperty("display_status", order.get("orderStatus").getAsString());
        result.addProperty("description", "Amount Rs " + order.get("orderAmount").getAsString()
                + (COD.equals(order.get("paymentMode").getAsString()) ? ", to pay on delivery" : ", paid"));
        JsonArray items = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject product = state.data.product(line.getAsJsonObject().get("code").getAsInt());
            items.add(state.data.productDetails(product, state.base, line.getAsJsonObject().get("quantity").getAsInt()));
        }
        result.add("items", items);
        // A placed order can be turned into a subscription, its next delivery a month on.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        result.addProperty("subscription_delivery_date", new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(next.getTime()));
        return result;
    }
}
