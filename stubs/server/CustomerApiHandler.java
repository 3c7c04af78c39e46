package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to api/CustomerApi, the orders list, the delivery
 * estimate, help pages and questions, the wallet, saved payments, prescriptions and archive (with
 * each archived order's invoice).
 */
final class CustomerApiHandler {

    private static final int PAGE_SIZE = 10;

    /** The rewards' data file (scratch cards), relative to the project's folder. */
    static final String REWARDS_FILE = "stubs/server/store-ui-data.json";

    private CustomerApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData data = state.data;
        router.on("GET", "/api/v1/faq/categories", request -> {
            JsonArray categories = new JsonArray();
            for (JsonObject faq : data.list("faq")) {
                JsonObject category = new JsonObject();
                category.addProperty("id", faq.get("id").getAsInt());
                category.addProperty("name", faq.get("name").getAsString());
                category.addProperty("parentCategoryName", faq.get("parent").getAsString());
                category.add("subCategories", new JsonArray());
                categories.add(category);
            }
            return Answer.ok(categories);
        });
        router.on("GET", "/api/v1/faq/categories/{id}/content", request -> {
            JsonObject faq = data.find("faq", StoreApiHandler.parse(request.path("id")));
            if (faq == null) {
                return Answer.error(404, "No help topic " + request.path("id"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("content", faq.get("content").getAsString());
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/faq/query", request -> {
            if (request.param("reason").trim().isEmpty()) {
                return Answer.error(400, "Tell us what went wrong");
            }
            StoreServer.log("help question: " + request.param("subject") + ": " + request.param("reason"));
            JsonObject result = new JsonObject();
            result.addProperty("description", "We have received your question");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/product/notify", request -> {
            JsonObject product = data.product(StoreApiHandler.parse(request.param("product_code")));
            if (product == null || !request.param("email").contains("@")) {
                return Answer.error(product == null ? 404 : 400, product == null ? "No such product" : "Give a valid e-mail address");
            }
            StoreServer.log("notify " + request.param("email") + " when " + product.get("name").getAsString() + " is back");
            JsonObject result = new JsonObject();
            result.addProperty("description", "We will e-mail you when it is back in stock");
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/delivery/estimate", request -> {
            JsonObject store = data.storeFor(request.param("pincode"));
            JsonObject product = data.product(request.intParam("product_code", -1));
            if (store == null || product == null) {
                return Answer.error(404, "We do not deliver there");
            }
            int days = data.root.getAsJsonObject("delivery").get("days").getAsInt()
                    + (request.intParam("quantity", 1) > product.get("stock").getAsInt() ? 3 : 0);
            String date = new java.text.SimpleDateFormat("dd MMM", java.util.Locale.ENGLISH)
                    .format(new java.util.Date(System.currentTimeMillis() + days * 86_400_000L));
            JsonObject body = new JsonObject();
            body.addProperty("pincode", request.param("pincode"));
            body.addProperty("format1", "Delivery by " + date);
            body.addProperty("format2", "from " + store.get("name").getAsString());
            JsonObject formatted = new JsonObject();
            formatted.addProperty("format1", "Delivery by " + date);
            formatted.addProperty("format2", "from " + store.get("name").getAsString());
            body.add("formatted", formatted);
            body.addProperty("exp_del", date);
            body.addProperty("is_hyperlocal", false);
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/orders", request -> {
            int vertical = request.intParam("vertical", 0);
            String status = request.param("status");
            List<JsonObject> matching = new ArrayList<>();
            synchronized (state) {
                for (JsonObject order : state.orders) {
                    // the store's orders are medicines: the list's first tab (vertical 0)
                    if (vertical <= 0 && (status.isEmpty() || status.equalsIgnoreCase(order.get("orderStatus").getAsString()))) {
                        matching.add(OrderApiHandler.summary(state, order));
                    }
                }
            }
            JsonObject result = new JsonObject();
            JsonArray orders = new JsonArray();
            StoreApiHandler.page(matching, Math.max(1, request.intParam("page", 1)) - 1, PAGE_SIZE).forEach(orders::add);
            result.add("orders", orders);
            JsonArray statuses = new JsonArray();
            for (String each : new String[]{OrderApiHandler.PLACED, OrderApiHandler.PAYMENT_PENDING, OrderApiHandler.DELIVERED, OrderApiHandler.CANCELLED}) {
                JsonObject item = new JsonObject();
                item.addProperty("status", each);
                item.addProperty("displayName", each);
                statuses.add(item);
            }
            result.add("orderStatusList", statuses);
            result.addProperty("totalPageCount", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return Answer.success(result);
        });
        StoreData health = HealthState.load();
        router.on("GET", "/api/v1/payments/linked", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in to see your payment methods");
            }
            // The wallets linked with their OTP (PaymentApiHandler's wallet/link), which hold nothing
            // until money is added, and the cards the payment page offers as saved.
            JsonArray wallets = new JsonArray();
            synchronized (state) {
                for (String id : state.linkedWallets) {
                    JsonObject wallet = new JsonObject();
                    wallet.addProperty("walletId", id);
                    wallet.addProperty("walletName", Character.toUpperCase(id.charAt(0)) + id.substring(1));
                    wallet.addProperty("balance", "0.00");
                    wallets.add(wallet);
                }
            }
            JsonArray cards = new JsonArray();
            for (JsonObject group : health.list("payment_options")) {
                for (com.google.gson.JsonElement each : group.getAsJsonArray("options")) {
                    JsonObject option = each.getAsJsonObject();
                    if (option.get("key").getAsString().startsWith("card_")) {
                        JsonObject card = new JsonObject();
                        card.add("cardToken", option.get("key"));
                        card.add("cardNumber", option.get("name"));
                        cards.add(card);
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.add("wallets", wallets);
            body.add("savedCards", cards);
            return Answer.ok(body);
        });
        router.on("POST", "/api/v1/payments/wallet/delink", request -> {
            synchronized (state) {
                if (!state.signedIn() || !state.linkedWallets.remove(request.param("wallet_id"))) {
                    return Answer.error(404, "No linked wallet " + request.param("wallet_id"));
                }
            }
            return Answer.success(new JsonObject());
        });
        router.on("GET", "/api/v1/prescriptions", request -> {
            JsonArray prescriptions = new JsonArray();
            synchronized (state) {
                for (JsonObject order : state.orders) {
                    if (order.has("rxId")) {
                        order.getAsJsonArray("rxId").forEach(id -> {
                            JsonObject rx = new JsonObject();
                            rx.addProperty("rx_id", id.getAsString());
                            rx.addProperty("rx_name", "Prescription for " + order.get("orderId").getAsString());
                            rx.addProperty("rx_date", order.get("orderDate").getAsString());
                            rx.addProperty("rx_image_url", state.base + "mst/rest/v1/cart/download_prescription/" + id.getAsString());
                            prescriptions.add(rx);
                        });
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("prescriptionList", prescriptions);
            result.addProperty("totalPageCount", prescriptions.size() == 0 ? 0 : 1);
            return Answer.success(result);
        });
        StoreData rewards = load(REWARDS_FILE);
        router.on("GET", "/api/v1/wallet", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in to see your wallet");
            }
            // Each scratched card's cashback is a credit to the wallet; the cards still to scratch
            // are the reward points.
            JsonArray history = new JsonArray();
            int toScratch = 0;
            for (com.google.gson.JsonElement each : scratchCards(state, rewards).getAsJsonArray("scratchList")) {
                JsonObject card = each.getAsJsonObject();
                if (!card.get("isScratched").getAsBoolean()) {
                    toScratch++;
                    continue;
                }
                JsonObject credit = new JsonObject();
                credit.addProperty("description", card.get("title").getAsString());
                credit.add("amount", card.get("cashbackAmount"));
                credit.addProperty("type", "credit");
                history.add(credit);
            }
            JsonObject result = new JsonObject();
            result.addProperty("walletBalance", balance(state, rewards).setScale(2, RoundingMode.HALF_UP).toPlainString());
            result.addProperty("rewardBalance", String.valueOf(toScratch));
            result.addProperty("couponCount", String.valueOf(data.list("coupons").size()));
            result.add("walletHistoryList", history);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/rewards/scratch-cards", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in to see your rewards");
            }
            return Answer.success(scratchCards(state, rewards));
        });
        router.on("POST", "/api/v1/rewards/scratch-cards/scratch", request -> {
            if (!state.signedIn()) {
                return Answer.error(401, "Sign in to see your rewards");
            }
            String id = request.param("id");
            JsonObject cards = scratchCards(state, rewards);
            boolean known = false;
            for (com.google.gson.JsonElement card : cards.getAsJsonArray("scratchList")) {
                known |= card.getAsJsonObject().get("id").getAsString().equals(id);
            }
            if (!known) {
                return Answer.error(404, "No scratch card " + id);
            }
            synchronized (state) {
                state.scratchedCards.add(id);
            }
            return Answer.success(scratchCards(state, rewards));
        });
        router.on("GET", "/api/v1/orders/archive", request -> {
            // Orders are archived once a year old: the signed-in customer's older orders of the data file.
            List<JsonObject> archived = new ArrayList<>();
            String yearAgo = java.time.LocalDate.now().minusYears(1).toString();
            for (JsonObject order : data.list("past_orders")) {
                if (order.get("mobile").getAsString().equals(state.mobile) && order.get("order_date").getAsString().compareTo(yearAgo) < 0) {
                    JsonObject row = order.deepCopy();
                    row.remove("mobile");
                    row.remove("lines");
                    row.addProperty("invoice_url", state.base + "invoices/" + order.get("order_id").getAsString());
                    archived.add(row);
                }
            }
            archived.sort((a, b) -> b.get("order_date").getAsString().compareTo(a.get("order_date").getAsString()));
            JsonArray orders = new JsonArray();
            archived.forEach(orders::add);
            JsonObject body = new JsonObject();
            body.add("orders", orders);
            return Answer.ok(body);
        });
        router.on("GET", "/invoices/{orderId}", request -> {
            // An archived order's invoice, for the customer whose order it is: its lines and total, as a one-page PDF.
            for (JsonObject order : data.list("past_orders")) {
                if (order.get("order_id").getAsString().equals(request.path("orderId")) && order.get("mobile").getAsString().equals(state.mobile)) {
                    List<String> lines = new ArrayList<>();
                    lines.add("Ordered on " + order.get("order_date").getAsString());
                    BigDecimal total = BigDecimal.ZERO;
                    for (com.google.gson.JsonElement each : order.getAsJsonArray("lines")) {
                        JsonObject line = each.getAsJsonObject();
                        BigDecimal amount = ServerState.money(line.get("price").getAsDouble()).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt()));
                        total = total.add(amount);
                        lines.add(data.product(line.get("code").getAsInt()).get("name").getAsString() + " x "
                                + line.get("quantity").getAsInt() + ": Rs " + amount.toPlainString());
                    }
                    lines.add("Total: Rs " + total.toPlainString());
                    return Answer.file("application/pdf", PlainPdf.page("Invoice of order " + request.path("orderId"), lines));
                }
            }
            return Answer.error(404, "No invoice for order " + request.path("orderId"));
        });
    }

    /** The customer's wallet balance: the cashback of each card scratched (the wallet service answers it too). */
    static BigDecimal balance(ServerState state, StoreData rewards) {
        BigDecimal balance = BigDecimal.ZERO;
        for (com.google.gson.JsonElement each : scratchCards(state, rewards).getAsJsonArray("scratchList")) {
            JsonObject card = each.getAsJsonObject();
            if (card.get("isScratched").getAsBoolean()) {
                balance = balance.add(card.get("cashbackAmount").getAsBigDecimal());
            }
        }
        return balance;
    }

    static StoreData load(String file) {
        try (Reader reader = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
            return new StoreData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("the server's data file " + file + " is not readable", e);
        }
    }

    /**
     * The customer's scratch cards: the data file's cards for every customer, and one per order
     * with the order reward's share of its amount as cashback; the header sums what was scratched.
     */
    private static JsonObject scratchCards(ServerState state, StoreData rewards) {
        JsonArray cards = new JsonArray();
        for (JsonObject each : rewards.list("scratch_cards")) {
            cards.add(card(state, rewards, each.get("id").getAsString(), each.get("title").getAsString(),
                    each.get("description").getAsString(), each.get("cover").getAsString(),
                    each.get("cashback").getAsBigDecimal(), each.has("coupon") ? each.get("coupon").getAsString() : null));
        }
        JsonObject orderReward = rewards.root.getAsJsonObject("order_reward");
        BigDecimal percent = orderReward.get("percent").getAsBigDecimal();
        synchronized (state) {
            for (JsonObject order : state.orders) {
                String orderId = order.get("orderId").getAsString();
                BigDecimal cashback = order.get("orderAmount").getAsBigDecimal().multiply(percent)
                        .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN);
                cards.add(card(state, rewards, "order-" + orderId, orderReward.get("title").getAsString(),
                        orderReward.get("description").getAsString() + orderId, orderReward.get("cover").getAsString(), cashback, null));
            }
        }
        BigDecimal earned = BigDecimal.ZERO;
        for (com.google.gson.JsonElement card : cards) {
            if (card.getAsJsonObject().get("isScratched").getAsBoolean()) {
                earned = earned.add(card.getAsJsonObject().get("cashbackAmount").getAsBigDecimal());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("scratchCardHeader", "You have won Rs " + earned.toPlainString());
        result.add("scratchList", cards);
        return result;
    }

    private static JsonObject card(ServerState state, StoreData rewards, String id, String title, String description,
                                   String cover, BigDecimal cashback, String coupon) {
        JsonObject card = new JsonObject();
        boolean scratched = state.scratchedCards.contains(id);
        card.addProperty("id", id);
        card.addProperty("title", title);
        card.addProperty("description", description);
        card.addProperty("coverImageUrl", StoreData.imageUrl(state.base, cover));
        card.addProperty("cashbackAmount", cashback);
        card.addProperty("showCoverImage", scratched);
        card.addProperty("isScratched", scratched);
        if (coupon != null) {
            card.addProperty("couponCode", coupon);
        }
        JsonArray steps = new JsonArray();
        for (JsonObject step : rewards.list("instructions")) {
            steps.add(step.deepCopy());
        }
        card.add("instructions", steps);
        return card;
    }
}
