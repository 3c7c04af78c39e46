package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to SubscriptionApi. A subscription is a store order
 * repeated: subscribing an order with a plan (a number of deliveries, each a percentage off) makes
 * one refill a delivery, every interval of the data file; the home lists them month by month. The
 * subscription cart collects the products of the next subscription.
 */
final class SubscriptionApiHandler {

    private static final String MONTH = "MMMM-yyyy";
    private static final String DAY = "yyyy-MM-dd";

    private SubscriptionApiHandler() {
    }

    static void register(Router router, HealthState health) {
        JsonObject settings = health.data.root.getAsJsonObject("subscription");
        router.on("GET", "/api/v1/subscription/list", request -> {
            JsonObject body = new JsonObject();
            synchronized (health) {
                body.addProperty("status", "success");
                body.add("result", months(health));
                body.add("deliveryOptions", plans(health, perDelivery(health, currentProducts(health))));
            }
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/subscription/month", request -> {
            JsonArray result = new JsonArray();
            synchronized (health) {
                for (JsonObject refill : health.refills) {
                    if (inMonth(refill, request.param("month").trim()) && active(refill) && ofCustomer(health, refill)) {
                        result.add(detail(health, refill, true));
                    }
                }
            }
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/subscription/most-selling", request -> {
            JsonArray products = new JsonArray();
            settings.getAsJsonArray("most_selling").forEach(code -> {
                JsonObject product = health.store.data.product(code.getAsInt());
                if (product != null && product.get("stock").getAsInt() > 0) {
                    products.add(health.store.data.productDetails(product, health.store.base, cartQuantity(health, code.getAsInt())));
                }
            });
            return Answer.success(products);
        });
        router.on("POST", "/api/v1/subscription/cart", request -> {
            synchronized (health) {
                if (health.subscriptionCarts.isEmpty()) {
                    health.subscriptionCarts.put(7000 + health.store.newId(), new LinkedHashMap<>());
                }
                return Answer.success(new com.google.gson.JsonPrimitive(health.subscriptionCarts.keySet().iterator().next()));
            }
        });
        router.on("GET", "/api/v1/subscription/cart", request -> {
            JsonArray products = new JsonArray();
            synchronized (health) {
                Map<Integer, Integer> cart = health.subscriptionCarts.get(request.intParam("cart_id", -1));
                if (cart == null) {
                    return Answer.error(404, "No such subscription cart");
                }
                cart.forEach((code, quantity) -> products.add(health.store.data.productDetails(health.store.data.product(code),
                        health.store.base, quantity)));
            }
            return Answer.success(products);
        });
        router.on("GET", "/api/v1/subscription/cart/details", request -> {
            synchronized (health) {
                Map<Integer, Integer> cart = health.subscriptionCarts.getOrDefault(request.intParam("cart_id", -1),
                        health.refillCarts.get(request.intParam("cart_id", -1)));
                return cart == null ? Answer.error(404, "No such subscription cart")
                        : Answer.success(StoreApiHandler.cartDetails(health.store, cart, null, refillPercent(health, request.intParam("cart_id", -1))));
            }
        });
        router.on("POST", "/api/v1/subscription/order", request -> placeOrder(health, settings, request));
        router.on("POST", "/api/v1/subscription/cart/item", request -> setCartItem(health, settings, request));
        router.on("GET", "/api/v1/cart/count", request -> {
            JsonObject body = new JsonObject();
            synchronized (health) {
                body.addProperty("status", "success");
                body.addProperty("count", health.subscriptionCarts.isEmpty() ? 0 : health.subscriptionCarts.values().iterator().next().size());
            }
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/subscription/details", request -> {
            Map<Integer, Integer> cart;
            synchronized (health) {
                cart = health.subscriptionCarts.get(HealthRecordApiHandler.toInt(request.param("cart_id")));
            }
            if (cart == null) {
                return Answer.error(404, "No such subscription cart");
            }
            JsonObject details = new JsonObject();
            JsonObject savings = new JsonObject();
            savings.add("delivers", plans(health, perDelivery(health, cart)));
            details.add("savings", savings);
            JsonArray intervals = new JsonArray();
            for (int times = 1; times <= 3; times++) {
                intervals.add(settings.get("interval_days").getAsInt() * times);
            }
            details.add("intervals", intervals);
            JsonObject result = new JsonObject();
            result.add("subscriptiondetails", details);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/subscription/deliveries", request -> {
            JsonObject order = health.store.order(request.param("order_id"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            return Answer.success(plans(health, perDelivery(health, lines(order))));
        });
        router.on("POST", "/api/v1/subscription/deliveries", request -> subscribe(health, settings,
                request.param("order_id"), request.intParam("no_of_delivers", 0), settings.get("interval_days").getAsInt()));
        router.on("GET", "/api/v1/subscription/refill", request -> {
            synchronized (health) {
                JsonObject refill = refill(health, request.param("issue_id"));
                if (refill == null) {
                    return Answer.error(404, "No such refill");
                }
                return Answer.success(detail(health, refill, false));
            }
        });
        router.on("POST", "/api/v1/subscription/refill/action", request -> refillAction(health, request));
        router.on("POST", "/api/v1/subscription/refill/reschedule", request -> {
            synchronized (health) {
                JsonObject refill = refill(health, request.param("issue_id"));
                Date date = parse(request.param("delivery_date"));
                if (refill == null || !active(refill)) {
                    return Answer.error(404, "No such refill");
                }
                if (date == null || date.before(startOfToday())) {
                    return Answer.error(400, "Pick a delivery date from today on");
                }
                refill.addProperty("deliveryDate", new SimpleDateFormat(DAY, Locale.ENGLISH).format(date));
            }
            return ok();
        });
        router.on("POST", "/api/v1/subscription/refill/auto", request -> {
            synchronized (health) {
                JsonObject refill = refill(health, request.param("issue_id"));
                if (refill == null) {
                    return Answer.error(404, "No such refill");
                }
                refill.addProperty("autoRefill", Boolean.parseBoolean(request.param("enabled")));
            }
            return ok();
        });
    }

    private static Answer ok() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        return Answer.ok(body);
    }

    private static int cartQuantity(HealthState health, int code) {
        synchronized (health) {
            return health.subscriptionCarts.isEmpty() ? 0 : health.subscriptionCarts.values().iterator().next().getOrDefault(code, 0);
        }
    }

    /** Sets a product's quantity in the subscription cart; a new product past the plan's limit answers max_limit. */
    private static Answer setCartItem(HealthState health, JsonObject settings, Request request) {
        int code = request.intParam("product_code", -1);
        int quantity = request.intParam("quantity", -1);
        JsonObject product = health.store.data.product(code);
        synchronized (health) {
            Map<Integer, Integer> cart = health.subscriptionCarts.get(request.intParam("cart_id", -1));
            if (cart == null || product == null) {
                return Answer.error(404, cart == null ? "No such subscription cart" : "No such product");
            }
            if (quantity < 0 || quantity > product.get("stock").getAsInt()) {
                return Answer.error(400, "Only " + product.get("stock").getAsInt() + " in stock");
            }
            if (quantity == 0) {
                cart.remove(code);
            } else if (!cart.containsKey(code) && cart.size() >= settings.get("max_products").getAsInt()) {
                JsonObject body = new JsonObject();
                body.addProperty("status", "max_limit");
                body.addProperty("message", "A subscription holds up to " + settings.get("max_products").getAsInt() + " products");
                return Answer.ok(body);
            } else {
                cart.put(code, quantity);
            }
        }
        return ok();
    }

    private static Map<Integer, Integer> lines(JsonObject order) {
        Map<Integer, Integer> lines = new LinkedHashMap<>();
        order.getAsJsonArray("lines").forEach(line -> lines.put(line.getAsJsonObject().get("code").getAsInt(),
                line.getAsJsonObject().get("quantity").getAsInt()));
        return lines;
    }

    /** The products a plan is priced on: the subscription cart's, else those of the next active refill. */
    private static Map<Integer, Integer> currentProducts(HealthState health) {
        if (!health.subscriptionCarts.isEmpty() && !health.subscriptionCarts.values().iterator().next().isEmpty()) {
            return health.subscriptionCarts.values().iterator().next();
        }
        for (JsonObject refill : health.refills) {
            if (active(refill) && ofCustomer(health, refill)) {
                return lines(refill);
            }
        }
        return new LinkedHashMap<>();
    }

    /** What one delivery of the products costs at selling prices. */
    private static BigDecimal perDelivery(HealthState health, Map<Integer, Integer> products) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> line : products.entrySet()) {
            JsonObject product = health.store.data.product(line.getKey());
            if (product != null) {
                total = total.add(ServerState.money(product.get("price").getAsDouble()).multiply(BigDecimal.valueOf(line.getValue())));
            }
        }
        return total;
    }

    /** The plans of the data file (SubscriptionDeliver), each with what it saves over its deliveries. */
    private static JsonArray plans(HealthState health, BigDecimal perDelivery) {
        JsonArray plans = new JsonArray();
        for (com.google.gson.JsonElement element : health.data.root.getAsJsonObject("subscription").getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            int deliveries = plan.get("deliveries").getAsInt();
            JsonObject option = new JsonObject();
            option.addProperty("deliveriesLabel", deliveries + " deliveries");
            option.addProperty("noOfDelivers", deliveries);
            option.addProperty("isDefault", plan.has("default") && plan.get("default").getAsBoolean());
            option.addProperty("savingsAmount", savings(perDelivery, plan.get("percent").getAsInt(), deliveries).toPlainString());
            plans.add(option);
        }
        return plans;
    }

    static BigDecimal savings(BigDecimal perDelivery, int percent, int deliveries) {
        return perDelivery.multiply(BigDecimal.valueOf((long) percent * deliveries))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * Places the subscription cart as a cash-on-delivery order, which empties it, and subscribes
     * the order with the plan chosen (no_of_delivers), one delivery every interval days.
     */
    private static Answer placeOrder(HealthState health, JsonObject settings, Request request) {
        int deliveries = request.intParam("no_of_delivers", 0);
        int interval = request.intParam("interval", 0);
        JsonObject order;
        synchronized (health) {
            if (health.refillCarts.containsKey(request.intParam("cart_id", -1))) {
                return placeRefill(health, request.intParam("cart_id", -1));
            }
            Map<Integer, Integer> cart = health.subscriptionCarts.get(request.intParam("cart_id", -1));
            if (cart == null || cart.isEmpty() || plan(settings, deliveries) == null || interval <= 0) {
                return Answer.error(400, cart == null || cart.isEmpty() ? "The subscription cart is empty" : "Choose a plan and an interval");
            }
            order = health.store.placeOrder(OrderApiHandler.PLACED, PaymentApiHandler.COD, cart);
        }
        subscribe(health, settings, order.get("orderId").getAsString(), deliveries, interval);
        return Answer.success(PaymentApiHandler.placed(health.store, order));
    }

    /** A refill ordered now, reviewed: its products are placed at the subscription's price as a cash-on-delivery order, which the refill names. */
    private static Answer placeRefill(HealthState health, int cartId) {
        JsonObject refill = null;
        for (JsonObject candidate : health.refills) {
            refill = candidate.has("cartId") && candidate.get("cartId").getAsInt() == cartId ? candidate : refill;
        }
        if (refill == null || !active(refill) || refill.has("orderId")) {
            return Answer.error(400, "This refill can't be ordered");
        }
        JsonObject order = health.store.placeOrder(OrderApiHandler.PLACED, PaymentApiHandler.COD, health.refillCarts.remove(cartId),
                refill.get("percent").getAsInt());
        refill.addProperty("status", "ordered");
        refill.addProperty("orderId", order.get("orderId").getAsString());
        refill.addProperty("deliveryDate", new SimpleDateFormat(DAY, Locale.ENGLISH).format(new Date()));
        return Answer.success(PaymentApiHandler.placed(health.store, order));
    }

    /** The subscription's percent off a refill ordered now, by its cart; 0 for any other cart. */
    private static int refillPercent(HealthState health, int cartId) {
        for (JsonObject refill : health.refills) {
            if (refill.has("cartId") && refill.get("cartId").getAsInt() == cartId) {
                return refill.get("percent").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject plan(JsonObject settings, int deliveries) {
        JsonObject plan = null;
        for (com.google.gson.JsonElement element : settings.getAsJsonArray("plans")) {
            if (element.getAsJsonObject().get("deliveries").getAsInt() == deliveries) {
                plan = element.getAsJsonObject();
            }
        }
        return plan;
    }

    /** Subscribes a placed order: one refill a delivery, the first the order itself, then one every interval. */
    private static Answer subscribe(HealthState health, JsonObject settings, String orderId, int deliveries, int interval) {
        JsonObject order = health.store.order(orderId);
        JsonObject plan = plan(settings, deliveries);
        if (order == null) {
            return Answer.error(404, "No such order");
        }
        if (plan == null) {
            return Answer.error(400, "No plan of " + deliveries + " deliveries");
        }
        synchronized (health) {
            for (JsonObject refill : health.refills) {
                if (refill.get("primaryOrderId").getAsString().equals(orderId) && active(refill)) {
                    return Answer.error(400, "This order is already subscribed");
                }
            }
            Calendar date = Calendar.getInstance();
            for (int delivery = 0; delivery < deliveries; delivery++) {
                JsonObject refill = new JsonObject();
                refill.addProperty("issueId", "ISS-" + health.store.newId());
                refill.addProperty("primaryOrderId", orderId);
                refill.addProperty("customerId", health.store.customerId());
                refill.addProperty("deliveryDate", new SimpleDateFormat(DAY, Locale.ENGLISH).format(date.getTime()));
                refill.addProperty("status", delivery == 0 ? "ordered" : "scheduled");
                refill.addProperty("percent", plan.get("percent").getAsInt());
                refill.addProperty("autoRefill", true);
                refill.add("lines", order.getAsJsonArray("lines").deepCopy());
                if (delivery == 0) {
                    refill.addProperty("orderId", orderId);
                }
                health.refills.add(refill);
                date.add(Calendar.DAY_OF_MONTH, interval);
            }
        }
        StoreServer.log("order " + orderId + " subscribed for " + deliveries + " deliveries");
        return ok();
    }

    private static JsonObject refill(HealthState health, String issueId) {
        for (JsonObject refill : health.refills) {
            if (refill.get("issueId").getAsString().equals(issueId)) {
                return refill;
            }
        }
        return null;
    }

    /** Whether the refill is the signed-in customer's: each number's subscriptions are its own. */
    private static boolean ofCustomer(HealthState health, JsonObject refill) {
        return refill.get("customerId").getAsInt() == health.store.customerId();
    }

    private static boolean active(JsonObject refill) {
        String status = refill.get("status").getAsString();
        return status.equals("scheduled") || status.equals("ordered");
    }

    private static String month(JsonObject refill) {
        Date date = parse(refill.get("deliveryDate").getAsString());
        return new SimpleDateFormat(MONTH, Locale.ENGLISH).format(date);
    }

    /** Whether the refill falls in the month named as the home names it ("December-2026") or as its tab does ("DEC 26"). */
    private static boolean inMonth(JsonObject refill, String month) {
        Date date = parse(refill.get("deliveryDate").getAsString());
        return month(refill).equalsIgnoreCase(month) || new SimpleDateFormat("MMM yy", Locale.ENGLISH).format(date).equalsIgnoreCase(month);
    }

    private static Date parse(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.ENGLISH);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /** The months that hold an active refill, in date order (SubscriptionMonth). */
    private static JsonArray months(HealthState health) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(health.refills);
        sorted.sort((a, b) -> a.get("deliveryDate").getAsString().compareTo(b.get("deliveryDate").getAsString()));
        for (JsonObject refill : sorted) {
            if (active(refill) && ofCustomer(health, refill)) {
                months.computeIfAbsent(month(refill), month -> new JsonArray()).add(detail(health, refill, true));
            }
        }
        JsonArray result = new JsonArray();
        months.forEach((name, details) -> {
            JsonObject month = new JsonObject();
            month.addProperty("monthName", name);
            month.add("subscriptionDetails", details);
            result.add(month);
        });
        return result;
    }

    /**
     * A refill: as a month's row (SubscriptionDetail, its products with their quantities) or as the
     * manage screen reads it (its medicines, their prices, its status and next delivery).
     */
    private static JsonObject detail(HealthState health, JsonObject refill, boolean asMonthRow) {
        StoreData data = health.store.data;
        JsonObject out = new JsonObject();
        JsonArray products = new JsonArray();
        JsonArray drugs = new JsonArray();
        JsonArray items = new JsonArray();
        for (Map.Entry<Integer, Integer> line : lines(refill).entrySet()) {
            JsonObject product = data.product(line.getKey());
            JsonObject details = data.productDetails(product, health.store.base, 0);
            details.addProperty("selling_price", ServerState.priceOff(ServerState.money(product.get("price").getAsDouble()), refill.get("percent").getAsInt()));
            JsonObject row = new JsonObject();
            row.add("product", details);
            row.addProperty("quantity", line.getValue());
            products.add(row);
            JsonObject drug = new JsonObject();
            drug.addProperty("product_code", line.getKey());
            drug.addProperty("drug_name", product.get("name").getAsString());
            drug.addProperty("quantity", line.getValue());
            drug.addProperty("auto_refill", refill.get("autoRefill").getAsBoolean());
            drugs.add(drug);
            items.add(details);
        }
        if (asMonthRow) {
            for (String key : new String[]{"issueId", "primaryOrderId", "customerId", "deliveryDate", "orderId"}) {
                if (refill.has(key)) {
                    out.add(key, refill.get(key));
                }
            }
            out.add("products", products);
        } else {
            out.addProperty("display_status", refill.get("status").getAsString());
            out.add("drug_details", drugs);
            out.add("items", items);
            out.addProperty("next_delivery_date", refill.get("deliveryDate").getAsString());
        }
        return out;
    }

    /** skip: this delivery is left out; cancel: this and the later ones end; order: this one goes to be reviewed and placed now. */
    private static Answer refillAction(HealthState health, Request request) {
        String action = request.param("action");
        synchronized (health) {
            JsonObject refill = refill(health, request.param("issue_id"));
            if (refill == null || !active(refill)) {
                return Answer.error(404, "No such refill");
            }
            switch (action) {
                case "skip":
                    refill.addProperty("status", "skipped");
                    break;
                case "cancel":
                    for (JsonObject later : health.refills) {
                        if (later.get("primaryOrderId").equals(refill.get("primaryOrderId")) && active(later)
                                && later.get("deliveryDate").getAsString().compareTo(refill.get("deliveryDate").getAsString()) >= 0
                                && !later.has("orderId")) {
                            later.addProperty("status", "cancelled");
                        }
                    }
                    break;
                case "order":
                    if (refill.has("orderId")) {
                        return Answer.error(400, "This refill is already ordered");
                    }
                    // Its products go into a cart of their own, which the order review shows and places.
                    Map<Integer, Integer> cart = new LinkedHashMap<>();
                    for (com.google.gson.JsonElement line : refill.getAsJsonArray("lines")) {
                        cart.merge(line.getAsJsonObject().get("code").getAsInt(), line.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                    }
                    int cartId = 7000 + health.store.newId();
                    health.refillCarts.put(cartId, cart);
                    refill.addProperty("cartId", cartId);
                    JsonObject body = new JsonObject();
                    body.addProperty("status", "success");
                    body.addProperty("cart_id", cartId);
                    return Answer.ok(body);
                default:
                    return Answer.error(400, "Unknown action " + action);
            }
        }
        return ok();
    }
}
