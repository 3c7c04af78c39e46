package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Router.Answer;
import server.Router.Request;

/**
 * Stand-in server (stubs/server): the answers to api/StoreApi, the store's pages, catalogue, cart,
 * pincode, wish list and store calls, computed from the data file and the state.
 */
final class StoreApiHandler {

    private StoreApiHandler() {
    }

    static void register(Router router, ServerState state) {
        StoreData data = state.data;
        router.on("GET", "/api/v1/wellness/home", request -> Answer.success(wellnessHome(state)));
        router.on("POST", "/api/v1/cart/update", request -> updateCart(state, request.intParam("product_code", -1),
                request.intParam("quantity", -1)));
        router.on("GET", "/api/v1/offers", request -> Answer.success(offers(state)));
        router.on("GET", "/api/v1/shop-by-category", request -> {
            // One section: each category's products in the catalogue's order of categories.
            JsonObject section = section("Shop by category");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject category : data.list("categories")) {
                products.addAll(productsOf(state, category.get("id").getAsInt()));
            }
            section.add("productDetails", details(state, products));
            return Answer.success(section);
        });
        router.on("GET", "/api/v1/products", request -> Answer.ok(products(state, request)));
        router.on("GET", "/api/v1/products/{code}/generics", request -> generics(state, request));
        router.on("GET", "/api/v1/cart", request -> Answer.ok(cart(state)));
        JsonObject alternateCart = CustomerApiHandler.load(CustomerApiHandler.REWARDS_FILE).root.getAsJsonObject("alternate_cart");
        router.on("GET", "/api/v1/cart/{id}/substitution", request -> cartSubstitution(state, request, alternateCart));
        router.on("POST", "/api/v1/cart/{id}/substitute", request -> substituteCart(state, request));
        router.on("GET", "/api/v1/beauty/home", request -> {
            JsonObject body = new JsonObject();
            JsonArray sections = new JsonArray();
            for (JsonObject category : data.list("categories")) {
                JsonObject section = section(category.get("name").getAsString());
                section.add("productDetails", details(state, productsOf(state, category.get("id").getAsInt())));
                section.addProperty("viewAll", "category/" + category.get("id").getAsInt());
                sections.add(section);
            }
            body.add("sections", sections);
            return Answer.ok(body);
        });
        router.on("GET", "/api/v1/beauty/banners", request -> {
            JsonObject result = new JsonObject();
            result.add("beauty_banner", banners(state));
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/pincode/{pincode}", request -> pincodeDetails(state, request.path("pincode")));
        router.on("POST", "/api/v1/pincode", request -> {
            String pincode = request.param("pincode");
            if (data.storeFor(pincode) == null) {
                return Answer.error(400, "We do not deliver to " + pincode + " yet");
            }
            state.pincode = pincode;
            return pincodeDetails(state, pincode);
        });
        router.on("GET", "/api/v1/customer/addresses", request -> Answer.success(AddressApiHandler.addressList(state)));
        router.on("GET", "/api/v1/categories", request -> {
            JsonArray categories = new JsonArray();
            for (String id : request.param("ids").split(",")) {
                JsonObject category = id.trim().matches("\\d+") ? data.find("categories", Integer.parseInt(id.trim())) : null;
                if (category != null) {
                    categories.add(data.categoryDetails(category));
                }
            }
            JsonObject result = new JsonObject();
            result.add("categories", categories);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/wishlist", request -> {
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject product : data.products()) {
                if (state.wishList.contains(product.get("code").getAsInt())) {
                    products.add(product);
                }
            }
            JsonObject result = new JsonObject();
            result.add("items", details(state, products));
            return Answer.success(result);
        });
        router.on("POST", "/api/v1/wishlist/add", request -> wishList(state, request.intParam("product_code", -1), true));
        router.on("POST", "/api/v1/wishlist/remove", request -> wishList(state, request.intParam("product_code", -1), false));
        router.on("GET", "/api/v1/products/most-selling", request -> {
            List<JsonObject> products = mostSelling(state);
            int page = Math.max(1, request.intParam("page", 1));
            JsonObject result = new JsonObject();
            result.add("items", details(state, page(products, page - 1, 10)));
            result.addProperty("totalPageCount", (products.size() + 9) / 10);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/products/recently-viewed", request -> {
            List<JsonObject> products = new ArrayList<>();
            for (int code : state.recentlyViewed) {
                products.add(data.product(code));
            }
            return Answer.ok(hits(state, products, 0, Math.max(1, products.size()), ""));
        });
        router.on("GET", "/api/v1/products/{code}", request -> productPage(state, request));
        // POST api/v1/products/request: SearchApiHandler (the same path as SearchApi's).
        router.on("GET", "/api/v1/deals/limited", request -> {
            // The products on a deal (price below MRP), by discount, split over the three home sections.
            List<JsonObject> deals = new ArrayList<>();
            for (JsonObject product : data.products()) {
                if (product.get("price").getAsDouble() < product.get("mrp").getAsDouble()) {
                    deals.add(product);
                }
            }
            deals.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble() / p.get("mrp").getAsDouble()));
            int section = Math.min(3, Math.max(1, request.intParam("section", 1)));
            List<JsonObject> ofSection = new ArrayList<>();
            for (int i = section - 1; i < deals.size(); i += 3) {
                ofSection.add(deals.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("productDetailsList", details(state, page(ofSection, Math.max(1, request.intParam("page", 1)) - 1, 4)));
            result.addProperty("header", "Limited time deals");
            result.addProperty("viewAll", "deals/limited?section=" + section);
            // A day's deals: they end at midnight.
            result.addProperty("maxEndDiscountTime", new java.text.SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.ENGLISH).format(new java.util.Date()));
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/products/trending", request -> {
            // The home's trending row: the most selling products, four a page.
            JsonObject row = section("Trending now");
            row.add("productDetails", details(state, page(mostSelling(state), Math.max(1, request.intParam("page", 1)) - 1, 4)));
            // View all: the app's link to its most selling list.
            row.addProperty("viewAll", "valvirix://home/com.caldebex.valvirix.ui.MostSellingProductActivity");
            JsonObject result = new JsonObject();
            result.add("promotionBanners", row);
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/orders/products", request -> {
            List<JsonObject> products = new ArrayList<>();
            for (int code : orderedCodes(state).keySet()) {
                products.add(data.product(code));
            }
            JsonObject result = new JsonObject();
            result.add("productDetailsList", details(state, products));
            return Answer.success(result);
        });
        router.on("GET", "/api/v1/stores", request -> {
            String pincode = request.param("pincode");
            JsonObject store = data.storeFor(pincode);
            JsonObject body = new JsonObject();
            JsonArray stores = new JsonArray();
            if (store != null) {
                body.addProperty("city", store.get("city").getAsString());
                body.addProperty("state", store.get("state").getAsString());
                for (JsonObject each : data.list("stores")) {
                    if (each.get("city").equals(store.get("city"))) {
                        stores.add(storeLocation(each));
                    }
                }
            }
            body.addProperty("store_available", store != null);
            body.add("stores", stores);
            return Answer.ok(body);
        });
    }

    static JsonObject storeLocation(JsonObject store) {
        JsonObject out = new JsonObject();
        out.addProperty("id", store.get("id").getAsInt());
        out.addProperty("name", store.get("name").getAsString());
        out.addProperty("address", store.get("address").getAsString() + ", " + store.get("city").getAsString());
        out.addProperty("city", store.get("city").getAsString());
        out.addProperty("state", store.get("state").getAsString());
        out.addProperty("pincode", store.getAsJsonArray("pincodes").get(0).getAsString());
        out.addProperty("latitude", store.get("latitude").getAsDouble());
        out.addProperty("longitude", store.get("longitude").getAsDouble());
        return out;
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), Math.max(0, index) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray details(ServerState state, List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject product : products) {
            int code = product.get("code").getAsInt();
            JsonObject item = state.data.productDetails(product, state.base, state.cart.getOrDefault(code, 0));
            item.addProperty("in_wishlist", state.wishList.contains(code));
            out.add(item);
        }
        return out;
    }

    static List<JsonObject> productsOf(ServerState state, int category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject product : state.data.products()) {
            if (product.get("category").getAsInt() == category) {
                out.add(product);
            }
        }
        return out;
    }

    static JsonObject section(String header) {
        JsonObject section = new JsonObject();
        section.addProperty("header", header);
        section.addProperty("secType", "products");
        section.addProperty("designType", "horizontal");
        return section;
    }

    static JsonArray banners(ServerState state) {
        JsonArray out = new JsonArray();
        for (JsonObject banner : state.data.list("banners")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", banner.get("id").getAsString());
            item.addProperty("name", banner.get("name").getAsString());
            item.addProperty("imageUrl", StoreData.imageUrl(state.base, banner.get("image").getAsString()));
            item.addProperty("linkType", "url");
            item.addProperty("url", banner.get("url").getAsString());
            out.add(item);
        }
        return out;
    }

    /** The wellness page: banners, categories, brands and a section of products per category. */
    private static JsonObject wellnessHome(ServerState state) {
        JsonObject result = new JsonObject();
        result.add("bannerList", banners(state));
        result.add("homeMstarBanner", banners(state));
        JsonArray categories = new JsonArray();
        for (JsonObject category : state.data.list("categories")) {
            categories.add(state.data.categoryDetails(category));
        }
        result.add("categories", categories);
        JsonArray sections = new JsonArray();
        for (JsonObject category : state.data.list("categories")) {
            JsonObject section = section(category.get("name").getAsString());
            section.add("productDetails", details(state, productsOf(state, category.get("id").getAsInt())));
            sections.add(section);
        }
        result.add("wellnessSectionDetails", sections);
        JsonObject brands = section("Top brands");
        JsonArray brandItems = new JsonArray();
        for (JsonObject brand : state.data.list("brands")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", brand.get("id").getAsInt());
            item.addProperty("name", brand.get("name").getAsString());
            item.addProperty("display_name", brand.get("name").getAsString());
            item.addProperty("image_url", StoreData.imageUrl(state.base, brand.get("image").getAsString()));
            brandItems.add(item);
        }
        brands.add("productDetails", brandItems);
        result.add("brands", brands);
        return result;
    }

    private static JsonObject offers(ServerState state) {
        JsonObject result = new JsonObject();
        JsonArray offers = new JsonArray();
        for (JsonObject coupon : WebPagesHandler.coupons(state)) {
            JsonObject offer = new JsonObject();
            offer.addProperty("sectionType", coupon.get("section").getAsString());
            offer.addProperty("url", WebPagesHandler.url(state, "offers/" + coupon.get("code").getAsString() + "/terms"));
            offer.addProperty("id", coupon.get("code").getAsString());
            offer.addProperty("title", coupon.get("code").getAsString());
            offer.addProperty("description", coupon.get("description").getAsString());
            offer.addProperty("couponCode", coupon.get("code").getAsString());
            offer.addProperty("isCouponCode", true);
            offers.add(offer);
        }
        result.add("offerList", offers);
        // The offers page's sections: each category's products sold below their MRP.
        JsonArray sections = new JsonArray();
        for (JsonObject category : state.data.list("categories")) {
            List<JsonObject> discounted = new ArrayList<>();
            for (JsonObject product : productsOf(state, category.get("id").getAsInt())) {
                if (product.get("price").getAsBigDecimal().compareTo(product.get("mrp").getAsBigDecimal()) < 0) {
                    discounted.add(product);
                }
            }
            if (!discounted.isEmpty()) {
                JsonObject section = section("Offers on " + category.get("name").getAsString());
                section.add("productDetails", details(state, discounted));
                sections.add(section);
            }
        }
        result.add("wellnessSectionDetails", sections);
        return result;
    }

    /** Sets a product's quantity in the cart (0 takes it out), within its stock. */
    static Answer updateCart(ServerState state, int code, int quantity) {
        JsonObject product = state.data.product(code);
        if (product == null) {
            return Answer.error(404, "No product " + code);
        }
        if (quantity < 0) {
            return Answer.error(400, "Give the quantity");
        }
        if (quantity > product.get("stock").getAsInt()) {
            return Answer.error(400, product.get("stock").getAsInt() == 0 ? "Out of stock"
                    : "Only " + product.get("stock").getAsInt() + " left in stock");
        }
        synchronized (state) {
            if (quantity == 0) {
                state.cart.remove(code);
            } else {
                state.cart.put(code, quantity);
            }
        }
        return Answer.success(cartDetails(state));
    }

    /**
     * The cart, read by two models at once: model.CartState reads the top-level products (the cart
     * screen and CartHelper), PaymentApi.CartResponse the result (MStarCartDetails: lines and
     * totals, the order review and the payment page). Both stand in one answer.
     */
    static JsonObject cart(ServerState state) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        JsonArray products = new JsonArray();
        synchronized (state) {
            for (Map.Entry<Integer, Integer> line : state.cart.entrySet()) {
                JsonObject product = state.data.product(line.getKey());
                JsonObject item = new JsonObject();
                item.addProperty("product_code", line.getKey());
                item.addProperty("display_name", product.get("name").getAsString());
                item.addProperty("quantity", line.getValue());
                item.addProperty("min_qty_in_order", 1);
                item.addProperty("max_qty_in_order", Math.min(10, product.get("stock").getAsInt()));
                item.addProperty("available_qty", product.get("stock").getAsInt());
                item.addProperty("rx_required", product.get("rx").getAsBoolean());
                products.add(item);
            }
        }
        body.add("products", products);
        body.add("result", cartDetails(state));
        return body;
    }

    /** The cart as MStarCartDetails: its lines and totals. */
    static JsonObject cartDetails(ServerState state) {
        return cartDetails(state, state.cart, state.coupon);
    }

    /** The same for some products (the cart's, or a subscription cart's) and a coupon. */
    static JsonObject cartDetails(ServerState state, Map<Integer, Integer> products, String coupon) {
        return cartDetails(state, products, coupon, 0);
    }

    /** The same with each product's price a percent off (a subscription's refill). */
    static JsonObject cartDetails(ServerState state, Map<Integer, Integer> products, String coupon, int percentOff) {
        JsonObject result = new JsonObject();
        synchronized (state) {
            JsonArray lines = new JsonArray();
            for (Map.Entry<Integer, Integer> line : products.entrySet()) {
                JsonObject product = state.data.product(line.getKey());
                JsonObject details = state.data.productDetails(product, state.base, line.getValue());
                if (percentOff > 0) {
                    details.addProperty("selling_price", ServerState.priceOff(ServerState.money(product.get("price").getAsDouble()), percentOff));
                }
                lines.add(details);
            }
            result.add("lines", lines);
            Map<String, BigDecimal> totals = state.cartTotals(products, coupon, percentOff);
            result.addProperty("id", state.customerId());
            // subTotalAmount: the lines at MRP; merchValueTotal: what the lines sell for (the order value).
            result.addProperty("subTotalAmount", totals.get("mrp"));
            result.addProperty("merchValueTotal", totals.get("subtotal"));
            result.addProperty("totalSavings", totals.get("savings"));
            result.addProperty("usedVoucherAmount", totals.get("coupon"));
            result.addProperty("shippingChargesOriginal", ServerState.money(state.data.root.getAsJsonObject("delivery").get("charge").getAsDouble()));
            result.addProperty("shippingChargesFinal", totals.get("shipping"));
            result.addProperty("netPayableAmount", totals.get("payable"));
            if (coupon != null) {
                result.addProperty("appliedCoupon", coupon);
            }
        }
        return result;
    }

    private static Answer pincodeDetails(ServerState state, String pincode) {
        JsonObject store = state.data.storeFor(pincode);
        if (store == null) {
            return Answer.error(404, "Unknown pincode " + pincode);
        }
        JsonObject result = new JsonObject();
        result.addProperty("description", store.get("city").getAsString() + ", " + store.get("state").getAsString());
        return Answer.success(result);
    }

    private static Answer wishList(ServerState state, int code, boolean add) {
        if (state.data.product(code) == null) {
            return Answer.error(404, "No product " + code);
        }
        synchronized (state) {
            if (add) {
                state.wishList.add(code);
            } else {
                state.wishList.remove(code);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("description", add ? "Added to your wish list" : "Removed from your wish list");
        return Answer.success(result);
    }

    /** Products by the quantity ordered so far, the most first; the rest in catalogue order. */
    private static List<JsonObject> mostSelling(ServerState state) {
        Map<Integer, Integer> sold = orderedCodes(state);
        List<JsonObject> products = new ArrayList<>(state.data.products());
        products.sort(Comparator.comparingInt(p -> -sold.getOrDefault(p.get("code").getAsInt(), 0)));
        return products;
    }

    static Map<Integer, Integer> orderedCodes(ServerState state) {
        Map<Integer, Integer> sold = new LinkedHashMap<>();
        synchronized (state) {
            for (JsonObject order : state.orders) {
                for (com.google.gson.JsonElement line : order.getAsJsonArray("lines")) {
                    int code = line.getAsJsonObject().get("code").getAsInt();
                    sold.merge(code, line.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                }
            }
        }
        return sold;
    }

    /** A product list page (AlgoliaResponse): by query, category, brand or manufacturer, filtered and sorted. */
    static JsonObject products(ServerState state, Request request) {
        String query = request.param("query");
        String category = request.param("category_id");
        String categoryName = request.param("category_name");
        String brand = !request.param("brand_id").isEmpty() ? request.param("brand_id") : request.param("manufacturer_id");
        String brandName = request.param("brand");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : state.data.products()) {
            boolean keep = (query.isEmpty() || state.data.matches(product, query))
                    && (category.isEmpty() || product.get("category").getAsString().equals(category))
                    && (brand.isEmpty() || product.get("brand").getAsString().equals(brand))
                    && (brandName.isEmpty() || state.data.brandName(product).equalsIgnoreCase(brandName))
                    && (categoryName.isEmpty() || categoryName(state, product).equalsIgnoreCase(categoryName))
                    && matchesFilters(state, product, request.param("filters"));
            if (keep) {
                found.add(product);
            }
        }
        String index = request.param("index").toLowerCase(Locale.ROOT);
        if (index.contains("price_asc") || index.contains("low")) {
            found.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if (index.contains("price_desc") || index.contains("high")) {
            found.sort(Comparator.comparingDouble(p -> -p.get("price").getAsDouble()));
        } else if (index.contains("discount")) {
            found.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble() / p.get("mrp").getAsDouble()));
        }
        int perPage = request.intParam("hitsPerPage", request.intParam("hits_per_page", 20));
        return hits(state, found, request.intParam("page", 0), Math.max(1, perPage), query);
    }

    private static String categoryName(ServerState state, JsonObject product) {
        JsonObject category = state.data.find("categories", product.get("category").getAsInt());
        return category == null ? "" : category.get("name").getAsString();
    }

    /** Filters as the screens write them: key:"value" terms joined by AND, each a term or (term OR term...). */
    private static boolean matchesFilters(ServerState state, JsonObject product, String filters) {
        if (filters == null || filters.trim().isEmpty()) {
            return true;
        }
        for (String terms : filters.split(" AND ")) {
            boolean any = false;
            for (String term : terms.trim().replaceAll("^\\((.*)\\)$", "$1").split(" OR ")) {
                any |= matchesTerm(state, product, term);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** One key:"value" term (manufacturer, category, brand, availability); an unknown key matches. */
    private static boolean matchesTerm(ServerState state, JsonObject product, String term) {
        int colon = term.indexOf(':');
        if (colon < 0) {
            return true;
        }
        String key = term.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        String value = term.substring(colon + 1).trim().replace("\"", "");
        if (key.contains("manufacturer") || key.contains("brand")) {
            return state.data.brandName(product).equalsIgnoreCase(value) || product.get("brand").getAsString().equals(value);
        } else if (key.contains("categor")) {
            return categoryName(state, product).equalsIgnoreCase(value) || product.get("category").getAsString().equals(value);
        }
        return !(key.contains("availab") && "A".equalsIgnoreCase(value) && product.get("stock").getAsInt() == 0);
    }

    static JsonObject hits(ServerState state, List<JsonObject> found, int page, int perPage, String query) {
        JsonObject body = new JsonObject();
        JsonArray hits = new JsonArray();
        for (JsonObject product : page(found, page, perPage)) {
            hits.add(state.data.hit(product, state.base, state.cart.getOrDefault(product.get("code").getAsInt(), 0)));
        }
        body.add("hits", hits);
        body.addProperty("nbHits", found.size());
        body.addProperty("page", page);
        body.addProperty("nbPages", (found.size() + perPage - 1) / perPage);
        body.addProperty("hitsPerPage", perPage);
        // The time and the exhaustive mark are fixed here (1 ms, always true); Algolia reports in
        // processingTimeMS how long the engine took on the query and sets exhaustiveNbHits from
        // whether its hit count is exact.
        body.addProperty("processingTimeMS", 1);
        body.addProperty("exhaustiveNbHits", true);
        body.addProperty("query", query);
        JsonObject facets = new JsonObject();
        JsonObject manufacturers = new JsonObject();
        JsonObject categories = new JsonObject();
        for (JsonObject product : found) {
            String brand = state.data.brandName(product);
            // Each facet count is written as a JSON string such as "2"; Algolia answers facet
            // counts as numbers.
            manufacturers.addProperty(brand, (manufacturers.has(brand) ? manufacturers.get(brand).getAsInt() : 0) + 1 + "");
            String category = categoryName(state, product);
            categories.addProperty(category, (categories.has(category) ? categories.get(category).getAsInt() : 0) + 1 + "");
        }
        facets.add("manufacturer", manufacturers);
        facets.add("categories", categories);
        body.add("facets", facets);
        return body;
    }

    /** A product's page: the product (its stock, wish-list mark, related products of its category). */
    private static Answer productPage(ServerState state, Request request) {
        int code = parse(request.path("code"));
        JsonObject product = state.data.product(code);
        if (product == null) {
            return Answer.error(404, "No product " + request.path("code"));
        }
        synchronized (state) {
            state.recentlyViewed.remove((Integer) code);
            state.recentlyViewed.add(0, code);
        }
        JsonObject item = details(state, List.of(product)).get(0).getAsJsonObject();
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : productsOf(state, product.get("category").getAsInt())) {
            if (other.get("code").getAsInt() != code) {
                related.add(other);
            }
        }
        item.add("frequently_bought", details(state, related));
        JsonObject result = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(item);
        result.add("items", items);
        result.addProperty("productImageUrlBasePath", state.base + "images/");
        return Answer.success(result);
    }

    /** A product and its alternatives of the same salt, the product first. */
    private static Answer generics(ServerState state, Request request) {
        JsonObject product = state.data.product(parse(request.path("code")));
        if (product == null) {
            return Answer.error(404, "No product " + request.path("code"));
        }
        List<JsonObject> products = new ArrayList<>();
        products.add(product);
        String salt = product.get("salt").getAsString();
        for (JsonObject other : state.data.products()) {
            if (other != product && !salt.isEmpty() && other.get("salt").getAsString().equalsIgnoreCase(salt)
                    && other.get("code").getAsInt() != product.get("code").getAsInt()) {
                products.add(other);
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", details(state, products));
        return Answer.success(result);
    }

    static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** For each line of the cart, the cheapest product of its salt that costs less and is in stock for its quantity. */
    static Map<Integer, Integer> cheaperAlternatives(ServerState state) {
        Map<Integer, Integer> alternatives = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> line : state.cart.entrySet()) {
            JsonObject product = state.data.product(line.getKey());
            String salt = product.get("salt").getAsString();
            JsonObject best = product;
            for (JsonObject other : state.data.products()) {
                if (!salt.isEmpty() && other.get("salt").getAsString().equalsIgnoreCase(salt)
                        && other.get("stock").getAsInt() >= line.getValue()
                        && other.get("price").getAsDouble() < best.get("price").getAsDouble()) {
                    best = other;
                }
            }
            alternatives.put(line.getKey(), best.get("code").getAsInt());
        }
        return alternatives;
    }

    private static Answer refuseCart(ServerState state, Request request) {
        return parse(request.path("id")) == state.customerId() ? null : Answer.error(404, "No cart " + request.path("id"));
    }

    private static JsonObject cartLine(JsonObject product, int quantity, JsonObject replaced) {
        JsonObject line = new JsonObject();
        line.addProperty("product_code", product.get("code").getAsInt());
        line.addProperty("display_name", product.get("name").getAsString());
        line.addProperty("quantity", quantity);
        line.addProperty("selling_price", product.get("price").getAsDouble());
        if (replaced != null) {
            line.addProperty("replaces", replaced.get("name").getAsString());
        }
        return line;
    }

    /** The cart beside its alternate cart (cheaper products of the same salt), both totals and the savings. */
    static Answer cartSubstitution(ServerState state, Request request, JsonObject texts) {
        Answer refused = refuseCart(state, request);
        if (refused != null) {
            return refused;
        }
        JsonObject result = texts.deepCopy();
        JsonObject saveMore = result.getAsJsonObject("save_more_suggested_cart");
        saveMore.addProperty("icon_url", StoreData.imageUrl(state.base, saveMore.remove("icon").getAsString()));
        JsonArray original = new JsonArray();
        JsonArray alternate = new JsonArray();
        BigDecimal originalTotal = BigDecimal.ZERO;
        BigDecimal alternateTotal = BigDecimal.ZERO;
        synchronized (state) {
            for (Map.Entry<Integer, Integer> line : cheaperAlternatives(state).entrySet()) {
                JsonObject product = state.data.product(line.getKey());
                JsonObject chosen = state.data.product(line.getValue());
                int quantity = state.cart.get(line.getKey());
                original.add(cartLine(product, quantity, null));
                alternate.add(cartLine(chosen, quantity, chosen == product ? null : product));
                originalTotal = originalTotal.add(ServerState.money(product.get("price").getAsDouble() * quantity));
                alternateTotal = alternateTotal.add(ServerState.money(chosen.get("price").getAsDouble() * quantity));
            }
        }
        BigDecimal savings = originalTotal.subtract(alternateTotal);
        result.add("original_cart", original);
        result.add("alternate_cart", alternate);
        result.addProperty("original_cart_total_value", originalTotal);
        result.addProperty("alternate_cart_total_value", alternateTotal);
        result.addProperty("total_savings", savings);
        if (originalTotal.signum() > 0) {
            result.addProperty("total_savings_percentage",
                    savings.multiply(BigDecimal.valueOf(100)).divide(originalTotal, 0, java.math.RoundingMode.HALF_UP) + "% Savings");
        }
        return Answer.ok(result);
    }

    /** Puts each line's alternative in the cart in its place (lines of one product merge, within its stock). */
    static Answer substituteCart(ServerState state, Request request) {
        Answer refused = refuseCart(state, request);
        if (refused != null) {
            return refused;
        }
        synchronized (state) {
            Map<Integer, Integer> alternatives = cheaperAlternatives(state);
            if (alternatives.entrySet().stream().allMatch(line -> line.getKey().equals(line.getValue()))) {
                return Answer.error(400, "Nothing in the cart has a cheaper alternative");
            }
            Map<Integer, Integer> switched = new LinkedHashMap<>();
            for (Map.Entry<Integer, Integer> line : alternatives.entrySet()) {
                int stock = state.data.product(line.getValue()).get("stock").getAsInt();
                switched.merge(line.getValue(), state.cart.get(line.getKey()), (a, b) -> Math.min(a + b, stock));
            }
            state.cart.clear();
            state.cart.putAll(switched);
        }
        return Answer.success(cartDetails(state));
    }
}
