package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in server's state (stubs/server), in memory: the sign-in codes and the session, the
 * customer's profile, cart, orders, addresses and wish list, and the payments a test marked paid.
 * One customer: the number signed in last (a guest before that and once it is signed out), with
 * the orders of that number (the data file's and those it placed) and its own profile, addresses,
 * health record (family members, documents), cart, lab and subscription carts, wish list, recently
 * viewed, linked wallets, verified e-mail, scratched cards, prescriptions and coupon. The handler
 * files share it.
 */
public final class ServerState {

    final StoreData data;
    /** The server's own address (http://host:port/), for image addresses in answers. */
    String base = "http://127.0.0.1:8080/";

    private final Random random = new Random();
    private int nextId = 1;

    // sign-in
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> requests = new HashMap<>();
    /** The last code issued, for a test to read: what the customer would get by SMS. */
    public volatile String lastOtp;
    /** The older screens' push registrations: each device token by its user's login ("" for a guest). */
    public final Map<String, String> pushTokens = new HashMap<>();
    String mobile;
    String sessionToken;
    /** Whether the program's own client sent the session (the platform's sign-in hands it none). */
    private boolean sessionSent;
    final Set<String> accounts = new HashSet<>();
    /** Passwords set through a reset, by number. */
    final Map<String, String> passwords = new HashMap<>();
    /** Social sign-in accounts ("domain:token") by the number each was joined with. */
    final Map<String, String> socialAccounts = new HashMap<>();

    // the customer
    final JsonObject profile = new JsonObject();
    /** The last e-mail address the customer verified with its code. */
    String verifiedEmail;
    final Map<Integer, Integer> cart = new LinkedHashMap<>();
    String coupon;
    String pincode = "";
    /** The health side's state (HealthState.register), where a test acts as the doctor. */
    HealthState health;
    final List<JsonObject> orders = new ArrayList<>();
    /**
     * The number whose orders, profile, addresses, family members, documents, cart, lab and
     * subscription carts, wish list, recently viewed, linked wallets, verified e-mail, scratched
     * cards, prescriptions and coupon these fields hold (null: a guest's); the other numbers' own,
     * kept aside.
     */
    private String ordersOf;
    private final Map<String, Kept> others = new HashMap<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final Set<Integer> wishList = new HashSet<>();
    final List<Integer> recentlyViewed = new ArrayList<>();
    int preferredAddress;
    final List<String> uploadedPrescriptions = new ArrayList<>();
    /**
     * Uploaded files' bytes as they came: a health record document's by "<document id>/<file name>",
     * a prescription's by its id, a chat's file by "chat/<row id>/<file name>".
     */
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The uploaded prescriptions attached to the cart, which the order placed from it carries. */
    final List<String> cartPrescriptions = new ArrayList<>();
    /** The ids of the scratch cards the customer scratched. */
    final Set<String> scratchedCards = new HashSet<>();
    /** The wallets linked with their OTP (PaymentApiHandler), by id. */
    final Set<String> linkedWallets = new java.util.LinkedHashSet<>();
    /** The lab bookings DiagnosticApiHandler creates, which the payment page pays for or places. */
    final DiagnosticApiHandler.Orders diagnosticOrders = new DiagnosticApiHandler.Orders();
    // the diagnostics (v2) bookings' orders, DiagnosticsApiHandler's
    final DiagnosticApiHandler.Orders diagnosticsOrders = new DiagnosticApiHandler.Orders();
    // the diagnostics (v2) cart: test id to the lab it was put in at (0: any); a placed v2 booking empties it
    final java.util.Map<String, Integer> diagnosticsCart = new java.util.LinkedHashMap<>();

    // billing
    final Set<String> paidOrders = new HashSet<>();

    ServerState(StoreData data) {
        this.data = data;
    }

    synchronized int newId() {
        return nextId++;
    }

    /** Issues a four-digit code for the number, logs it and keeps it as lastOtp; answers the request id. */
    synchronized String issueOtp(String number) {
        return issueOtp(number, 4);
    }

    /** The same with a code of the given length (the store's own sign-in forms take six digits). */
    synchronized String issueOtp(String number, int digits) {
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + random.nextInt(9 * low));
        // A number, as the social sign-in screen takes it (MobileNumberActivity.openSocialLoginOtp(int)).
        String requestId = String.valueOf(newId());
        otps.put(number, code);
        requests.put(requestId, number);
        lastOtp = code;
        StoreServer.log("sign-in code for " + number + " is " + code);
        return requestId;
    }

    /** Whether the code is the one issued for the number (it is used up when it is). */
    synchronized boolean acceptOtp(String number, String code) {
        if (number == null || code == null || !code.equals(otps.get(number))) {
            return false;
        }
        otps.remove(number);
        return true;
    }

    /** A session now stands for the number; its customer's profile is kept across sign-ins. */
    synchronized void signIn(String number) {
        if (!number.equals(ordersOf)) {
            signOut();
            Kept kept = others.remove(number);
            if (kept != null) {
                kept.trade(this);
                // a guest's cart carries over to the number
                kept.cart.forEach((code, quantity) -> cart.merge(code, quantity, Integer::sum));
            }
        }
        mobile = number;
        sessionToken = "session-" + newId();
        sessionSent = false;
        accounts.add(number);
        ordersOf = number;
        profile.addProperty("mobile_no", number);
        if (!profile.has("id")) {
            profile.addProperty("id", 5000 + newId());
        }
        // The number's orders of the data file, newest first, each priced from its lines.
        List<JsonObject> ofData = data.list("orders");
        java.util.Collections.reverse(ofData);
        for (JsonObject each : ofData) {
            if (each.get("mobile").getAsString().equals(number) && order(each.get("orderId").getAsString()) == null) {
                JsonObject order = each.deepCopy();
                order.remove("mobile");
                Map<Integer, Integer> products = new LinkedHashMap<>();
                order.getAsJsonArray("lines").forEach(line -> products.put(line.getAsJsonObject().get("code").getAsInt(),
                        line.getAsJsonObject().get("quantity").getAsInt()));
                order.addProperty("orderAmount", cartTotals(products, null).get("payable"));
                orders.add(order);
            }
        }
    }

    /**
     * A number's own orders, profile, addresses, health record, cart, lab and subscription carts,
     * wish list, recently viewed, linked wallets, verified e-mail, scratched cards, prescriptions
     * and coupon while another number or a guest is signed in.
     */
    private static final class Kept {
        final List<JsonObject> orders = new ArrayList<>();
        final JsonObject profile = new JsonObject();
        final List<JsonObject> addresses = new ArrayList<>();
        int preferredAddress;
        final List<JsonObject> members = new ArrayList<>();
        final List<JsonObject> documents = new ArrayList<>();
        final Map<String, Integer> diagnosticsCart = new LinkedHashMap<>();
        final Map<Integer, Map<Integer, Integer>> subscriptionCarts = new LinkedHashMap<>();
        final Map<Integer, Integer> cart = new LinkedHashMap<>();
        final Set<Integer> wishList = new HashSet<>();
        final List<Integer> recentlyViewed = new ArrayList<>();
        final Set<String> linkedWallets = new java.util.LinkedHashSet<>();
        String verifiedEmail;
        final Set<String> scratchedCards = new HashSet<>();
        final List<String> uploadedPrescriptions = new ArrayList<>();
        final List<String> cartPrescriptions = new ArrayList<>();
        String coupon;

        /** Puts these into the state and keeps the state's in their place. */
        void trade(ServerState state) {
            trade(orders, state.orders);
            trade(addresses, state.addresses);
            trade(wishList, state.wishList);
            trade(recentlyViewed, state.recentlyViewed);
            trade(linkedWallets, state.linkedWallets);
            trade(scratchedCards, state.scratchedCards);
            trade(uploadedPrescriptions, state.uploadedPrescriptions);
            trade(cartPrescriptions, state.cartPrescriptions);
            String applied = state.coupon;
            state.coupon = coupon;
            coupon = applied;
            trade(cart, state.cart);
            String email = state.verifiedEmail;
            state.verifiedEmail = verifiedEmail;
            verifiedEmail = email;
            if (state.health != null) {
                trade(members, state.health.members);
                trade(documents, state.health.documents);
                trade(subscriptionCarts, state.health.subscriptionCarts);
            }
            trade(diagnosticsCart, state.diagnosticsCart);
            JsonObject theirs = state.profile.deepCopy();
            state.profile.keySet().clear();
            profile.entrySet().forEach(entry -> state.profile.add(entry.getKey(), entry.getValue()));
            profile.keySet().clear();
            theirs.entrySet().forEach(entry -> profile.add(entry.getKey(), entry.getValue()));
            int preferred = state.preferredAddress;
            state.preferredAddress = preferredAddress;
            preferredAddress = preferred;
        }

        private static <T> void trade(java.util.Collection<T> kept, java.util.Collection<T> current) {
            List<T> theirs = new ArrayList<>(current);
            current.clear();
            current.addAll(kept);
            kept.clear();
            kept.addAll(theirs);
        }

        private static <K, V> void trade(Map<K, V> kept, Map<K, V> current) {
            Map<K, V> theirs = new LinkedHashMap<>(current);
            current.clear();
            current.putAll(kept);
            kept.clear();
            kept.putAll(theirs);
        }
    }

    /** No number is signed in: the guest that follows sees none of its own, which it gets back on signing in. */
    synchronized void signOut() {
        mobile = null;
        sessionToken = null;
        if (ordersOf != null) {
            Kept kept = new Kept();
            kept.trade(this);
            others.put(ordersOf, kept);
            ordersOf = null;
        }
    }

    /**
     * Before each request: the program's own client sends the session it has (header authtoken,
     * empty for a guest's); once it sent the signed-in number's, one that sends another is a guest's.
     */
    synchronized void checkSession(Router.Request request) {
        if (!request.headers.containsKey("authtoken")) {
            return;
        }
        if (request.header("authtoken").equals(sessionToken)) {
            sessionSent = true;
        } else if (signedIn() && sessionSent) {
            StoreServer.log(mobile + " signed out: a request without its session");
            signOut();
        }
    }

    boolean signedIn() {
        return mobile != null;
    }

    /** The signed-in account takes the number (its verified update): it keeps its session and its data. */
    synchronized void changeNumber(String number) {
        accounts.remove(mobile);
        accounts.add(number);
        mobile = number;
        ordersOf = number;
        profile.addProperty("mobile_no", number);
    }

    int customerId() {
        return profile.has("id") ? profile.get("id").getAsInt() : 0;
    }

    /** Whose a booking is: the number signed in ("" for a guest's). */
    String customer() {
        return mobile != null ? mobile : "";
    }

    /** Marks an online payment of an order paid: only a test's own call does this. */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The cart's sums: mrp, selling total, savings, coupon discount, shipping and what is payable. */
    synchronized Map<String, BigDecimal> cartTotals() {
        return cartTotals(cart, coupon);
    }

    /** The same sums for some products (the cart's, or a subscription cart's) and a coupon. */
    synchronized Map<String, BigDecimal> cartTotals(Map<Integer, Integer> products, String coupon) {
        return cartTotals(products, coupon, 0);
    }

    /** The same with each product's price a percent off (a subscription's refill, priceOff). */
    synchronized Map<String, BigDecimal> cartTotals(Map<Integer, Integer> products, String coupon, int percentOff) {
        BigDecimal mrp = BigDecimal.ZERO;
        BigDecimal selling = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> line : products.entrySet()) {
            JsonObject product = data.product(line.getKey());
            BigDecimal quantity = BigDecimal.valueOf(line.getValue());
            mrp = mrp.add(money(product.get("mrp").getAsDouble()).multiply(quantity));
            selling = selling.add(priceOff(money(product.get("price").getAsDouble()), percentOff).multiply(quantity));
        }
        BigDecimal discount = couponDiscount(coupon, selling);
        JsonObject delivery = data.root.getAsJsonObject("delivery");
        BigDecimal shipping = products.isEmpty() || selling.compareTo(money(delivery.get("free_above").getAsDouble())) >= 0
                ? BigDecimal.ZERO : money(delivery.get("charge").getAsDouble());
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        totals.put("mrp", mrp.setScale(2, RoundingMode.HALF_UP));
        totals.put("subtotal", selling.setScale(2, RoundingMode.HALF_UP));
        totals.put("savings", mrp.subtract(selling).add(discount).setScale(2, RoundingMode.HALF_UP));
        totals.put("coupon", discount);
        totals.put("shipping", shipping);
        totals.put("payable", selling.subtract(discount).add(shipping).setScale(2, RoundingMode.HALF_UP));
        return totals;
    }

    /** A price a percent off, the part taken off rounded to the paisa: a subscription's price of a product. */
    static BigDecimal priceOff(BigDecimal price, int percent) {
        return price.subtract(price.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
    }

    /** What a coupon of the data file takes off an amount; 0 for an unknown code or a too small order. */
    BigDecimal couponDiscount(String code, BigDecimal amount) {
        return discount(coupon(code), amount);
    }

    /** What a coupon (code, min_order, flat or percent up to max_discount) takes off an amount. */
    static BigDecimal discount(JsonObject coupon, BigDecimal amount) {
        if (coupon == null || amount.compareTo(money(coupon.get("min_order").getAsDouble())) < 0) {
            return money(0);
        }
        if (coupon.has("flat")) {
            return money(coupon.get("flat").getAsDouble());
        }
        BigDecimal off = amount.multiply(BigDecimal.valueOf(coupon.get("percent").getAsInt())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal max = money(coupon.get("max_discount").getAsDouble());
        return off.min(max);
    }

    JsonObject coupon(String code) {
        return coupon(data.list("coupons"), code);
    }

    /** The coupon of a list with the code, in any case; null when there is none. */
    static JsonObject coupon(List<JsonObject> coupons, String code) {
        if (code == null) {
            return null;
        }
        for (JsonObject coupon : coupons) {
            if (coupon.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * Turns the cart into an order with a new id (status as given), empties the cart and answers
     * the order; null when the cart is empty.
     */
    synchronized JsonObject placeOrder(String status, String paymentMode) {
        return placeOrder(status, paymentMode, cart);
    }

    /** The same for some products: the cart's, or a subscription cart's (which has no coupon). */
    synchronized JsonObject placeOrder(String status, String paymentMode, Map<Integer, Integer> products) {
        return placeOrder(status, paymentMode, products, 0);
    }

    /** The same with each product's price a percent off (a subscription's refill). */
    synchronized JsonObject placeOrder(String status, String paymentMode, Map<Integer, Integer> products, int percentOff) {
        if (products.isEmpty()) {
            return null;
        }
        Map<String, BigDecimal> totals = cartTotals(products, products == cart ? coupon : null, percentOff);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "VX" + (100000 + newId()));
        order.addProperty("orderStatus", status);
        order.addProperty("orderDate", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()));
        order.addProperty("orderAmount", totals.get("payable"));
        order.addProperty("paymentMode", paymentMode);
        JsonArray lines = new JsonArray();
        for (Map.Entry<Integer, Integer> line : products.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("code", line.getKey());
            item.addProperty("quantity", line.getValue());
            lines.add(item);
        }
        order.add("lines", lines);
        for (JsonObject address : addresses) {
            if (address.get("id").getAsInt() == preferredAddress) {
                order.add("address", address.deepCopy());
            }
        }
        orders.add(0, order);
        if (products == cart) {
            coupon = null;
            JsonArray prescriptions = new JsonArray();
            cartPrescriptions.forEach(prescriptions::add);
            order.add("prescriptions", prescriptions);
            cartPrescriptions.clear();
        }
        products.clear();
        StoreServer.log("order " + order.get("orderId").getAsString() + " placed (" + paymentMode + ", " + status + ")");
        return order;
    }

    synchronized JsonObject order(String orderId) {
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    synchronized JsonObject address(int id) {
        for (JsonObject address : addresses) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        return null;
    }
}
