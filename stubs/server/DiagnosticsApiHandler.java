package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import server.Router.Answer;

/**
 * Stand-in server (stubs/server): the answers to com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi.
 * The catalog side (packages, health concerns, labs, rewards, search) and the booking side (cart, slots,
 * patients, review, order, tracking) register apart.
 */
final class DiagnosticsApiHandler {

    private DiagnosticsApiHandler() {
    }

    static void register(Router router, ServerState state) {
        registerCatalog(router, state);
        registerBooking(router, state);
    }

    // The catalog: packages, health concerns, labs, rewards, search.
    private static void registerCatalog(Router router, ServerState state) {
        StoreData catalog = loadCatalog();
        router.on("GET", "/api/v2/diagnostic/catalog", request -> catalogPage(catalog, request));
        router.on("GET", "/api/v2/diagnostic/search", request -> search(catalog, request));
        router.on("GET", "/api/v2/diagnostic/packages/popular", request -> popular(catalog, "Package"));
        router.on("GET", "/api/v2/diagnostic/tests/popular", request -> popular(catalog, "Test"));
        router.on("GET", "/api/v2/diagnostic/health-concerns", request -> {
            List<JsonObject> concerns = catalog.list("healthConcerns");
            int size = Math.max(1, request.intParam("size", CATALOG_PAGE));
            int from = Math.max(0, request.intParam("page", 0)) * size;
            JsonArray page = new JsonArray();
            concerns.subList(Math.min(from, concerns.size()), Math.min(from + size, concerns.size())).forEach(page::add);
            return Answer.success(page);
        });
        router.on("GET", "/api/v2/diagnostic/lab/details", request -> {
            JsonObject lab = lab(catalog, request.intParam("labId", 0));
            if (lab == null) {
                return Answer.error(404, "No such lab");
            }
            JsonObject info = lab.deepCopy();
            info.remove("pincodes");
            JsonObject page = new JsonObject();
            page.add("labInfo", info);
            page.add("popularTests", labSection(catalog, lab, "Test", "Tests offered", "View all tests"));
            page.add("healthPackages", labSection(catalog, lab, "Package", "Health packages", "View all packages"));
            return Answer.success(page);
        });
        router.on("GET", "/api/v2/diagnostic/lab/packages/popular", request -> {
            JsonObject lab = lab(catalog, request.intParam("labId", 0));
            if (lab == null) {
                return Answer.error(404, "No such lab");
            }
            // The lab's popular packages, one group per section, in the data's order.
            java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
            for (JsonObject item : labItems(catalog, lab, "Package")) {
                if (item.has("popular") && item.get("popular").getAsBoolean()) {
                    JsonObject card = new JsonObject();
                    card.add("itemId", item.get("itemId"));
                    card.add("packageName", item.get("name"));
                    card.addProperty("testCount", testCount(item));
                    card.add("price", item.get("price"));
                    groups.computeIfAbsent(item.get("section").getAsString(), k -> new JsonArray()).add(card);
                }
            }
            JsonArray packageList = new JsonArray();
            groups.forEach((section, packages) -> {
                JsonObject group = new JsonObject();
                group.addProperty("groupName", section);
                group.add("packages", packages);
                packageList.add(group);
            });
            JsonObject answer = new JsonObject();
            answer.addProperty("title", "Popular packages at " + lab.get("labName").getAsString());
            answer.addProperty("showTitle", true);
            answer.add("packageList", packageList);
            return Answer.success(answer);
        });
        router.on("GET", "/api/v2/diagnostic/package/details", request -> packageDetails(catalog, request));
        router.on("GET", "/api/v2/diagnostic/rewards", request -> {
            // The diagnostic side's reward cards, with what this catalog tells of each.
            JsonArray cards = new JsonArray();
            for (JsonObject card : DiagnosticApiHandler.load().list("rewards")) {
                JsonObject reward = card.deepCopy();
                JsonObject more = catalog.find("rewards", card.get("id").getAsInt());
                if (more != null) {
                    for (String key : new String[]{"description", "cover", "icon", "type", "start", "expiry"}) {
                        reward.add(key, more.get(key));
                    }
                }
                cards.add(reward);
            }
            return Answer.success(cards);
        });
        router.on("GET", "/api/v2/diagnostic/rewards/detail", request -> {
            int id = request.intParam("id", 0);
            JsonObject card = DiagnosticApiHandler.load().find("rewards", id);
            JsonObject more = catalog.find("rewards", id);
            if (card == null || more == null) {
                return Answer.error(404, "No such reward");
            }
            // Each coupon of the reward carries the card's code and its expiry.
            JsonArray coupons = new JsonArray();
            for (JsonElement element : more.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.add("couponCode", card.get("code"));
                coupon.addProperty("expiryDate", more.get("expiry").getAsString().substring(0, 19));
                coupons.add(coupon);
            }
            JsonObject details = new JsonObject();
            details.add("coupons", coupons);
            details.add("products", more.get("products"));
            return Answer.success(details);
        });
        // A lab test's page.
        router.on("GET", "/api/v2/diagnostic/test/details", request -> testDetails(catalog, request));
    }

    /** The catalog's lists have pages of this many. */
    private static final int CATALOG_PAGE = 10;

    private static StoreData loadCatalog() {
        String file = "stubs/server/diagnostics-v2-data.json";
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Path.of(file), java.nio.charset.StandardCharsets.UTF_8)) {
            return new StoreData(com.google.gson.JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the server's data file " + file + " is not readable", e);
        }
    }

    private static JsonObject lab(StoreData catalog, int labId) {
        for (JsonObject lab : catalog.list("labs")) {
            if (lab.get("labId").getAsInt() == labId) {
                return lab;
            }
        }
        return null;
    }

    private static List<JsonObject> labItems(StoreData catalog, JsonObject lab, String type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : catalog.list("items")) {
            if (item.get("labId").getAsInt() == lab.get("labId").getAsInt() && item.get("type").getAsString().equals(type)) {
                items.add(item);
            }
        }
        return items;
    }

    private static int testCount(JsonObject item) {
        return item.has("includedTests") ? item.getAsJsonArray("includedTests").size() : 1;
    }

    /** A test or package as the catalog's rows show it. */
    private static JsonObject row(StoreData catalog, JsonObject item) {
        JsonObject lab = lab(catalog, item.get("labId").getAsInt());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"itemId", "name", "type", "price", "mrp"}) {
            row.add(key, item.get(key));
        }
        row.add("labName", lab.get("labName"));
        row.addProperty("testCount", testCount(item));
        JsonArray categories = new JsonArray();
        JsonObject labCategory = new JsonObject();
        labCategory.add("id", lab.get("labId"));
        labCategory.add("name", lab.get("labName"));
        categories.add(labCategory);
        row.add("categories", categories);
        return row;
    }

    /** A lab page's row of its tests or packages; its "view all" shows when there are more than fit. */
    private static JsonObject labSection(StoreData catalog, JsonObject lab, String type, String title, String viewAll) {
        JsonArray items = new JsonArray();
        for (JsonObject item : labItems(catalog, lab, type)) {
            items.add(row(catalog, item));
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.addProperty("showTitle", true);
        section.addProperty("viewAllText", viewAll);
        section.addProperty("showViewAll", items.size() > 0);
        section.add("items", items);
        return section;
    }

    private static boolean nameMatches(JsonObject item, String query) {
        String name = item.get("name").getAsString().toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!word.isEmpty() && !name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString() : "";
    }

    /**
     * A page of the catalog's listing: the items of the lab (0: any), type, health concern, section
     * and "attribute:value" filters asked for, by name; the facets count the listing's sections and
     * sample types before a section is picked.
     */
    private static Answer catalogPage(StoreData catalog, Router.Request request) {
        int labId = request.intParam("labId", 0);
        String type = request.param("type");
        String concern = request.param("healthConcern").toLowerCase(Locale.ROOT);
        String category = request.param("category");
        List<String> filters = new ArrayList<>();
        for (String filter : request.param("filters").split(",")) {
            if (filter.contains(":")) {
                filters.add(filter);
            }
        }
        List<JsonObject> listing = new ArrayList<>();
        for (JsonObject item : catalog.list("items")) {
            boolean concernMatches = concern.isEmpty();
            if (item.has("healthConcerns")) {
                for (JsonElement itemConcern : item.getAsJsonArray("healthConcerns")) {
                    concernMatches |= itemConcern.getAsString().equals(concern);
                }
            }
            boolean filtered = true;
            for (String filter : filters) {
                String[] pair = filter.split(":", 2);
                filtered &= text(item, pair[0]).equalsIgnoreCase(pair[1]);
            }
            if ((labId == 0 || item.get("labId").getAsInt() == labId) && (type.isEmpty() || text(item, "type").equals(type))
                    && concernMatches && filtered && nameMatches(item, request.param("query"))) {
                listing.add(item);
            }
        }
        // By name, or by price ("price" rising, "-price" falling) and then by name.
        java.util.Comparator<JsonObject> order = java.util.Comparator.comparing(item -> item.get("name").getAsString());
        String sort = request.param("sort");
        if (sort.equals("price") || sort.equals("-price")) {
            java.util.Comparator<JsonObject> byPrice = java.util.Comparator.comparingDouble(item -> item.get("price").getAsDouble());
            order = (sort.startsWith("-") ? byPrice.reversed() : byPrice).thenComparing(order);
        }
        listing.sort(order);
        java.util.Map<String, java.util.Map<String, Integer>> counts = new java.util.LinkedHashMap<>();
        counts.put("popularPackageSection", new java.util.LinkedHashMap<>());
        counts.put("sampleType", new java.util.LinkedHashMap<>());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject item : listing) {
            counts.forEach((facet, values) -> {
                String value = text(item, facet.equals("popularPackageSection") ? "section" : facet);
                if (!value.isEmpty()) {
                    values.merge(value, 1, Integer::sum);
                }
            });
            if (category.isEmpty() || text(item, "section").equalsIgnoreCase(category)) {
                shown.add(item);
            }
        }
        int page = Math.max(0, request.intParam("page", 0));
        JsonArray result = new JsonArray();
        for (JsonObject item : shown.subList(Math.min(page * CATALOG_PAGE, shown.size()), Math.min((page + 1) * CATALOG_PAGE, shown.size()))) {
            result.add(row(catalog, item));
        }
        JsonObject facets = new JsonObject();
        counts.forEach((facet, values) -> {
            JsonArray facetValues = new JsonArray();
            values.forEach((value, count) -> {
                JsonObject facetValue = new JsonObject();
                facetValue.addProperty("value", value);
                facetValue.addProperty("count", count);
                facetValues.add(facetValue);
            });
            facets.add(facet, facetValues);
        });
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("result", result);
        body.addProperty("hasMore", (page + 1) * CATALOG_PAGE < shown.size());
        body.add("facets", facets);
        return Answer.ok(body);
    }

    /** The search screen's hit: id, name, type and price as text. */
    private static JsonObject hit(JsonObject item) {
        JsonObject hit = new JsonObject();
        hit.add("testId", item.get("itemId"));
        hit.add("name", item.get("name"));
        hit.add("type", item.get("type"));
        hit.addProperty("price", item.get("price").getAsBigDecimal().toPlainString());
        return hit;
    }

    /** A page of the tests and packages whose names hold every word of the query, at a lab (0: any). */
    private static Answer search(StoreData catalog, Router.Request request) {
        String query = request.param("query");
        int labId = request.intParam("labId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : catalog.list("items")) {
            if (!query.trim().isEmpty() && nameMatches(item, query) && (labId == 0 || item.get("labId").getAsInt() == labId)) {
                found.add(item);
            }
        }
        int page = Math.max(0, request.intParam("page", 0));
        JsonArray result = new JsonArray();
        for (JsonObject item : found.subList(Math.min(page * CATALOG_PAGE, found.size()), Math.min((page + 1) * CATALOG_PAGE, found.size()))) {
            result.add(hit(item));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("result", result);
        body.addProperty("hasMore", (page + 1) * CATALOG_PAGE < found.size());
        return Answer.ok(body);
    }

    /** The popular packages or tests: those the data marks popular, else the type's first few. */
    private static Answer popular(StoreData catalog, String type) {
        JsonArray result = new JsonArray();
        for (JsonObject item : catalog.list("items")) {
            if (text(item, "type").equals(type) && (type.equals("Test") || text(item, "popular").equals("true"))) {
                result.add(hit(item));
            }
        }
        return Answer.success(result);
    }

    /**
     * A package by its name: its details, its price where its lab collects at the pincode (none
     * where it does not), and the offers on it. An unknown name is not found.
     */
    private static Answer packageDetails(StoreData catalog, Router.Request request) {
        JsonObject found = null;
        for (JsonObject item : catalog.list("items")) {
            if (text(item, "type").equals("Package") && text(item, "name").equalsIgnoreCase(request.param("name").trim())) {
                found = item;
            }
        }
        if (found == null) {
            return Answer.error(404, "No such package");
        }
        JsonObject lab = lab(catalog, found.get("labId").getAsInt());
        JsonObject details = row(catalog, found);
        for (String key : new String[]{"reportTime", "description", "includedTests"}) {
            details.add(key, found.get(key));
        }
        JsonObject sample = new JsonObject();
        sample.addProperty("title", "Sample required");
        sample.add("sampleType", found.get("sampleType"));
        details.add("sampleInfo", sample);
        JsonArray packageDetails = new JsonArray();
        packageDetails.add(details);
        JsonArray prices = new JsonArray();
        if (lab.getAsJsonArray("pincodes").contains(new com.google.gson.JsonPrimitive(request.param("pincode")))) {
            double mrp = found.get("mrp").getAsDouble();
            double price = found.get("price").getAsDouble();
            JsonObject priceItem = new JsonObject();
            priceItem.addProperty("mrp", mrp);
            priceItem.addProperty("finalPrice", price);
            priceItem.addProperty("discountText", Math.round((mrp - price) * 100 / mrp) + "% off");
            JsonObject summary = new JsonObject();
            summary.add("price", priceItem);
            prices.add(summary);
        }
        JsonObject offers = new JsonObject();
        offers.addProperty("title", "Offers for you");
        JsonArray offerList = new JsonArray();
        catalog.list("offers").forEach(offerList::add);
        offers.add("offerList", offerList);
        JsonObject answer = new JsonObject();
        answer.add("packageDetails", packageDetails);
        answer.add("prices", prices);
        answer.add("offers", offers);
        return Answer.success(answer);
    }

    /** Whether the item's lab collects samples at the pincode. */
    private static boolean collectsAt(StoreData catalog, JsonObject item, String pincode) {
        return lab(catalog, item.get("labId").getAsInt()).getAsJsonArray("pincodes").contains(new com.google.gson.JsonPrimitive(pincode));
    }

    /**
     * A lab test by its name at the pincode: the test as the first lab collecting there does it (else
     * the first lab's), with its price there, its preparation and sample; the labs doing it there (its
     * related tests, counted); the offers; the other tests for its health concerns; the packages
     * holding it at those labs. An unknown name is not found.
     */
    private static Answer testDetails(StoreData catalog, Router.Request request) {
        String name = request.param("name").trim();
        String pincode = request.param("pincode").trim();
        List<JsonObject> labsDoingIt = new ArrayList<>();
        JsonObject found = null;
        for (JsonObject item : catalog.list("items")) {
            if (text(item, "type").equals("Test") && text(item, "name").equalsIgnoreCase(name)) {
                if (collectsAt(catalog, item, pincode)) {
                    labsDoingIt.add(item);
                }
                found = found == null || !collectsAt(catalog, found, pincode) && collectsAt(catalog, item, pincode) ? item : found;
            }
        }
        if (found == null) {
            return Answer.error(404, "No such test");
        }
        JsonObject test = row(catalog, found);
        test.add("description", found.get("description"));
        if (found.has("preparation")) {
            JsonObject preparation = new JsonObject();
            preparation.addProperty("title", "Preparation");
            preparation.add("items", found.get("preparation"));
            test.add("preparation", preparation);
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("title", text(found, "sampleType") + " sample, collected at home");
        JsonObject attributes = new JsonObject();
        attributes.add("Sample type", found.get("sampleType"));
        attributes.add("Reports", found.get("reportTime"));
        extras.add("attributes", attributes);
        test.add("extras", extras);
        JsonObject answer = new JsonObject();
        if (collectsAt(catalog, found, pincode)) {
            double mrp = found.get("mrp").getAsDouble();
            double price = found.get("price").getAsDouble();
            String discount = Math.round((mrp - price) * 100 / mrp) + "% off";
            JsonObject pricing = new JsonObject();
            pricing.addProperty("price", "₹" + found.get("price").getAsBigDecimal().toPlainString());
            pricing.addProperty("discount", discount);
            test.add("pricing", pricing);
            JsonObject priceItem = new JsonObject();
            priceItem.addProperty("mrp", mrp);
            priceItem.addProperty("finalPrice", price);
            priceItem.addProperty("discountText", discount);
            answer.add("price", priceItem);
        }
        JsonArray tests = new JsonArray();
        tests.add(test);
        answer.add("tests", tests);
        JsonArray related = new JsonArray();
        labsDoingIt.forEach(item -> related.add(row(catalog, item)));
        answer.add("relatedTests", related);
        answer.addProperty("count", labsDoingIt.size());
        JsonObject offers = new JsonObject();
        offers.addProperty("title", "Offers for you");
        offers.addProperty("viewAllText", "View all");
        offers.addProperty("showViewAll", catalog.list("offers").size() > 2);
        JsonArray offerList = new JsonArray();
        catalog.list("offers").forEach(offerList::add);
        offers.add("offerList", offerList);
        answer.add("offers", offers);
        JsonArray concernTests = new JsonArray();
        java.util.Map<String, JsonArray> packageGroups = new java.util.LinkedHashMap<>();
        for (JsonObject item : catalog.list("items")) {
            if (text(item, "name").equalsIgnoreCase(name) || !collectsAt(catalog, item, pincode)) {
                continue;
            }
            boolean sharesConcern = false;
            for (JsonElement concern : item.has("healthConcerns") ? item.getAsJsonArray("healthConcerns") : new JsonArray()) {
                sharesConcern |= found.has("healthConcerns") && found.getAsJsonArray("healthConcerns").contains(concern);
            }
            if (text(item, "type").equals("Test") && sharesConcern) {
                concernTests.add(row(catalog, item));
            }
            boolean holdsIt = false;
            for (JsonElement included : item.has("includedTests") ? item.getAsJsonArray("includedTests") : new JsonArray()) {
                holdsIt |= text(included.getAsJsonObject(), "name").equalsIgnoreCase(name);
            }
            if (holdsIt) {
                JsonObject card = new JsonObject();
                card.add("itemId", item.get("itemId"));
                card.add("packageName", item.get("name"));
                card.addProperty("testCount", testCount(item));
                card.add("price", item.get("price"));
                packageGroups.computeIfAbsent(text(item, "section"), k -> new JsonArray()).add(card);
            }
        }
        if (concernTests.size() > 0) {
            JsonObject section = new JsonObject();
            section.addProperty("title", "Tests for the same concerns");
            section.add("items", concernTests);
            answer.add("popularTests", section);
        }
        if (!packageGroups.isEmpty()) {
            JsonArray packageList = new JsonArray();
            packageGroups.forEach((section, packages) -> {
                JsonObject group = new JsonObject();
                group.addProperty("groupName", section);
                group.add("packages", packages);
                packageList.add(group);
            });
            JsonObject packages = new JsonObject();
            packages.addProperty("title", "Packages with " + text(found, "name"));
            packages.add("packageList", packageList);
            answer.add("popularPackages", packages);
        }
        return Answer.success(answer);
    }

    // ------------------------------------------------------------------------------------------

    // The booking: cart, slots, patients, review, order, tracking.
    private static void registerBooking(Router router, ServerState state) {
        com.google.gson.JsonObject booking = loadBooking();
        // The catalog's tests and packages are booked too: each at its own lab, at the catalog's price, where that lab collects.
        StoreData catalog = loadCatalog();
        for (JsonObject lab : catalog.list("labs")) {
            JsonObject bookable = new JsonObject();
            bookable.add("labId", lab.get("labId"));
            bookable.add("labName", lab.get("labName"));
            bookable.add("pincode", lab.getAsJsonArray("pincodes").get(0));
            bookable.add("serves", lab.get("pincodes"));
            bookable.add("prices", new JsonObject());
            booking.getAsJsonArray("labs").add(bookable);
        }
        for (JsonObject item : catalog.list("items")) {
            JsonObject test = new JsonObject();
            test.add("id", item.get("itemId"));
            test.add("name", item.get("name"));
            booking.getAsJsonArray("tests").add(test);
            find(booking, "labs", "labId", item.get("labId").getAsString()).getAsJsonObject("prices").add(item.get("itemId").getAsString(), item.get("price"));
        }
        // The patient step's members: the signed-in customer first, then the account's family of the data file.
        router.on("GET", "/api/v2/diagnostic/ehr/family", request -> {
            if (!state.signedIn()) {
                return Router.Answer.error(401, "Sign in to choose a patient");
            }
            return Router.Answer.success(family(state, booking));
        });
        // The cart: the tests put into it (with the lab each was put in at), kept on the server across screens.
        java.util.Map<String, Integer> cart = state.diagnosticsCart;
        router.on("GET", "/api/v2/diagnostic/cart", request -> {
            synchronized (cart) {
                return Router.Answer.success(cartOf(cart, booking));
            }
        });
        router.on("POST", "/api/v2/diagnostic/cart/add", request -> {
            String testId = request.param("testId").trim();
            if (find(booking, "tests", "id", testId) == null) {
                return Router.Answer.error(404, "No test " + testId);
            }
            synchronized (cart) {
                cart.put(testId, request.param("labId").isEmpty() ? 0 : Integer.parseInt(request.param("labId").trim()));
                return Router.Answer.success(cartOf(cart, booking));
            }
        });
        // The labs that serve the pincode and do every test asked for, with their price for them all.
        router.on("GET", "/api/v2/diagnostic/labs", request -> {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (String id : request.param("testIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            String pincode = request.param("pincode").trim();
            com.google.gson.JsonArray labs = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement element : booking.getAsJsonArray("labs")) {
                com.google.gson.JsonObject lab = element.getAsJsonObject();
                com.google.gson.JsonObject prices = lab.getAsJsonObject("prices");
                boolean serves = false;
                for (com.google.gson.JsonElement served : lab.getAsJsonArray("serves")) {
                    serves |= served.getAsString().equals(pincode);
                }
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                com.google.gson.JsonArray tests = new com.google.gson.JsonArray();
                for (String id : ids) {
                    if (!prices.has(id)) {
                        serves = false;
                        break;
                    }
                    total = total.add(new java.math.BigDecimal(prices.get(id).getAsString()));
                    com.google.gson.JsonObject test = new com.google.gson.JsonObject();
                    test.addProperty("testId", id);
                    test.addProperty("testName", find(booking, "tests", "id", id).get("name").getAsString());
                    tests.add(test);
                }
                if (!serves || ids.isEmpty()) {
                    continue;
                }
                com.google.gson.JsonObject info = new com.google.gson.JsonObject();
                info.addProperty("labId", lab.get("labId").getAsInt());
                info.addProperty("labName", lab.get("labName").getAsString());
                info.addProperty("pincode", lab.get("pincode").getAsString());
                com.google.gson.JsonObject selection = new com.google.gson.JsonObject();
                selection.addProperty("selectionId", "lab-" + lab.get("labId").getAsInt());
                selection.addProperty("selectionType", "lab");
                com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
                entry.add("labInfo", info);
                entry.add("selection", selection);
                entry.add("tests", tests);
                entry.addProperty("price", total.toPlainString());
                labs.add(entry);
            }
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.addProperty("status", "success");
            answer.add("labs", labs);
            return Router.Answer.ok(answer);
        });
        router.on("POST", "/api/v2/diagnostic/cart/remove", request -> {
            synchronized (cart) {
                if (cart.remove(request.param("testId").trim()) == null) {
                    return Router.Answer.error(404, "No test " + request.param("testId") + " in the cart");
                }
                return Router.Answer.success(cartOf(cart, booking));
            }
        });
        // The slots: the lab's collection times of the data file, from the next day on, less those
        // an order has taken (a slot is taken by the order reviewed for it, and stays the customer's).
        java.util.Map<String, String> taken = new java.util.HashMap<>();
        router.on("GET", "/api/v2/diagnostic/slots", request -> {
            com.google.gson.JsonObject lab = find(booking, "labs", "labId", request.param("labId").trim());
            if (lab == null) {
                return Router.Answer.error(404, "No such lab");
            }
            if (request.param("testIds").trim().isEmpty()) {
                return Router.Answer.error(400, "No tests to collect");
            }
            int from = Math.max(0, request.intParam("fromDay", 0));
            com.google.gson.JsonArray dates = new com.google.gson.JsonArray();
            synchronized (taken) {
                for (int day = from + 1; day <= from + booking.get("slotDays").getAsInt(); day++) {
                    java.time.LocalDate date = java.time.LocalDate.now().plusDays(day);
                    com.google.gson.JsonArray slots = new com.google.gson.JsonArray();
                    for (com.google.gson.JsonElement time : booking.getAsJsonArray("slotTimes")) {
                        com.google.gson.JsonObject slot = time.getAsJsonObject().deepCopy();
                        slot.addProperty("date", date.toString());
                        slot.addProperty("id", slotKey(lab.get("labId").getAsInt(), slot));
                        if (!taken.containsKey(slot.get("id").getAsString())) {
                            slots.add(slot);
                        }
                    }
                    com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
                    entry.addProperty("date", date.toString());
                    entry.addProperty("days", day);
                    entry.addProperty("dayLabel", day == 1 ? "Tomorrow"
                            : date.format(java.time.format.DateTimeFormatter.ofPattern("EEE d MMM", java.util.Locale.ENGLISH)));
                    entry.add("slots", slots);
                    dates.add(entry);
                }
            }
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("dates", dates);
            return Router.Answer.success(result);
        });
        // The order review: the tests at the lab's prices, the collection charge, a coupon; the
        // order is opened (unpaid) and takes its slot, unless another customer's order has it.
        java.util.Map<String, String> pendingOrders = new java.util.HashMap<>();
        DiagnosticApiHandler.Orders orders = state.diagnosticsOrders;
        router.on("POST", "/api/v2/diagnostic/order/review", request -> {
            com.google.gson.JsonObject body = request.json();
            com.google.gson.JsonObject lab = body.has("labId") && !body.get("labId").isJsonNull()
                    ? find(booking, "labs", "labId", body.get("labId").getAsString()) : null;
            if (lab == null) {
                return Router.Answer.error(404, "Pick a lab for the tests");
            }
            if (!body.has("slot") || !body.get("slot").isJsonObject()) {
                return Router.Answer.error(400, "Pick a collection slot");
            }
            com.google.gson.JsonObject slot = body.getAsJsonObject("slot");
            // Whose order it is: the number signed in (one account's numbers are its customers here).
            String customer = state.customer();
            com.google.gson.JsonObject prices = lab.getAsJsonObject("prices");
            com.google.gson.JsonArray tests = new com.google.gson.JsonArray();
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (com.google.gson.JsonElement id : body.getAsJsonArray("testIds")) {
                com.google.gson.JsonObject known = find(booking, "tests", "id", id.getAsString());
                if (known == null || !prices.has(id.getAsString())) {
                    return Router.Answer.error(400, lab.get("labName").getAsString() + " does not do the test " + id.getAsString());
                }
                java.math.BigDecimal price = new java.math.BigDecimal(prices.get(id.getAsString()).getAsString());
                total = total.add(price);
                com.google.gson.JsonObject test = new com.google.gson.JsonObject();
                test.addProperty("testId", id.getAsString());
                test.addProperty("name", known.get("name").getAsString());
                test.addProperty("price", price);
                tests.add(test);
            }
            if (tests.size() == 0) {
                return Router.Answer.error(400, "No tests to book");
            }
            java.math.BigDecimal extra = total.compareTo(booking.get("freeCollectionAbove").getAsBigDecimal()) < 0
                    ? booking.get("collectionCharge").getAsBigDecimal() : java.math.BigDecimal.ZERO;
            com.google.gson.JsonObject payment = new com.google.gson.JsonObject();
            int couponDiscount = 0;
            String code = body.has("couponCode") && !body.get("couponCode").isJsonNull() ? body.get("couponCode").getAsString() : "";
            if (!code.isEmpty()) {
                com.google.gson.JsonObject coupon = find(booking, "coupons", "code", code.toUpperCase(java.util.Locale.ROOT));
                com.google.gson.JsonObject reward = coupon == null ? rewardOf(catalog, code) : null;
                if (reward != null) {
                    // A reward card's code: its percent off, on bookings above its amount, until it expires.
                    if (reward.get("expiry").getAsString().compareTo(java.time.LocalDateTime.now().toString()) < 0) {
                        payment.addProperty("couponError", "The coupon " + code + " has expired");
                    } else if (total.compareTo(reward.get("above").getAsBigDecimal()) <= 0) {
                        payment.addProperty("couponError", "The coupon " + code + " is " + reward.getAsJsonArray("coupons")
                                .get(0).getAsJsonObject().get("validity").getAsString().toLowerCase(java.util.Locale.ROOT));
                    } else {
                        couponDiscount = total.multiply(reward.get("percent").getAsBigDecimal()).divide(java.math.BigDecimal.valueOf(100)).intValue();
                        payment.addProperty("couponDiscount", couponDiscount);
                    }
                } else if (coupon == null) {
                    payment.addProperty("couponError", "The coupon " + code + " is not valid");
                } else {
                    couponDiscount = Math.min(coupon.get("maxDiscount").getAsInt(),
                            total.multiply(coupon.get("percent").getAsBigDecimal()).divide(java.math.BigDecimal.valueOf(100)).intValue());
                    payment.addProperty("couponDiscount", couponDiscount);
                }
            }
            payment.addProperty("totalAmount", total);
            payment.addProperty("discount", 0);
            payment.addProperty("otherDiscount", 0);
            payment.addProperty("extraCharges", extra);
            payment.addProperty("payableAmount", total.add(extra).subtract(java.math.BigDecimal.valueOf(couponDiscount)));
            payment.addProperty("savings", couponDiscount);

            com.google.gson.JsonObject review = new com.google.gson.JsonObject();
            String key = slotKey(lab.get("labId").getAsInt(), slot);
            com.google.gson.JsonObject warning = new com.google.gson.JsonObject();
            synchronized (taken) {
                String holder = taken.get(key);
                if (holder != null && !holder.equals(customer)) {
                    warning.addProperty("hasWarning", true);
                    warning.addProperty("message", "This slot was just taken. Pick another slot.");
                } else {
                    taken.put(key, customer);
                    String orderId = pendingOrders.computeIfAbsent(customer + "|" + key, k -> "DG" + (1001 + orders.list.size()));
                    // The order is kept (for the payment page, PaymentApiHandler, its tracking, cancelling and booking again), priced as last reviewed.
                    JsonObject order = orders.find(orderId);
                    if (order == null) {
                        order = new JsonObject();
                        order.addProperty("orderId", orderId);
                        order.addProperty("customer", customer);
                        order.addProperty("slot", key);
                        order.addProperty("createdAt", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                        synchronized (orders) {
                            orders.list.add(0, order);
                        }
                    }
                    order.add("lab", lab);
                    order.add("tests", tests);
                    order.add("amount", payment.get("payableAmount"));
                    order.add("memberId", body.get("memberId"));
                    order.addProperty("slotTime", slot.get("date").getAsString() + ", " + slot.get("startTime").getAsString()
                            + " - " + slot.get("endTime").getAsString());
                    review.addProperty("orderId", orderId);
                    review.addProperty("paymentId", "PAY-" + orderId);
                    warning.addProperty("hasWarning", false);
                }
            }
            review.add("warning", warning);
            review.addProperty("slotTime", slot.get("date").getAsString() + ", " + slot.get("startTime").getAsString()
                    + " - " + slot.get("endTime").getAsString());
            com.google.gson.JsonObject labInfo = new com.google.gson.JsonObject();
            labInfo.addProperty("name", lab.get("labName").getAsString());
            labInfo.addProperty("info", "");
            com.google.gson.JsonObject details = new com.google.gson.JsonObject();
            details.add("lab", labInfo);
            details.add("tests", tests);
            if (body.has("member") && body.get("member").isJsonObject()) {
                com.google.gson.JsonObject member = body.getAsJsonObject("member");
                com.google.gson.JsonObject patient = new com.google.gson.JsonObject();
                patient.addProperty("name", member.has("name") ? member.get("name").getAsString() : "");
                com.google.gson.JsonObject about = new com.google.gson.JsonObject();
                about.addProperty("title", (member.has("gender") ? member.get("gender").getAsString() : "")
                        + (member.has("age") ? ", " + member.get("age").getAsString() + " years" : ""));
                about.addProperty("subtitle", member.has("dateOfBirth") ? member.get("dateOfBirth").getAsString() : "");
                about.addProperty("label", member.has("relationship") ? member.get("relationship").getAsString() : "");
                patient.add("details", about);
                details.add("patient", patient);
            }
            review.add("orderDetails", details);
            review.add("paymentDetails", payment);
            return Router.Answer.success(review);
        });
        router.on("GET", "/api/v2/diagnostic/order/track", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            String status = status(state, order);
            JsonArray steps = new JsonArray();
            steps.add(step("Booking placed", order.get("createdAt").getAsString(), !status.equals("Payment pending")));
            steps.add(step("Sample collection", order.get("slotTime").getAsString(), false));
            steps.add(step("Report ready", "", false));
            if (status.equals("Cancelled")) {
                steps.add(step("Booking cancelled", "", true));
            }
            JsonObject track = new JsonObject();
            track.addProperty("title", status);
            track.add("trackDetails", steps);
            JsonObject lab = new JsonObject();
            lab.add("name", order.getAsJsonObject("lab").get("labName"));
            lab.addProperty("address", "Pincode " + order.getAsJsonObject("lab").get("pincode").getAsString());
            JsonObject labDetails = new JsonObject();
            labDetails.add("labAddress", lab);
            JsonObject slot = new JsonObject();
            slot.add("slotTime", order.get("slotTime"));
            JsonObject report = new JsonObject();
            report.addProperty("title", "Report of " + order.getAsJsonArray("tests").size() + " test(s)");
            report.add("labInfo", lab);
            JsonObject result = new JsonObject();
            result.add("trackStatus", track);
            result.add("labDetails", labDetails);
            result.add("slotInfo", slot);
            result.add("testReport", report);
            return Answer.success(result);
        });
        // The booking history's member switcher: the signed-in customer, then the account's family.
        router.on("GET", "/api/v1/ehr/family/members", request -> {
            if (!state.signedIn()) {
                return Router.Answer.error(401, "Sign in to see your bookings");
            }
            JsonArray members = new JsonArray();
            for (JsonElement member : family(state, booking).getAsJsonArray("members")) {
                members.add(member.getAsJsonObject().get("memberInfo"));
            }
            return Answer.success(members);
        });
        // One page (from 1, ten a page) of the kept orders of the signed-in customer for one member, newest first.
        router.on("GET", "/api/v2/diagnostic/order/history", request -> {
            String customer = state.customer();
            JsonArray page = new JsonArray();
            int skip = (request.intParam("page", 1) - 1) * 10;
            synchronized (orders) {
                for (JsonObject order : orders.list) {
                    JsonElement member = order.get("memberId");
                    if (!order.get("customer").getAsString().equals(customer) || member == null || member.isJsonNull()
                            || !member.getAsString().equals(request.param("memberId")) || skip-- > 0 || page.size() == 10) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.add("orderId", order.get("orderId"));
                    item.add("labName", order.getAsJsonObject("lab").get("labName"));
                    item.addProperty("status", status(state, order));
                    item.add("bookingDate", order.get("createdAt"));
                    item.add("amount", order.get("amount"));
                    JsonArray names = new JsonArray();
                    for (JsonElement test : order.getAsJsonArray("tests")) {
                        names.add(test.getAsJsonObject().get("name"));
                    }
                    item.add("tests", names);
                    page.add(item);
                }
            }
            return Answer.success(page);
        });
        router.on("GET", "/api/v2/diagnostic/order/booking", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("orderStatus", status(state, order));
            body.addProperty("reportUrl", "");
            body.addProperty("cancellable", !order.has("cancelled"));
            // A placed order's card opens its tracking through the app's link handler: the route
            // schema, home, the screen's class and the order id as its path parameter.
            if (status(state, order).equals("Placed")) {
                JsonObject option = new JsonObject();
                option.addProperty("deepLink", "valvirix://home/com.obretia.valvirix.diagnostics_v2.ui.order.trackorder.TrackOrderActivity/"
                        + order.get("orderId").getAsString());
                option.addProperty("backgroundColor", "#E8F0FE");
                option.addProperty("title", "Track your order");
                option.addProperty("subtitle", "Sample collection and report status");
                option.addProperty("actionBackgroundColor", "#1A73E8");
                option.addProperty("actionText", "TRACK");
                option.addProperty("actionTextColor", "#FFFFFF");
                body.add("reportOption", option);
            }
            return Answer.ok(body);
        });
        router.on("GET", "/api/v2/diagnostic/order/lab", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            JsonArray tests = new JsonArray();
            for (JsonElement element : order.getAsJsonArray("tests")) {
                JsonObject test = new JsonObject();
                test.add("testId", element.getAsJsonObject().get("testId"));
                test.add("testName", element.getAsJsonObject().get("name"));
                tests.add(test);
            }
            JsonObject result = new JsonObject();
            result.add("labName", order.getAsJsonObject("lab").get("labName"));
            result.add("tests", tests);
            return Answer.success(result);
        });
        // Cancelling frees the order's slot; booking again puts its tests back in the cart, at its lab.
        router.on("POST", "/api/v2/diagnostic/order/cancel", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            synchronized (taken) {
                if (order.has("cancelled")) {
                    return Answer.error(409, "The order " + request.param("orderId") + " is already cancelled");
                }
                order.addProperty("cancelled", request.intParam("reasonId", 0));
                taken.remove(order.get("slot").getAsString());
                pendingOrders.remove(order.get("customer").getAsString() + "|" + order.get("slot").getAsString());
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            body.addProperty("reason", "Your booking " + request.param("orderId") + " is cancelled");
            return Answer.ok(body);
        });
        router.on("POST", "/api/v2/diagnostic/cart/reorder", request -> {
            JsonObject order = orders.find(request.param("orderId"));
            if (order == null) {
                return Answer.error(404, "No such order");
            }
            synchronized (cart) {
                for (JsonElement test : order.getAsJsonArray("tests")) {
                    cart.put(test.getAsJsonObject().get("testId").getAsString(), order.getAsJsonObject("lab").get("labId").getAsInt());
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "success");
            return Answer.ok(body);
        });
    }

    /** A kept order's state: cancelled, placed once the payment page placed it (cash on collection, or a payment a test marked paid), else unpaid. */
    private static String status(ServerState state, JsonObject order) {
        return order.has("cancelled") ? "Cancelled"
                : order.has("paymentMode") || state.paidOrders.contains(order.get("orderId").getAsString()) ? "Placed" : "Payment pending";
    }

    private static JsonObject step(String title, String date, boolean completed) {
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("date", date);
        step.addProperty("completed", completed);
        return step;
    }

    /** A slot's id: the lab, the day and the time it starts. */
    private static String slotKey(int labId, com.google.gson.JsonObject slot) {
        return labId + "-" + slot.get("date").getAsString() + "-" + slot.get("startTime").getAsString();
    }

    /** The booking side's data file, relative to the project's folder. */
    static final String BOOKING_FILE = "stubs/server/diagnostics-v2-booking-data.json";

    private static com.google.gson.JsonObject loadBooking() {
        try (java.io.Reader reader = java.nio.file.Files.newBufferedReader(java.nio.file.Path.of(BOOKING_FILE), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the server's data file " + BOOKING_FILE + " is not readable", e);
        }
    }

    /** The customer (from the profile) and the data file's family, each member's id made from the customer's. */
    private static com.google.gson.JsonObject family(ServerState state, com.google.gson.JsonObject booking) {
        com.google.gson.JsonArray members = new com.google.gson.JsonArray();
        int customer = state.customerId();
        com.google.gson.JsonObject self = new com.google.gson.JsonObject();
        self.addProperty("id", customer);
        String first = state.profile.has("firstname") ? state.profile.get("firstname").getAsString() : "";
        self.addProperty("name", first.isEmpty() ? state.mobile : first);
        self.addProperty("relationship", "Self");
        for (String key : new String[]{"gender", "age", "dateOfBirth"}) {
            if (state.profile.has(key)) {
                self.add(key, state.profile.get(key));
            }
        }
        members.add(memberEntry(self, true));
        int n = 0;
        for (com.google.gson.JsonElement element : booking.getAsJsonArray("family")) {
            com.google.gson.JsonObject info = element.getAsJsonObject().deepCopy();
            info.addProperty("id", customer * 10 + ++n);
            members.add(memberEntry(info, false));
        }
        com.google.gson.JsonObject result = new com.google.gson.JsonObject();
        result.add("members", members);
        result.add("ehrVitalConfigs", booking.get("ehrVitalConfigs"));
        result.add("errorMessages", booking.get("errorMessages"));
        return result;
    }

    private static com.google.gson.JsonObject memberEntry(com.google.gson.JsonObject info, boolean primary) {
        com.google.gson.JsonObject entry = new com.google.gson.JsonObject();
        entry.add("memberInfo", info);
        entry.addProperty("isPrimaryUser", primary);
        return entry;
    }

    private static com.google.gson.JsonObject find(com.google.gson.JsonObject data, String list, String key, String value) {
        for (com.google.gson.JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalog's reward card (with its rules) whose code this is; null when no card gives it. */
    private static com.google.gson.JsonObject rewardOf(StoreData catalog, String code) {
        for (com.google.gson.JsonObject card : DiagnosticApiHandler.load().list("rewards")) {
            if (card.get("code").getAsString().equalsIgnoreCase(code)) {
                return catalog.find("rewards", card.get("id").getAsInt());
            }
        }
        return null;
    }

        /** The cart's tests, with their names from the data file. */
    private static com.google.gson.JsonObject cartOf(java.util.Map<String, Integer> cart, com.google.gson.JsonObject booking) {
        com.google.gson.JsonArray tests = new com.google.gson.JsonArray();
        cart.forEach((id, lab) -> {
            com.google.gson.JsonObject test = new com.google.gson.JsonObject();
            test.addProperty("testId", id);
            test.addProperty("testName", find(booking, "tests", "id", id).get("name").getAsString());
            tests.add(test);
        });
        com.google.gson.JsonObject result = new com.google.gson.JsonObject();
        result.add("tests", tests);
        return result;
    }
}
