package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.diagnostic.api.DiagnosticApi,
 * computed from stubs/server/diagnostic-data.json (labs and the pincodes they serve, tests and
 * packages with each lab's price, collection slots, coupons, reward cards, the home collection charge): the
 * search by name (the query's words in the name; an empty query lists the whole filter), a test's details, the labs that do all the tests asked for at a pincode, their slots,
 * the collection charge, a coupon checked against the lab's own prices, orders (created, listed for the number signed
 * in, one by its id, its tracking), prescription uploads and the reward cards scratched.
 */
final class DiagnosticApiHandler {

    static final String FILE = "stubs/server/diagnostic-data.json";

    private DiagnosticApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData data = load();
        Orders orders = state.diagnosticOrders;
        registerRewards(router, data);
        registerOrders(router, state, data, orders);
        router.on("POST", "/api/v1/diagnostic/search", request -> {
            String query = request.param("query").trim().toLowerCase(Locale.ROOT);
            String type = request.param("type").trim();
            List<JsonObject> labs = labsAt(data, request.param("pincode").trim());
            JsonArray hits = new JsonArray();
            for (JsonObject test : data.list("tests")) {
                String name = test.get("name").getAsString();
                BigDecimal price = cheapest(test, labs);
                boolean ofType = type.isEmpty() || type.equalsIgnoreCase("all") || type.equalsIgnoreCase(test.get("type").getAsString())
                        || type.equalsIgnoreCase(test.get("category").getAsString());
                if (!name.toLowerCase(Locale.ROOT).contains(query) || price == null || !ofType) {
                    continue;
                }
                JsonObject hit = new JsonObject();
                hit.addProperty("itemName", name);
                hit.addProperty("itemId", test.get("id").getAsString());
                hit.addProperty("objectID", test.get("id").getAsString());
                hit.addProperty("type", test.get("type").getAsString());
                hit.addProperty("category", test.get("category").getAsString());
                hit.addProperty("minPrice", price.toPlainString());
                hit.addProperty("availableAt", String.valueOf(labsDoing(test, labs)));
                hit.addProperty("url", url(test));
                hits.add(hit);
            }
            JsonObject body = new JsonObject();
            body.add("hits", hits);
            body.addProperty("nbHits", hits.size());
            body.addProperty("query", query);
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/diagnostic/test/details", request -> {
            String url = request.param("url").trim();
            JsonObject test = null;
            for (JsonObject candidate : data.list("tests")) {
                if (url.equals(url(candidate)) || url.equals(candidate.get("id").getAsString())) {
                    test = candidate;
                }
            }
            if (test == null) {
                return Answer.error(404, "No such test");
            }
            List<JsonObject> labs = labsAt(data, request.param("pincode").trim());
            JsonObject result = new JsonObject();
            JsonArray tests = new JsonArray();
            tests.add(test(test));
            result.add("tests", tests);
            BigDecimal price = cheapest(test, labs);
            result.addProperty("message", price == null ? "No lab does this test at this pincode" : "");
            JsonArray doing = new JsonArray();
            for (JsonObject lab : labs) {
                if (total(List.of(test), lab) != null) {
                    JsonObject available = availableLab(List.of(test), lab);
                    available.remove("tests");
                    doing.add(available);
                }
            }
            result.add("labs", doing);
            if (price != null) {
                result.add("priceDescription", prices(money(test.get("mrp").getAsDouble()), price, 1));
            }
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/diagnostic/labs", request -> {
            JsonObject json = request.json();
            List<JsonObject> tests = tests(data, json.getAsJsonArray("testIds"));
            String pincode = request.param("pincode").trim();
            int only = request.intParam("labId", 0);
            JsonArray products = new JsonArray();
            for (JsonObject lab : labsAt(data, pincode)) {
                if ((only == 0 || only == lab.get("id").getAsInt()) && !tests.isEmpty() && total(tests, lab) != null) {
                    products.add(availableLab(tests, lab));
                }
            }
            JsonObject result = new JsonObject();
            result.add("products", products);
            result.addProperty("message", labsAt(data, pincode).isEmpty() ? "We do not collect samples at " + pincode + " yet"
                    : products.isEmpty() ? "No lab does all these tests at " + pincode : "");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/diagnostic/slots", request -> {
            JsonObject json = request.json();
            String pincode = request.param("pinCode").trim();
            int labId = request.intParam("labId", 0);
            JsonObject lab = null;
            for (JsonObject served : labsAt(data, pincode)) {
                lab = served.get("id").getAsInt() == labId ? served : lab;
            }
            JsonObject result = new JsonObject();
            result.addProperty("pincode", pincode);
            result.addProperty("labId", String.valueOf(labId));
            JsonArray days = new JsonArray();
            if (lab != null && total(tests(data, json.getAsJsonArray("testIds")), lab) != null) {
                JsonObject slots = data.root.getAsJsonObject("slots");
                Calendar day = Calendar.getInstance();
                for (int i = 0; i < slots.get("days").getAsInt(); i++) {
                    day.add(Calendar.DATE, 1);
                    String date = format("yyyy-MM-dd", day);
                    JsonArray times = new JsonArray();
                    for (JsonElement range : slots.getAsJsonArray("times")) {
                        String slotId = labId + "-" + date + "-" + range.getAsString();
                        if (orders.taken.contains(slotId)) {
                            continue;
                        }
                        JsonObject time = new JsonObject();
                        time.addProperty("slotId", slotId);
                        time.addProperty("startTime", range.getAsString().split("-")[0]);
                        time.addProperty("endTime", range.getAsString().split("-")[1]);
                        time.addProperty("timeRange", range.getAsString());
                        time.addProperty("slotDate", date);
                        time.addProperty("slotDay", format("EEEE", day));
                        time.addProperty("slotDay_short", format("EEE", day));
                        time.addProperty("slotDayDate", format("EEE d", day));
                        times.add(time);
                    }
                    JsonObject available = new JsonObject();
                    available.addProperty("availableSlotsCount", times.size());
                    available.addProperty("slotDate", date);
                    available.addProperty("slotDay", format("EEEE", day));
                    available.addProperty("slotDay_short", format("EEE", day));
                    available.addProperty("slotDayDate", format("EEE d", day));
                    available.add("slotTime", times);
                    days.add(available);
                }
            }
            result.add("slotsAvailable", days);
            result.addProperty("message", lab == null ? "This lab does not collect at " + pincode : "");
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/homecollection/charges", request -> {
            String pincode = request.param("pincode").trim();
            JsonObject collection = data.root.getAsJsonObject("collection");
            boolean served = !labsAt(data, pincode).isEmpty();
            double amount = Double.parseDouble(request.param("amount").isEmpty() ? "0" : request.param("amount"));
            JsonObject result = new JsonObject();
            result.addProperty("available", served);
            result.addProperty("HomeCollection", !served || amount >= collection.get("free_above").getAsDouble() ? 0
                    : collection.get("charge").getAsInt());
            result.addProperty("message", served ? "" : "We do not collect samples at " + pincode + " yet");
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/diagnostic/coupon/apply", request -> {
            JsonObject json = request.json();
            String code = request.param("coupon").trim();
            JsonObject details = json.has("details") ? json.getAsJsonObject("details") : new JsonObject();
            int labId = details.has("labDescription") && details.getAsJsonObject("labDescription").has("id")
                    ? details.getAsJsonObject("labDescription").get("id").getAsInt() : 0;
            JsonArray ids = new JsonArray();
            for (JsonElement test : details.has("tests") ? details.getAsJsonArray("tests") : new JsonArray()) {
                ids.add(test.getAsJsonObject().get("testId"));
            }
            List<JsonObject> tests = tests(data, ids);
            JsonObject lab = null;
            for (JsonObject candidate : data.list("labs")) {
                lab = candidate.get("id").getAsInt() == labId ? candidate : lab;
            }
            BigDecimal amount = lab == null || tests.isEmpty() ? null : total(tests, lab);
            JsonObject coupon = coupon(data, code);
            String refusal = amount == null ? "This lab does not do these tests" : refusal(coupon, code, amount);
            JsonObject result = new JsonObject();
            if (refusal != null) {
                result.addProperty("message", refusal);
            } else {
                BigDecimal discount = discount(coupon, amount);
                JsonObject applied = new JsonObject();
                applied.addProperty("id", coupon.get("id").getAsInt());
                applied.addProperty("code", coupon.get("code").getAsString());
                applied.addProperty("name", coupon.get("code").getAsString());
                applied.addProperty("discountPercent", coupon.has("percent") ? coupon.get("percent").getAsInt() : 0);
                applied.addProperty("minReqValue", coupon.get("min_order").getAsInt());
                applied.addProperty("isActive", true);
                result.add("coupon", applied);
                JsonObject prices = new JsonObject();
                prices.addProperty("offered_price", amount.toPlainString());
                prices.addProperty("discount_amount", discount.toPlainString());
                prices.addProperty("final_price", amount.subtract(discount).toPlainString());
                result.add("priceDescription", prices);
            }
            return Answer.success(result);
        });
    }

    /** The orders placed at this server and the collection slots they took. */
    static final class Orders {
        final List<JsonObject> list = new ArrayList<>();
        final Set<String> taken = new HashSet<>();

        /** The order of this id; null when there is none. */
        synchronized JsonObject find(String orderId) {
            return list.stream().filter(order -> order.get("orderId").getAsString().equals(orderId)).findFirst().orElse(null);
        }
    }

    /**
     * Orders: one is created from the lab, its tests, a free slot of that lab (which it takes), the
     * patient and a coupon; its amount is the lab's prices, the collection charge and the coupon's
     * discount. Its payment is billing: pending until a test's own call marks it paid (ServerState.markPaid).
     */
    private static void registerOrders(Router router, ServerState state, StoreData data, Orders orders) {
        router.on("POST", "/api/v1/diagnostic/order/create", request -> {
            JsonObject json = request.json();
            List<JsonObject> tests = tests(data, json.getAsJsonArray("testIds"));
            JsonObject lab = data.find("labs", request.intParam("labId", 0));
            BigDecimal amount = lab == null || tests.isEmpty() ? null : total(tests, lab);
            if (amount == null) {
                return Answer.error(400, "This lab does not do these tests");
            }
            JsonObject slot = json.has("slot") && json.get("slot").isJsonObject() ? json.getAsJsonObject("slot") : new JsonObject();
            String slotId = slot.has("slotId") ? slot.get("slotId").getAsString() : "";
            String code = json.has("coupon") && json.get("coupon").isJsonObject() && json.getAsJsonObject("coupon").has("code")
                    ? json.getAsJsonObject("coupon").get("code").getAsString() : "";
            JsonObject coupon = coupon(data, code);
            String refusal = code.isEmpty() ? null : refusal(coupon, code, amount);
            if (refusal != null) {
                return Answer.error(400, refusal);
            }
            BigDecimal discount = code.isEmpty() ? money(0) : discount(coupon, amount);
            JsonObject collection = data.root.getAsJsonObject("collection");
            BigDecimal charge = amount.compareTo(money(collection.get("free_above").getAsDouble())) >= 0 ? money(0)
                    : money(collection.get("charge").getAsDouble());
            JsonObject order = new JsonObject();
            synchronized (orders) {
                if (!slotId.startsWith(lab.get("id").getAsInt() + "-")) {
                    return Answer.error(400, "Choose a collection slot of this lab");
                }
                if (!orders.taken.add(slotId)) {
                    return Answer.error(409, "This slot was just booked: choose another");
                }
                order.addProperty("orderId", "DX" + (1001 + orders.list.size()));
                orders.list.add(0, order);
            }
            order.addProperty("id", order.get("orderId").getAsString());
            order.addProperty("labId", lab.get("id").getAsString());
            order.addProperty("userId", request.param("userId"));
            // Whose booking it is: the number signed in, as the v2 orders keep it.
            order.addProperty("customer", state.customer());
            order.addProperty("type", request.param("type"));
            order.addProperty("paymentId", request.param("paymentId"));
            order.addProperty("createdAt", format("yyyy-MM-dd HH:mm", Calendar.getInstance()));
            order.add("slot", slot);
            order.add("patientDetails", json.has("patientDetails") ? json.get("patientDetails") : new JsonObject());
            order.add("userDetails", json.has("userDetails") ? json.get("userDetails") : new JsonObject());
            JsonObject detail = new JsonObject();
            JsonObject available = availableLab(tests, lab);
            detail.add("lab", available.get("labDescription"));
            detail.add("tests", available.get("tests"));
            order.add("orderDetails", detail);
            JsonObject prices = available.getAsJsonObject("priceDescription");
            prices.addProperty("hc", charge.toPlainString());
            prices.addProperty("coupon_discount", discount.toPlainString());
            prices.addProperty("final_price", amount.add(charge).subtract(discount).toPlainString());
            order.add("paymentDetails", prices);
            order.addProperty("amount", prices.get("final_price").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("orderId", order.get("orderId").getAsString());
            result.addProperty("amount", prices.get("final_price").getAsDouble());
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/diagnostic/order/history", request -> {
            JsonArray list = new JsonArray();
            synchronized (orders) {
                orders.list.stream().filter(order -> order.get("customer").getAsString().equals(state.customer()))
                        .forEach(order -> list.add(shown(state, order)));
            }
            return Answer.success(list);
        });
        router.on("GET", "/api/v1/diagnostic/order/details", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            JsonArray list = new JsonArray();
            if (order != null) {
                list.add(shown(state, order));
            }
            return list.isEmpty() ? Answer.error(404, "No such order") : Answer.success(list);
        });
        router.on("GET", "/api/v1/diagnostic/order/track", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.add("result", shown(state, order));
            body.addProperty("updatedOn", order.get("createdAt").getAsString());
            return Answer.ok(body);
        });
        // Each number's uploads ("" a guest's).
        Map<String, List<String>> uploads = new HashMap<>();
        router.on("POST", "/api/v1/diagnostic/prescription/upload", request -> {
            if (request.param("file").isEmpty()) {
                return Answer.error(400, "Attach a prescription");
            }
            List<String> own;
            synchronized (uploads) {
                own = uploads.computeIfAbsent(state.customer(), number -> new ArrayList<>());
                own.add(request.param("file"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("header", "Prescription received");
            result.addProperty("message", "Prescription " + own.size() + " uploaded");
            result.addProperty("sub", "Our team will call you to book the tests it names");
            return Answer.success(result);
        });
    }

    /** An order as answered: placed once the payment page placed it (cash on collection, or a payment a test marked paid). */
    private static JsonObject shown(ServerState state, JsonObject order) {
        JsonObject shown;
        synchronized (state.diagnosticOrders) {
            shown = order.deepCopy();
        }
        boolean placed = shown.has("paymentMode") || state.paidOrders.contains(order.get("orderId").getAsString());
        shown.addProperty("status", placed ? "Placed" : "Payment pending");
        return shown;
    }

    private static JsonObject coupon(StoreData data, String code) {
        JsonObject coupon = null;
        for (JsonObject candidate : data.list("coupons")) {
            coupon = candidate.get("code").getAsString().equalsIgnoreCase(code) ? candidate : coupon;
        }
        return coupon;
    }

    /** Why the coupon does not apply to this amount; null when it does. */
    private static String refusal(JsonObject coupon, String code, BigDecimal amount) {
        if (coupon == null) {
            return "Coupon " + code + " is not valid";
        }
        return amount.compareTo(money(coupon.get("min_order").getAsDouble())) < 0 ? "Coupon " + coupon.get("code").getAsString()
                + " needs an order of at least " + coupon.get("min_order").getAsInt() : null;
    }

    private static BigDecimal discount(JsonObject coupon, BigDecimal amount) {
        return coupon.has("flat") ? money(coupon.get("flat").getAsDouble())
                : amount.multiply(BigDecimal.valueOf(coupon.get("percent").getAsInt())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                .min(money(coupon.get("max_discount").getAsDouble()));
    }

    /** The scratch cards scratched: a reward card of the data, once scratched, stays in the list answered. */
    private static void registerRewards(Router router, StoreData data) {
        List<Integer> scratched = new ArrayList<>();
        router.on("POST", "/api/v1/diagnostic/rewards/scratch", request -> {
            int id = request.intParam("id", 0);
            if (data.find("rewards", id) == null) {
                return Answer.error(404, "No such reward");
            }
            if (!scratched.contains(id)) {
                scratched.add(id);
            }
            JsonArray ids = new JsonArray();
            scratched.forEach(ids::add);
            return Answer.success(ids);
        });
    }

    static StoreData load() {
        try (Reader reader = Files.newBufferedReader(Path.of(FILE), StandardCharsets.UTF_8)) {
            return new StoreData(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("the server's data file " + FILE + " is not readable", e);
        }
    }

    private static List<JsonObject> labsAt(StoreData data, String pincode) {
        List<JsonObject> labs = new ArrayList<>();
        for (JsonObject lab : data.list("labs")) {
            for (JsonElement served : lab.getAsJsonArray("pincodes")) {
                if (served.getAsString().equals(pincode)) {
                    labs.add(lab);
                }
            }
        }
        return labs;
    }

    /** The tests of these ids; ids the data does not hold are left out. */
    private static List<JsonObject> tests(StoreData data, JsonArray ids) {
        List<JsonObject> tests = new ArrayList<>();
        for (JsonElement id : ids != null ? ids : new JsonArray()) {
            for (JsonObject test : data.list("tests")) {
                if (test.get("id").getAsString().equals(id.getAsString())) {
                    tests.add(test);
                }
            }
        }
        return tests;
    }

    /** The sum of the lab's prices of the tests, or null when the lab misses one. */
    private static BigDecimal total(List<JsonObject> tests, JsonObject lab) {
        BigDecimal total = money(0);
        for (JsonObject test : tests) {
            JsonElement price = test.getAsJsonObject("prices").get(lab.get("id").getAsString());
            if (price == null) {
                return null;
            }
            total = total.add(money(price.getAsDouble()));
        }
        return total;
    }

    private static BigDecimal cheapest(JsonObject test, List<JsonObject> labs) {
        BigDecimal cheapest = null;
        for (JsonObject lab : labs) {
            BigDecimal price = total(List.of(test), lab);
            cheapest = price != null && (cheapest == null || price.compareTo(cheapest) < 0) ? price : cheapest;
        }
        return cheapest;
    }

    private static int labsDoing(JsonObject test, List<JsonObject> labs) {
        int count = 0;
        for (JsonObject lab : labs) {
            count += total(List.of(test), lab) != null ? 1 : 0;
        }
        return count;
    }

    private static JsonObject availableLab(List<JsonObject> tests, JsonObject lab) {
        BigDecimal mrp = money(0);
        JsonArray list = new JsonArray();
        for (JsonObject test : tests) {
            mrp = mrp.add(money(test.get("mrp").getAsDouble()));
            list.add(test(test));
        }
        JsonObject description = new JsonObject();
        description.addProperty("id", lab.get("id").getAsInt());
        description.addProperty("labName", lab.get("name").getAsString());
        description.addProperty("isActive", true);
        JsonObject out = new JsonObject();
        out.add("labDescription", description);
        out.add("priceDescription", prices(mrp, total(tests, lab), tests.size()));
        out.add("tests", list);
        return out;
    }

    private static JsonObject prices(BigDecimal mrp, BigDecimal price, int count) {
        JsonObject prices = new JsonObject();
        prices.addProperty("offered_price", mrp.toPlainString());
        prices.addProperty("final_price", price.toPlainString());
        prices.addProperty("discount_amount", mrp.subtract(price).toPlainString());
        prices.addProperty("discount_percent", mrp.subtract(price).multiply(BigDecimal.valueOf(100)).divide(mrp, 0, RoundingMode.HALF_UP).toPlainString());
        prices.addProperty("test_count", String.valueOf(count));
        return prices;
    }

    private static JsonObject test(JsonObject test) {
        JsonObject out = new JsonObject();
        out.addProperty("testId", test.get("id").getAsString());
        out.addProperty("testName", test.get("name").getAsString());
        out.addProperty("type", test.get("type").getAsString());
        out.addProperty("category", test.get("category").getAsString());
        out.addProperty("url", url(test));
        return out;
    }

    private static String url(JsonObject test) {
        return "diagnostic/test/" + test.get("id").getAsString();
    }

    private static BigDecimal money(double value) {
        return ServerState.money(value);
    }

    private static String format(String pattern, Calendar day) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(day.getTime());
    }
}
